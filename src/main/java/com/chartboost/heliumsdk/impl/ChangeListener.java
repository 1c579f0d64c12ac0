/*
 * Single callback, onFromChange, that receives a SettingsStore instance.
 */
package com.chartboost.heliumsdk.impl;

public interface ChangeListener {

    void onFromChange(SettingsStore touchData);
}
