/*
 * Shows something on screen using the given Activity.
 */
package com.chartboost.heliumsdk.impl;

import android.app.Activity;

public interface Presentable {
    void show(Activity activity);
}
