package com.chartboost.heliumsdk.impl;

/** The content types of athena's request bodies. */
public enum ContentType {
    JSON("application/json");

    final String value;

    ContentType(String value) {
        this.value = value;
    }
}
