/*
 * Declares a final class with no fields, methods or explicit constructors.
 */
package com.chartboost.heliumsdk.impl;

public final class EmptyMarker {
}
