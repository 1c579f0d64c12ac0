/*
 * Always reports itself enabled and builds an AdConfig2 from a default builder.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

public class AdSdkConfig {

    public boolean isEnabled() {
        return true;
    }

    @NonNull
    public AdConfig2 buildConfig() {
        return new AdConfig2.Builder().build();
    }

}
