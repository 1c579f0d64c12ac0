/*
 * Returns the AdRequestParameters held by a unified fullscreen request-params object. NonNull is
 * only an annotation and is not checked at runtime.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

import io.bidmachine.AdRequestParameters;
import io.bidmachine.unified.UnifiedFullscreenAdRequestParams;

public final class FullscreenRequestParams {

    @NonNull
    public static AdRequestParameters extractAdRequestParameters(UnifiedFullscreenAdRequestParams parameters) {
        return parameters.getAdRequestParameters();
    }
}
