/* Stand-in for the HyBid SDK (not served): only the version getter that SdkVersions reads. */
package net.pubnative.lite.sdk;

public final class HyBid {
    private HyBid() {
    }

    public static String getHyBidVersion() {
        return "stand-in";
    }
}
