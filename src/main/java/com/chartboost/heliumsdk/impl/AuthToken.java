package com.chartboost.heliumsdk.impl;

/** An installation's auth token, as an {@link InstallationResponse} carries it. */
public abstract class AuthToken {
}
