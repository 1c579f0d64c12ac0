/*
 * FeatureFlag whose isEnabled always reports false, whatever the configuration says.
 */
package com.chartboost.heliumsdk.impl;

public class NeverEnabledFeature extends FeatureFlag {
    @Override
    public boolean isEnabled() {
        return false;
    }
}
