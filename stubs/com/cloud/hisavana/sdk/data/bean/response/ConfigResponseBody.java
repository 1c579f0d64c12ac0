// Stand-in for the Hisavana ad SDK's config response (the SDK is not served): a code (0 for
// success) and the code seats' configs.
package com.cloud.hisavana.sdk.data.bean.response;

import java.io.Serializable;
import java.util.List;

public class ConfigResponseBody implements Serializable {
    private Integer code;
    private List<ConfigCodeSeatDTO> data;

    public Integer getCode() {
        return code;
    }

    public List<ConfigCodeSeatDTO> getData() {
        return data;
    }
}
