/* Stand-in for the Bigo Ads SDK (not served): only the version getter that SdkVersions reads. */
package sg.bigo.ads;

public final class BigoAdSdk {
    private BigoAdSdk() {
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }
}
