/*
 * Static long helpers: a varargs maximum, a three-way comparison, and a 32-bit hash that folds the
 * high and low halves together.
 */
package com.chartboost.heliumsdk.impl;

import com.google.common.base.Preconditions;

public final class LongMath {

    public static long max(long... values) {
        // Empty input makes checkArgument throw IllegalArgumentException.
        Preconditions.checkArgument(values.length > 0);
        long max = values[0];
        for (int i = 1; i < values.length; ++i) {
            if (values[i] > max) {
                max = values[i];
            }
        }
        return max;
    }

    public static int compare(long a, long b) {
        return (a < b) ? -1 : ((a > b) ? 1 : 0);
    }

    public static int hash(long value) {
        // Example: 0x100000002 hashes to 2 XOR 1, which is 3.
        return (int) (value ^ (value >>> 32));
    }

}
