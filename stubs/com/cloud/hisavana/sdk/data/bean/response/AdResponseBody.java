// Stand-in for the Hisavana ad SDK's ad response (the SDK is not served): a code (0 for success),
// a message and the data.
package com.cloud.hisavana.sdk.data.bean.response;

import java.io.Serializable;

public class AdResponseBody implements Serializable {
    private Integer code;
    private String message;
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AdResponseBody{code=" + code + ", message=" + message + "}";
    }
}
