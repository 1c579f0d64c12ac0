package com.chartboost.heliumsdk.impl;

/**
 * Marker interface.
 */
public interface CallbackMarker {}
