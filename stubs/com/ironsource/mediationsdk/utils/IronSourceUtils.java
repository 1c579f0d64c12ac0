/* Stand-in for the ironSource SDK (not served): only the version getter that SdkVersions reads. */
package com.ironsource.mediationsdk.utils;

public final class IronSourceUtils {
    private IronSourceUtils() {
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
