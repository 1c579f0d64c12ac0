/*
 * Generic class with one type parameter and no members of its own.
 */
package com.chartboost.heliumsdk.impl;

public class BaseHolder<T> {
}
