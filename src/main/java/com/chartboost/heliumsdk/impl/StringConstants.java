/*
 * Holds EMPTY_STRING, a public static field that is not final, so any caller can reassign it.
 */
package com.chartboost.heliumsdk.impl;

public class StringConstants {
    public static String EMPTY_STRING = "";
}
