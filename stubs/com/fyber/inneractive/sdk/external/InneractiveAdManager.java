/* Stand-in for the Fyber Marketplace SDK (not served): only the version getter that SdkVersions reads. */
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdManager {
    private InneractiveAdManager() {
    }

    public static String getVersion() {
        return "stand-in";
    }
}
