/* Stand-in for the Mintegral SDK (not served): a native ad's content, plain (no image, no network). */
package com.mbridge.msdk.out;

public class Campaign {
    private final String appName;

    public Campaign(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public String getImageUrl() {
        return "";
    }

    public int getAdchoiceSizeHeight() {
        return 0;
    }

    public int getAdchoiceSizeWidth() {
        return 0;
    }
}
