package com.chartboost.heliumsdk.impl;

/** An ad that AdRegistry keeps; nothing calls it, so it declares no member. */
public interface ResultListener2 {
}
