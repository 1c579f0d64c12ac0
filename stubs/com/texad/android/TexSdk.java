/*
 * Stand-in for the Tex ad SDK (not served): its start always succeeds; what the next load answers
 * (a fill at a price, or no fill) is set by a test's own call. Nothing goes over the network.
 */
package com.texad.android;

import android.content.Context;

import com.texad.android.adapter.DependentInterface;

public final class TexSdk {
    private static boolean initSuccess;
    private static DependentInterface dependentInterface;
    private static double fillPrice;
    private static boolean filled = true;
    private static int userClosedAds;

    private TexSdk() {
    }

    public static String getVersionName() {
        return "1.0.0";
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void setDependentInterface(DependentInterface dependent) {
        dependentInterface = dependent;
    }

    public static DependentInterface getDependentInterface() {
        return dependentInterface;
    }

    public static void init(Context context, String config, SdkInitializationListener listener) {
        initSuccess = true;
        listener.successful();
    }

    public static void onUserCloseAd() {
        userClosedAds++;
    }

    public static int getUserClosedAds() {
        return userClosedAds;
    }

    /** What the next loads answer: a fill at this price. */
    public static void setFill(double price) {
        fillPrice = price;
        filled = true;
    }

    /** The next loads are not filled. */
    public static void setNoFill() {
        filled = false;
    }

    public static boolean isFilled() {
        return filled;
    }

    public static double getFillPrice() {
        return fillPrice;
    }
}
