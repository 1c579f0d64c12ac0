package com.chartboost.heliumsdk.impl;

/** Gives the user agent built from the registered libraries' names and versions. */
public interface UserAgentProvider2 {
    String getUserAgent();
}
