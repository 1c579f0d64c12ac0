package com.chartboost.heliumsdk.impl;

/** The callback of a submitted request; nothing here calls it, so it declares no member. */
public interface RequestCallback {
}
