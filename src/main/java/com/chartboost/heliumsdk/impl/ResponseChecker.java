package com.chartboost.heliumsdk.impl;

import com.cloud.hisavana.sdk.data.bean.response.AdResponseBody;

/** Logs an ad response that is missing or not a success (code other than 0). */
public final class ResponseChecker {
    private ResponseChecker() {
    }

    public static void check(AdResponseBody response) {
        if (response == null) {
            DefaultTagHolder.getInstance().e("ssp_load", "ad response is null");
        } else if (response.getCode() == null || response.getCode() != 0) {
            DefaultTagHolder.getInstance().e("ssp_load", "ad response code " + response.getCode() + ": " + response.getMessage());
        }
    }
}
