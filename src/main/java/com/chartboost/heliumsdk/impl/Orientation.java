package com.chartboost.heliumsdk.impl;

/** The screen orientation that SettingsSource asks for. */
public enum Orientation {
    PORTRAIT,
    LANDSCAPE
}
