/*
 * Stand-in for the Bigo Ads SDK (not served): the version getter that SdkVersions reads, and the start,
 * which keeps its config and answers its listener at once (no network).
 */
package sg.bigo.ads;

import android.content.Context;

import sg.bigo.ads.api.AdConfig;

public final class BigoAdSdk {
    private static AdConfig config;

    private BigoAdSdk() {
    }

    public interface InitListener {
        void onInitialized();
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void initialize(Context context, AdConfig adConfig, InitListener listener) {
        config = adConfig;
        if (listener != null) {
            listener.onInitialized();
        }
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static AdConfig getConfig() {
        return config;
    }
}
