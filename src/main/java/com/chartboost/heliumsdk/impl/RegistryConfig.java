package com.chartboost.heliumsdk.impl;

/** The config a Registry answers; nothing reads it, so it declares no member. */
public class RegistryConfig {
}
