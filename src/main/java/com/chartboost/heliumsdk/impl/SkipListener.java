package com.chartboost.heliumsdk.impl;

/** The splash view's skip listener. The splash view never calls it, so it declares no member. */
public interface SkipListener {
}
