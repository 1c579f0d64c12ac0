package com.chartboost.heliumsdk.impl;

/**
 * The config that NativeAdWrapper hands its native loader (setConfig). Nothing reads it yet, so it
 * holds no fields.
 */
public class AdConfig {
}
