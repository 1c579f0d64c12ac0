package com.chartboost.heliumsdk.impl;

/** The state an ActivityTracker answers; no caller asks it anything, so it declares no member. */
public class ActivityState {
}
