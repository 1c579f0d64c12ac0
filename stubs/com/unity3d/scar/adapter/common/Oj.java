package com.unity3d.scar.adapter.common;

import com.chartboost.heliumsdk.impl.HandledError;

/** Stand-in for Unity Ads' SCAR error (an obfuscated name): an error with its description. */
public class Oj implements HandledError {
    private final String description;

    public Oj(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
