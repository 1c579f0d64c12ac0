/*
 * Null-tolerant equality and hashing helpers.
 */
package com.chartboost.heliumsdk.impl;

import java.util.Arrays;

import javax.annotation.CheckForNull;

public final class ObjectsCompat extends AbstractBaseHolder {
    public static boolean equal(@CheckForNull Object first, @CheckForNull Object second) {
        // True for the same reference, including both null; otherwise a non-null first decides
        // through its equals.
        return first == second || first != null && first.equals(second);
    }

    public static int hash(@CheckForNull Object ... values) {
        // Hashes the varargs array with Arrays.hashCode; a null array gives 0.
        return Arrays.hashCode(values);
    }
}
