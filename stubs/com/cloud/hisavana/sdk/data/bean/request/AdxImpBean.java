// Stand-in for the Hisavana SDK's impression request bean (the SDK is not served): what one ad
// request asked for.
package com.cloud.hisavana.sdk.data.bean.request;

import java.io.Serializable;

public class AdxImpBean implements Serializable {
    public int adt;
    public String pmid;
    public int mAdCount;
    public String requestId;
    public int requestType;
    public String triggerId;
    public boolean offlineAd;
    public int isTimeOut;

    @Override
    public String toString() {
        return "AdxImpBean{adt=" + adt + ", pmid=" + pmid + ", count=" + mAdCount + ", requestId=" + requestId
                + ", requestType=" + requestType + ", triggerId=" + triggerId + ", offlineAd=" + offlineAd + "}";
    }
}
