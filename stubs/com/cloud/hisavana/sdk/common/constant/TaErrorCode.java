// Stand-in for the Hisavana ad SDK's error code (the SDK is not served): a code and a message, and
// the named errors that the SDK's loaders report.
package com.cloud.hisavana.sdk.common.constant;

import java.io.Serializable;

public class TaErrorCode implements Serializable {
    public static final TaErrorCode NETWORK_ERROR = new TaErrorCode(1001, "network error");
    public static final TaErrorCode LOAD_AD_TIMEOUT_ERROR = new TaErrorCode(1002, "load ad timeout");
    public static final TaErrorCode RESPONSE_AD_IS_EMPTY = new TaErrorCode(1003, "response ad is empty");
    public static final TaErrorCode AD_NO_CACHED = new TaErrorCode(1004, "no cached ad");
    public static final TaErrorCode CONFIG_IS_NOT_EXIT_ERROR = new TaErrorCode(1005, "config does not exist");
    public static final TaErrorCode CONFIG_SHOW_COUNT_LIMIT_ERROR = new TaErrorCode(1006, "show count limit");
    public static final TaErrorCode INVALID_CRVT_TYPE = new TaErrorCode(1007, "invalid creative type");
    public static final TaErrorCode RESPONSE_ADT_DIFFRENT_ERROR = new TaErrorCode(1008, "response ad type differs");
    public static final TaErrorCode RESPONSE_PMID_DIFFRENT_ERROR = new TaErrorCode(1009, "response placement id differs");
    public static final TaErrorCode SELF_AD_BE_FILTER = new TaErrorCode(1010, "own ad filtered");
    public static final TaErrorCode ADM_SCALE_NOT_FIT = new TaErrorCode(1011, "ad markup scale does not fit");

    private final int errorCode;
    private final String errorMessage;

    public TaErrorCode(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "TaErrorCode{" + errorCode + ", " + errorMessage + "}";
    }
}
