package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

/** Stand-in for Google Mobile Ads (not served as a jar): the SDK's start, which succeeds at once, and its version. A test's own
 * call sets what the next loads answer: a fill at a price (currency units) with its native texts and reward, or a no-fill
 * (until a call sets a fill). */
public class MobileAds {
    static double fillPrice = 0.0;
    static boolean noFill = true;
    static String headline, body, advertiser, callToAction, rewardType;
    static int rewardAmount;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        final AdapterStatus ready = new AdapterStatus() {
            @Override
            public State getInitializationState() {
                return State.READY;
            }

            @Override
            public String getDescription() {
                return "";
            }

            @Override
            public int getLatency() {
                return 0;
            }
        };
        final Map<String, AdapterStatus> map = Collections.singletonMap(MobileAds.class.getName(), ready);
        listener.onInitializationComplete(() -> map);
    }

    public static String getVersion() {
        return "stand-in";
    }

    /** Loads from now on are filled with a plain ad at this price: a native ad has these texts, a rewarded one this reward. */
    public static void setFill(double price, String headline, String body, String advertiser, String callToAction, String rewardType,
                               int rewardAmount) {
        fillPrice = price;
        MobileAds.headline = headline;
        MobileAds.body = body;
        MobileAds.advertiser = advertiser;
        MobileAds.callToAction = callToAction;
        MobileAds.rewardType = rewardType;
        MobileAds.rewardAmount = rewardAmount;
        noFill = false;
    }

    /** Loads from now on answer no fill. */
    public static void setNoFill() {
        noFill = true;
    }

    /** Answers a load as set: a no-fill error, or null for a fill. */
    static LoadAdError loadError() {
        return noFill ? new LoadAdError(3, "No fill.") : null;
    }

    /** A filled native ad's texts: 0 headline, 1 body, 2 advertiser, 3 call to action. */
    public static String[] fillTexts() {
        return new String[] {headline, body, advertiser, callToAction};
    }

    public static AdValue paidValue() {
        return new AdValue((long) (fillPrice * 1_000_000));
    }
}
