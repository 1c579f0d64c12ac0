/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.chartboost.heliumsdk.impl;

public final class Placeholder2 {
}
