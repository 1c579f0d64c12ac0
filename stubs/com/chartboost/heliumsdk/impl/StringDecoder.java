package com.chartboost.heliumsdk.impl;

/**
 * Stand-in for the string-hiding helper that the original build generated (like StringFog), here
 * hiding AIDL descriptors: decode returns its argument and decodes nothing.
 */
public class StringDecoder {
    public static String decode(String text) {
        return text;
    }
}
