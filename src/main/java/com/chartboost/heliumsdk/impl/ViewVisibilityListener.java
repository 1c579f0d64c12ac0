/*
 * Callback that receives a map from View to Div; NOOP delegates to ViewVisibilityDefaults.noop.
 */
package com.chartboost.heliumsdk.impl;

import android.view.View;

import java.util.Map;

public interface ViewVisibilityListener {
    ViewVisibilityListener NOOP = ViewVisibilityDefaults::noop;
    void onViewsChanged(Map<View, Div> views);
}
