package com.chartboost.heliumsdk.impl;

/** Told when athena's global config fetch has a result: code 0 when a config arrived. */
public interface ConfigListener {
    void onResult(int code, boolean changed);
}
