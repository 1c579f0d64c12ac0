// Stand-in for the Hisavana SDK's request bean (the SDK is not served): the app part of a request.
package com.cloud.hisavana.sdk.data.bean.request;

import java.io.Serializable;

public class ApplicationDTO implements Serializable {
    private String packageName;
    private long installTime;
    private String version;
    private String sdkVersion;
    private int sdkVersionCode;
    private String userAgent;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSdkVersionCode(int sdkVersionCode) {
        this.sdkVersionCode = sdkVersionCode;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
