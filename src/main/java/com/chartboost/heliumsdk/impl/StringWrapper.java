package com.chartboost.heliumsdk.impl;

/**
 * Wraps a {@link String} value.
 */
public class StringWrapper {

    /**
     * Set once in the constructor and stored as given, null included.
     */
    public final String value;

    /**
     * @param value The value.
     */
    public StringWrapper(String value) {
        this.value = value;
    }

}
