package com.chartboost.heliumsdk.impl;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;

/** Result of an {@link ImageLoader3} load, delivered on the main thread. */
public interface ImageLoadCallback {
    void onLoadSuccess(int imageType, DrawableRequestState state);

    void onLoadFailed(TaErrorCode errorCode);
}
