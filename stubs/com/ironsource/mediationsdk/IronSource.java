/*
 * Stand-in for the ironSource LevelPlay SDK (not served): its start answers at once; a load is ready at
 * once, served by the network and at the revenue, with the reward, that a test sets (setFill), or fails until
 * then or when a test sets no fill; a show reports opened, shown (the interstitial) or the reward (the rewarded
 * video), then closed.
 * No network.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

public final class IronSource {
    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoManualListener rewardedListener;
    private static String appKey;
    private static String fillNetwork;
    private static double fillRevenue;
    private static String rewardName;
    private static int rewardAmount;
    private static boolean filled;
    private static AdInfo interstitial;
    private static AdInfo rewarded;

    private IronSource() {
    }

    public static void init(Activity activity, String key, InitializationListener listener) {
        appKey = key;
        listener.onInitializationComplete();
    }

    public static String getAppKey() {
        return appKey;
    }

    /** The next loads are served by this network at this revenue; a rewarded video gives this reward. */
    public static void setFill(String network, double revenue, String rewardName, int rewardAmount) {
        fillNetwork = network;
        fillRevenue = revenue;
        IronSource.rewardName = rewardName;
        IronSource.rewardAmount = rewardAmount;
        filled = true;
    }

    public static void setNoFill() {
        filled = false;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        rewardedListener = listener;
    }

    public static void loadInterstitial() {
        if (!filled) {
            interstitialListener.onAdLoadFailed(new IronSourceError(509, "No fill"));
            return;
        }
        interstitial = new AdInfo("interstitial", fillNetwork, "0", fillRevenue);
        interstitialListener.onAdReady(interstitial);
    }

    public static boolean isInterstitialReady() {
        return interstitial != null;
    }

    public static void showInterstitial() {
        AdInfo ad = interstitial;
        interstitial = null;
        interstitialListener.onAdOpened(ad);
        interstitialListener.onAdShowSucceeded(ad);
        interstitialListener.onAdClosed(ad);
    }

    public static void loadRewardedVideo() {
        if (!filled) {
            rewardedListener.onAdLoadFailed(new IronSourceError(509, "No fill"));
            return;
        }
        rewarded = new AdInfo("rewarded_video", fillNetwork, "0", fillRevenue);
        rewardedListener.onAdReady(rewarded);
    }

    public static boolean isRewardedVideoAvailable() {
        return rewarded != null;
    }

    public static void showRewardedVideo() {
        AdInfo ad = rewarded;
        rewarded = null;
        rewardedListener.onAdOpened(ad);
        rewardedListener.onAdRewarded(new Placement("DefaultRewardedVideo", rewardName, rewardAmount), ad);
        rewardedListener.onAdClosed(ad);
    }
}
