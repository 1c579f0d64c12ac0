/* Stand-in for the InMobi SDK (not served): only the version getter that SdkVersions reads. */
package com.inmobi.sdk;

public final class InMobiSdk {
    private InMobiSdk() {
    }

    public static String getVersion() {
        return "stand-in";
    }
}
