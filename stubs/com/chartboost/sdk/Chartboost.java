/* Stand-in for the Chartboost SDK (not served): only the version getter that SdkVersions reads. */
package com.chartboost.sdk;

public final class Chartboost {
    private Chartboost() {
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
