/* Stand-in for the Unity Ads SDK (not served): only the version getter that SdkVersions reads. */
package com.unity3d.ads;

public final class UnityAds {
    private UnityAds() {
    }

    public static String getVersion() {
        return "stand-in";
    }
}
