/* Stand-in for the Tex ad SDK (not served): a load or show error. */
package com.texad.android.api.error;

public final class TexError {
    private final int errorCode;
    private final String errorMsg;

    public TexError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
