/* Stand-in for the Pangle SDK (not served): only the version getter that SdkVersions reads. */
package com.bytedance.sdk.openadsdk.api.init;

public final class PAGSdk {
    private PAGSdk() {
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
