package com.chartboost.heliumsdk.impl;

/**
 * The level of a recorded log call.
 */
public enum LogLevel2 {
    TRACE,
    WARN
}
