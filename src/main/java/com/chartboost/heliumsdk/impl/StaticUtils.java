/*
 * Has no members; the private constructor prevents making instances.
 */
package com.chartboost.heliumsdk.impl;

public final class StaticUtils {
    private StaticUtils() {

    }
}
