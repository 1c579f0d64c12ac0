package com.chartboost.heliumsdk.impl;

public final class FloatHasher {

    /**
     * Returns the float's hashcode.
     * @param f - The float to get the hashcode for.
     * @return An integer hash value for the given float.
     */
    public static int hashFloat(float f) {
        // Matches Float.hashCode, so 0.0f and -0.0f hash differently and all NaNs alike.
        return Float.valueOf(f).hashCode();
    }

}
