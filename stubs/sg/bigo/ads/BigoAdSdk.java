/* Stand-in for the Bigo Ads SDK (not served): its start, which succeeds at once, and its version. A test's own call sets
 * what the next loads answer: a fill whose bid has the price given (as the network states it, in
 * thousandths of the adapter's unit) and a native ad's texts, or a no-fill with an error code and message (until a call sets a fill). */
package sg.bigo.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdBid;
import sg.bigo.ads.api.AdConfig;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;

public final class BigoAdSdk {
    private static boolean initialized;
    private static Context context;
    private static double fillPrice;
    private static AdError noFill = new AdError(0, "no fill");
    private static String[] nativeTexts;
    private static final List<Ad> filled = new ArrayList<>();

    private BigoAdSdk() {
    }

    public interface InitListener {
        void onInitialized();
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static String getSDKVersion() {
        return "stand-in";
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context, AdConfig config, InitListener listener) {
        BigoAdSdk.context = context.getApplicationContext();
        initialized = true;
        listener.onInitialized();
    }

    /** The application context the SDK was started with (the views of its ads are made in it). */
    public static Context getContext() {
        return context;
    }

    /** Loads from now on are filled with a plain ad whose bid has this price; a native ad has these texts. */
    public static void setFill(double price, String title, String description, String callToAction) {
        fillPrice = price;
        nativeTexts = new String[] {title, description, callToAction};
        noFill = null;
    }

    /** Loads from now on answer this error. */
    public static void setNoFill(int code, String message) {
        noFill = new AdError(code, message);
    }

    /** A filled native ad's texts: 0 title, 1 description, 2 call to action. */
    public static String[] nativeTexts() {
        return nativeTexts;
    }

    /** The ads that filled loads, oldest first (their bids keep the win and loss notices). */
    public static List<Ad> getFilledAds() {
        return filled;
    }

    /** Answers a load as set. */
    public static <T extends Ad> void answer(T ad, AdLoadListener<T> listener) {
        if (noFill != null) {
            listener.onError(noFill);
        } else {
            ad.setBid(new AdBid(fillPrice));
            filled.add(ad);
            listener.onAdLoaded(ad);
        }
    }
}
