/*
 * Declares an empty final class with no fields or methods.
 */
package com.chartboost.heliumsdk.impl;

public final class Placeholder7 {

}
