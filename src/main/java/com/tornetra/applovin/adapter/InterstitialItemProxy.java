/*
 * Loads and shows a single interstitial for MAX mediation. loadInterstitialAd checks the response
 * parameters and posts startInterstitialLoad to the main thread. That method destroys any previous
 * TInterstitialAd, builds a new one for the third-party placement ID, attaches a listener and
 * starts loading. The listener passes each load, error, timeout, display, click and close event to
 * whichever MAX listener is in adapterListener when the event fires. showInterstitialAd needs an
 * earlier load to have created mAdInterstitial, and onDestroy releases the ad and clears the
 * listener.
 */
package com.tornetra.applovin.adapter;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.chartboost.heliumsdk.impl.AdListener3;
import com.chartboost.heliumsdk.impl.TInterstitialAd;
import com.chartboost.heliumsdk.impl.ThreadUtils;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;

/**
 * Connects one TInterstitialAd to MAX interstitial callbacks. Each instance holds at most one TInterstitialAd
 * and one listener, and a new load replaces both.
 */
public class InterstitialItemProxy {

    /**
     * Written on the main thread by startInterstitialLoad and read by showInterstitialAd and
     * onDestroy. It stays null until the task posted by the first load has run.
     */
    public TInterstitialAd mAdInterstitial;
    /**
     * The anonymous listener reads this field on every callback instead of capturing a listener.
     * Replacing it in showInterstitialAd or clearing it in onDestroy therefore changes who gets
     * later events, and null silences them.
     */
    public MaxInterstitialAdapterListener adapterListener;

    /**
     * Runs on the main thread because loadInterstitialAd posts it there. The listener is stored
     * before the ad is built, so every callback from the new ad finds it. The old ad is destroyed
     * first because the field that references it is about to be overwritten.
     */
    private void startInterstitialLoad(final MaxInterstitialAdapterListener listener,
                                       final MaxAdapterResponseParameters maxAdapterResponseParameters) {
        adapterListener = listener;

        if (null != mAdInterstitial) {
            mAdInterstitial.destroy();
        }
        mAdInterstitial = new TInterstitialAd(maxAdapterResponseParameters.getThirdPartyAdPlacementId());
        final AdListener3 adListener = new AdListener3() {
            @Override
            public void onAdLoaded() {
                AdapterUtil.logW("loadInterstitialAd --> AdListener --> onAdLoaded");
                if (null != adapterListener) {
                    adapterListener.onInterstitialAdLoaded();
                }
            }

            @Override
            public void onError(final TaErrorCode adError) {
                AdapterUtil.logE("loadInterstitialAd --> AdListener --> onError --> adError = " + adError.getErrorMessage());
                if (null != adapterListener) {
                    // Load errors and timeouts both go to onInterstitialAdLoadFailed with the same
                    // code 10086. Only the message tells them apart.
                    adapterListener.onInterstitialAdLoadFailed(new MaxAdapterError(10086, adError.getErrorMessage()));
                }
            }

            @Override
            public void onAdShow() {
                AdapterUtil.logW("loadInterstitialAd --> AdListener --> onAdShow");
                if (null != adapterListener) {
                    adapterListener.onInterstitialAdDisplayed();
                }
            }

            @Override
            public void onAdClicked() {
                AdapterUtil.logW("loadInterstitialAd --> AdListener --> onAdClicked");
                if (null != adapterListener) {
                    adapterListener.onInterstitialAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                AdapterUtil.logW("loadInterstitialAd --> AdListener --> onAdClosed");
                if (null != adapterListener) {
                    // Closing the ad maps to MAX's hidden event.
                    adapterListener.onInterstitialAdHidden();
                }
            }

            @Override
            public void onTimeOut() {
                AdapterUtil.logW("loadInterstitialAd --> AdListener --> onTimeOut");
                if (null != adapterListener) {
                    adapterListener.onInterstitialAdLoadFailed(new MaxAdapterError(10086, "onTimeOut"));
                }
            }
        };
        mAdInterstitial.setListener(adListener);
        // The listener is attached before load() so that callbacks from this load reach it.
        mAdInterstitial.load();

    }

    public void loadInterstitialAd(final MaxAdapterResponseParameters maxAdapterResponseParameters,
                                   final Activity activity, final MaxInterstitialAdapterListener listener) {
        AdapterUtil.logMaxAdapterParameters("Loading the interstitial AD", maxAdapterResponseParameters);
        AdapterUtil.logMaxAdapterResponseParameters("Loading the interstitial AD", maxAdapterResponseParameters);

        // Null parameters fail the load at once without creating a TInterstitialAd. With a null listener as
        // well, the call only returns.
        if (null == maxAdapterResponseParameters) {
            if (null != listener) {
                listener.onInterstitialAdLoadFailed(new MaxAdapterError(10086, "null == maxAdapterResponseParameters"));
            }
            return;
        }

        // The TInterstitialAd is built inside the lambda passed to ThreadUtils.runOnMainThread, so mAdInterstitial keeps its
        // old value until that lambda runs.
        ThreadUtils.runOnMainThread(() -> startInterstitialLoad(listener, maxAdapterResponseParameters));
    }

    /**
     * Can be called before any load has run; both steps handle a null ad and a null listener.
     */
    public void onDestroy() {

        AdapterUtil.logE("InterstitialItemProxy --> onDestroy");

        if (null != mAdInterstitial) {
            mAdInterstitial.destroy();
        }
        adapterListener = null;
    }

    /**
     * The listener passed here replaces the one given at load time, so display, click and hidden
     * events from the loaded ad go to this one. If it is null, nothing is shown and no error is
     * reported.
     */
    public void showInterstitialAd(final MaxAdapterResponseParameters maxAdapterResponseParameters,
                                   final Activity activity, final MaxInterstitialAdapterListener listener) {
        adapterListener = listener;

        if (null == adapterListener) {
            AdapterUtil.logE("InterstitialItemProxy --> showInterstitialAd --> null == adapterListener");
            return;
        }


        // A show with no TInterstitialAd is reported as AD_EXPIRED.
        final MaxAdapterError maxErrorCode = MaxAdapterError.AD_EXPIRED;

        if (null == mAdInterstitial) {
            AdapterUtil.logE("InterstitialItemProxy --> showInterstitialAd --> null == mAdInterstitial");
            adapterListener.onInterstitialAdDisplayFailed(maxErrorCode);
            return;
        } else {
            AdapterUtil.logW("InterstitialItemProxy --> showInterstitialAd --> mAdInterstitial.show()");
        }

        mAdInterstitial.show();
    }
}
