package com.chartboost.heliumsdk.impl;

/** A Registry's config-change callback; nothing calls it, so it declares no member. */
public interface ConfigChangeCallback {
}
