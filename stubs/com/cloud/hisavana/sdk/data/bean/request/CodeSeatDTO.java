// Stand-in for the Hisavana SDK's request bean (the SDK is not served): the code seat (ad unit)
// that a request asks ads for.
package com.cloud.hisavana.sdk.data.bean.request;

import java.io.Serializable;

public class CodeSeatDTO implements Serializable {
    private String id;
    private int type;
    private int adCount;
    private int width;
    private int height;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
