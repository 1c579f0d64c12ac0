/* Stand-in for the Pangle SDK (not served): its start, which succeeds at once, and its version. A test's own call sets what
 * the next loads answer: a fill whose media extra info is the map given (the price under the key that
 * the adapter reads), with its native texts and reward, or a no-fill with an error code and message (until a call sets a fill). */
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

import com.bytedance.sdk.openadsdk.api.PAGBidAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PAGSdk {
    private static boolean initSuccess;
    private static Context context;
    private static Map<String, Object> fillExtraInfo = Collections.emptyMap();
    private static int noFillCode;
    private static String noFillMessage = "no fill";
    private static String[] nativeTexts;
    private static int rewardAmount;
    private static String rewardName;
    private static final List<PAGBidAd> answered = new ArrayList<>();

    private PAGSdk() {
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }

    public static String getSDKVersion() {
        return "stand-in";
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        PAGSdk.context = context.getApplicationContext();
        initSuccess = true;
        callback.success();
    }

    /** The application context the SDK was started with (the views of its ads are made in it). */
    public static Context getContext() {
        return context;
    }

    /** Loads from now on are filled with a plain ad whose media extra info is this map: a native ad has these texts, a rewarded one this reward. */
    public static void setFill(Map<String, Object> mediaExtraInfo, String title, String description, String buttonText,
                               int rewardAmount, String rewardName) {
        fillExtraInfo = new HashMap<>(mediaExtraInfo);
        nativeTexts = new String[] {title, description, buttonText};
        PAGSdk.rewardAmount = rewardAmount;
        PAGSdk.rewardName = rewardName;
        noFillMessage = null;
    }

    /** Loads from now on answer this error. */
    public static void setNoFill(int code, String message) {
        noFillCode = code;
        noFillMessage = message;
    }

    /** A filled native ad's texts: 0 title, 1 description, 2 button text. */
    public static String[] nativeTexts() {
        return nativeTexts;
    }

    /** The reward of a filled rewarded ad. */
    public static PAGRewardItem reward() {
        return new PAGRewardItem(rewardAmount, rewardName);
    }

    /** The ads that filled loads, oldest first (their win and loss notices are kept). */
    public static List<PAGBidAd> getFilledAds() {
        return answered;
    }

    /** Answers a load as set. */
    public static <T extends PAGBidAd> void answer(T ad, PAGLoadListener<T> listener) {
        if (noFillMessage != null) {
            listener.onError(noFillCode, noFillMessage);
        } else {
            ad.setMediaExtraInfo(fillExtraInfo);
            answered.add(ad);
            listener.onAdLoaded(ad);
        }
    }
}
