package com.chartboost.heliumsdk.impl;

/** A request that RequestQueue submits: its config, whose payload decides whether it is tracked. */
public interface NetworkRequest {
    Config getConfig();

    interface Config {
        Object getPayload();
    }
}
