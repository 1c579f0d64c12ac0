/*
 * Unwraps a UnifiedNativeAdRequestParams into its AdRequestParameters by calling
 * getAdRequestParameters on it. A null argument throws a NullPointerException.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

import io.bidmachine.AdRequestParameters;
import io.bidmachine.unified.UnifiedNativeAdRequestParams;

public final class AdRequestParamsProvider {

    @NonNull
    public static AdRequestParameters toAdRequestParameters(UnifiedNativeAdRequestParams adRequestParams) {
        return adRequestParams.getAdRequestParameters();
    }
}
