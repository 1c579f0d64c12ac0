package com.chartboost.heliumsdk.impl;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;

/** Result of an {@link AdRequestBuilder2} request, delivered on the main thread. */
public abstract class AdResponseCallback {
    /** The HTTP status and the parsed body. */
    protected abstract void onResponse(int responseCode, Object body);

    public abstract void onError(TaErrorCode errorCode);
}
