package com.tornetra.applovin.adapter;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.chartboost.heliumsdk.impl.R5MQvXxc;
import com.chartboost.heliumsdk.impl.io0;
import com.chartboost.heliumsdk.impl.lf1;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;

/**
 * Connects one lf1 interstitial to MAX interstitial callbacks. Each instance holds at most one lf1
 * and one listener, and a new load replaces both.
 */
public class InterstitialItemProxy {

    public lf1 mAdInterstitial;
    public MaxInterstitialAdapterListener adapterListener;

    private void startInterstitialLoad(final MaxInterstitialAdapterListener listener,
                                       final MaxAdapterResponseParameters maxAdapterResponseParameters) {
        // The listener lives in a field, not a captured variable. That lets showInterstitialAd
        // swap in its own listener and onDestroy clear it, and every callback reads the field when
        // it fires.
        adapterListener = listener;

        mAdInterstitial = new lf1(maxAdapterResponseParameters.getThirdPartyAdPlacementId());
        final R5MQvXxc adListener = new R5MQvXxc() {
            @Override
            public void onAdLoaded() {
                AdapterUtil.logW("loadInterstitialAd --> AdListener --> onAdLoaded");
                // The field is null after onDestroy, so callbacks that arrive late are dropped.
                if (null != adapterListener) {
                    adapterListener.onInterstitialAdLoaded();
                }
            }

            @Override
            public void onError(final TaErrorCode adError) {
                AdapterUtil.logE("loadInterstitialAd --> AdListener --> onError --> adError = " + adError.getErrorMessage());
                if (null != adapterListener) {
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
                    adapterListener.onInterstitialAdHidden();
                }
            }

            // A timeout is reported as a load failure, with the same code 10086 as an error.
            @Override
            public void onTimeOut() {
                AdapterUtil.logW("loadInterstitialAd --> AdListener --> onTimeOut");
                if (null != adapterListener) {
                    adapterListener.onInterstitialAdLoadFailed(new MaxAdapterError(10086, "onTimeOut"));
                }
            }
        };
        mAdInterstitial.bj0d40n0(adListener);
        mAdInterstitial.OvzgN8Tv();

    }

    public void loadInterstitialAd(final MaxAdapterResponseParameters maxAdapterResponseParameters,
                                   final Activity activity, final MaxInterstitialAdapterListener listener) {
        AdapterUtil.logMaxAdapterParameters("Loading the interstitial AD", maxAdapterResponseParameters);
        AdapterUtil.logMaxAdapterResponseParameters("Loading the interstitial AD", maxAdapterResponseParameters);

        // Null parameters fail the load at once without creating an lf1. With a null listener as
        // well, the call only returns.
        if (null == maxAdapterResponseParameters) {
            if (null != listener) {
                listener.onInterstitialAdLoadFailed(new MaxAdapterError(10086, "null == maxAdapterResponseParameters"));
            }
            return;
        }

        // The lf1 is built inside the lambda passed to io0.OvzgN8Tv, so mAdInterstitial keeps its
        // old value until that lambda runs.
        io0.OvzgN8Tv(() -> startInterstitialLoad(listener, maxAdapterResponseParameters));
    }

    public void onDestroy() {

        AdapterUtil.logE("InterstitialItemProxy --> onDestroy");

        if (null != mAdInterstitial) {
            mAdInterstitial.Oj();
        }
        adapterListener = null;
    }

    public void showInterstitialAd(final MaxAdapterResponseParameters maxAdapterResponseParameters,
                                   final Activity activity, final MaxInterstitialAdapterListener listener) {
        // This replaces the load listener, so display, click and hide events from here on reach
        // the show caller. A null listener returns before the ad is touched.
        adapterListener = listener;

        if (null == adapterListener) {
            AdapterUtil.logE("InterstitialItemProxy --> showInterstitialAd --> null == adapterListener");
            return;
        }


        // A show with no lf1 is reported as AD_EXPIRED.
        final MaxAdapterError maxErrorCode = MaxAdapterError.AD_EXPIRED;

        if (null == mAdInterstitial) {
            AdapterUtil.logE("InterstitialItemProxy --> showInterstitialAd --> null == mAdInterstitial");
            adapterListener.onInterstitialAdDisplayFailed(maxErrorCode);
            return;
        } else {
            AdapterUtil.logW("InterstitialItemProxy --> showInterstitialAd --> mAdInterstitial.show()");
        }

        mAdInterstitial.r4Kc();
    }
}
