package com.chartboost.heliumsdk.impl;

/** An error that SCAR hands to an ErrorHandler. */
public interface HandledError {
}
