package com.chartboost.heliumsdk.impl;

public final class BooleanUtils {

    /**
     * Like {@link Boolean#compare} but without support for unboxing (and therefore without the risk
     * of {@link NullPointerException}s).
     */
    public static int compare(boolean a, boolean b) {
        return (a == b) ? 0 : (a ? 1 : -1);
    }

    public static boolean contains(boolean[] set, boolean value) {
        for (boolean x : set) {
            if (x == value) {
                return true;
            }
        }
        return false;
    }
}
