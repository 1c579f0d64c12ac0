// Stand-in for the Hisavana ad SDK's ad response data (the SDK is not served): the ads and what
// the server says of the code seat they fill.
package com.cloud.hisavana.sdk.data.bean.response;

import java.io.Serializable;
import java.util.List;

public class DataDTO implements Serializable {
    private List<AdsDTO> ads;
    private List<String> scales;
    private String codeSeatId;
    private int codeSeatType;
    private String adSeatType;
    private long cacheTime;
    private String abTest;
    private String extInfo;

    public List<AdsDTO> getAds() {
        return ads;
    }

    public List<String> getScales() {
        return scales;
    }

    public String getCodeSeatId() {
        return codeSeatId;
    }

    public int getCodeSeatType() {
        return codeSeatType;
    }

    public String getAdSeatType() {
        return adSeatType;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public String getAbTest() {
        return abTest;
    }

    public String getExtInfo() {
        return extInfo;
    }
}
