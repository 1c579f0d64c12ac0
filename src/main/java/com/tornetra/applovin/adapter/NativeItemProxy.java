/*
 * Loads one native ad for MAX mediation and binds it to the views MAX renders. loadNativeAd checks
 * the response parameters, reads the placement ID and posts startNativeLoad to the main thread,
 * which creates a NativeAdLoader with a listener and requests ads. On a non-empty result,
 * transformToMaxAd keeps the first AdResponseState in taNativeInfo. It fills a MaxNativeAd.Builder
 * with that ad's text and with new icon, media and options views, then hands MAX a
 * MaxTorneTraNativeAd. When MAX lays out its MaxNativeAdView, prepareViewForInteraction attaches
 * views to a TNativeView and registers the clickable views with the loader.
 */
package com.tornetra.applovin.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.chartboost.heliumsdk.impl.AdListener3;
import com.chartboost.heliumsdk.impl.AdResponseState;
import com.chartboost.heliumsdk.impl.AppContextHolder2;
import com.chartboost.heliumsdk.impl.NativeAdLoader;
import com.chartboost.heliumsdk.impl.ThreadUtils;
import com.cloud.hisavana.sdk.api.view.AdChoicesView;
import com.cloud.hisavana.sdk.api.view.MediaView;
import com.cloud.hisavana.sdk.api.view.TNativeView;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects one NativeAdLoader load to MAX and wraps the first returned AdResponseState in a
 * MaxTorneTraNativeAd.
 */
public class NativeItemProxy {

    /**
     * Set on the main thread by startNativeLoad and handed to each MaxTorneTraNativeAd so it can
     * register views. It stays null until the first posted load runs.
     */
    public NativeAdLoader nativeAd;
    /**
     * Set by transformToMaxAd to the first ad of the latest result that reached it; onDestroy
     * dispatches it.
     */
    public AdResponseState taNativeInfo;

    public NativeItemProxy() {
    }

    /**
     * Holds the loader and the ad so the views MAX renders later can be bound and made clickable.
     */
    public static class MaxTorneTraNativeAd extends MaxNativeAd {
        public final NativeAdLoader tNative;
        public final AdResponseState taNativeInfo;

        /**
         * Both references are captured when the ad is built. A later load that replaces the
         * proxy's fields does not change which loader and ad this object binds.
         */
        public MaxTorneTraNativeAd(Builder builder, NativeAdLoader tNative, AdResponseState taNativeInfo) {
            super(builder);
            this.tNative = tNative;
            this.taNativeInfo = taNativeInfo;
        }

        @Override
        public void prepareViewForInteraction(MaxNativeAdView maxNativeAdView) {
            if (null == tNative || null == taNativeInfo) {
                return;
            }

            try {
                // Built with the context from AppContextHolder2, not from the MAX view.
                TNativeView tNativeView = new TNativeView(AppContextHolder2.getInstance().getContext());

                ImageView iconImageView = maxNativeAdView.getIconImageView();
                if (null != iconImageView) {
                    tNativeView.setIconView(iconImageView);
                }

                try {
                    ViewGroup mediaContentViewGroup = maxNativeAdView.getMediaContentViewGroup();
                    // The media view is bound only when the container holds exactly one child and
                    // that child is a MediaView. With zero or several children, or a child of
                    // another type, no media view is set. A null container throws and is caught
                    // below.
                    if (mediaContentViewGroup.getChildCount() == 1) {
                        View childAt = mediaContentViewGroup.getChildAt(0);
                        if (childAt instanceof MediaView) {
                            MediaView mediaView = (MediaView) childAt;
                            tNativeView.setMediaView(mediaView, ImageView.ScaleType.FIT_CENTER);
                        }
                    }
                } catch (Exception e) {
                    AdapterUtil.logE("mediaContentViewGroup --> " + Log.getStackTraceString(e));
                }

                try {
                    ViewGroup optionsContentViewGroup = maxNativeAdView.getOptionsContentViewGroup();
                    AdapterUtil.logE("optionsContentViewGroup = " + optionsContentViewGroup);
                    if (null != optionsContentViewGroup) {
                        // A new AdChoicesView is added to MAX's options container on each call;
                        // the one set on the builder is not reused.
                        AdChoicesView adChoicesView = new AdChoicesView(AppContextHolder2.getInstance().getContext());
                        optionsContentViewGroup.addView(adChoicesView);
                        tNativeView.setAdChoiceView(adChoicesView);
                    }
                } catch (Exception e) {
                    AdapterUtil.logE("optionsContentViewGroup --> " + Log.getStackTraceString(e));
                }

                // Called after the icon, media and choices views have been set on tNativeView.
                tNativeView.setupViews(taNativeInfo);

                // Six entries: title, icon, main view, call-to-action button, body, and the
                // MaxNativeAdView itself as a clickable area.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(maxNativeAdView.getTitleTextView());
                clickableViews.add(maxNativeAdView.getIconImageView());
                clickableViews.add(maxNativeAdView.getMainView());
                clickableViews.add(maxNativeAdView.getCallToActionButton());
                clickableViews.add(maxNativeAdView.getBodyTextView());
                clickableViews.add(maxNativeAdView);
                tNative.registerViewForAd(maxNativeAdView, clickableViews, taNativeInfo);
            } catch (Exception e) {
                AdapterUtil.logE("prepareViewForInteraction --> " + Log.getStackTraceString(e));
            }

        }
    }

    /**
     * Runs on the main thread, posted by loadNativeAd. The listener captures the MAX listener
     * passed in, not a field, so each load's events go to the listener given for that load. The
     * activity is only passed on to transformToMaxAd.
     */
    private void startNativeLoad(MaxNativeAdAdapterListener maxNativeAdAdapterListener, Activity activity, String mPlacementId) {

        AdListener3 adListener = new AdListener3() {

            @Override
            public void onAdLoaded(List<AdResponseState> adInfoList) {
                AdapterUtil.logW("loadNativeAd --> AdListener --> onAdLoaded");
                // A null list, an empty list or a null first entry all fail the load with code
                // 10086. A list such as [ad, null] still succeeds with ad.
                if (null == adInfoList || adInfoList.isEmpty() || null == adInfoList.get(0)
                ) {
                    if (null != maxNativeAdAdapterListener) {
                        maxNativeAdAdapterListener.onNativeAdLoadFailed(new MaxAdapterError(10086, "null == adInfoList || adInfoList.isEmpty() || null == adInfoList.get(0)"));
                    }
                } else {
                    // Only the first ad is used; any further entries are ignored.
                    transformToMaxAd(adInfoList, maxNativeAdAdapterListener, activity);
                }
            }

            @Override
            public void onAdClicked() {
                AdapterUtil.logW("loadNativeAd --> AdListener --> onAdShow");
                if (null != maxNativeAdAdapterListener) {
                    maxNativeAdAdapterListener.onNativeAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                AdapterUtil.logW("loadNativeAd --> AdListener --> onAdShow");
                if (null != maxNativeAdAdapterListener) {
                    // Display is passed on with an empty extras Bundle.
                    maxNativeAdAdapterListener.onNativeAdDisplayed(new Bundle());
                }
            }

            @Override
            public void onError(TaErrorCode adError) {
                AdapterUtil.logE("loadNativeAd --> AdListener --> adError = " + adError.getErrorMessage());
                if (null != maxNativeAdAdapterListener) {
                    // Errors and timeouts share code 10086 and differ only in the message.
                    maxNativeAdAdapterListener.onNativeAdLoadFailed(new MaxAdapterError(10086, adError.getErrorMessage()));
                }
            }

            @Override
            public void onTimeOut() {
                AdapterUtil.logE("loadNativeAd --> AdListener --> onTimeOut");
                if (null != maxNativeAdAdapterListener) {
                    maxNativeAdAdapterListener.onNativeAdLoadFailed(new MaxAdapterError(10086, "onTimeOut"));
                }
            }
        };
        nativeAd = new NativeAdLoader(mPlacementId);
        nativeAd.setListener(adListener);
        // Loading starts after setListener so that the result reaches adListener.
        nativeAd.loadAd(false);
    }

    /**
     * Reads only index 0. If the MAX listener is null, taNativeInfo is still stored but no MAX ad
     * is built. An exception while building is logged and sends no callback, so MAX gets neither a
     * loaded nor a failed event.
     */
    private void transformToMaxAd(List<AdResponseState> adInfoList, MaxNativeAdAdapterListener maxNativeAdAdapterListener, Activity activity) {
        try {
            taNativeInfo = adInfoList.get(0);
            if (null != maxNativeAdAdapterListener && null != taNativeInfo) {
                final MaxNativeAd.Builder builder = new MaxNativeAd.Builder();
                builder.setAdFormat(MaxAdFormat.NATIVE);
                builder.setTitle(taNativeInfo.getTitle());
                builder.setBody(taNativeInfo.getDescription());
                builder.setCallToAction(taNativeInfo.getCallToAction());
                // These fresh views use the context returned by AppContextHolder2.getInstance().getContext(), not the activity
                // passed in.
                builder.setOptionsView(new AdChoicesView(AppContextHolder2.getInstance().getContext()));
                builder.setMediaView(new MediaView(AppContextHolder2.getInstance().getContext()));
                builder.setIconView(new ImageView(AppContextHolder2.getInstance().getContext()));

                // Passes the proxy's current nativeAd, which is the loader created by the latest
                // startNativeLoad.
                final MaxNativeAd bidNative = new MaxTorneTraNativeAd(builder, nativeAd, taNativeInfo);
                maxNativeAdAdapterListener.onNativeAdLoaded(bidNative, new Bundle());
            }
        } catch (Exception e) {
            AdapterUtil.logW("loadNativeAd --> AdListener --> onAdLoaded --> " + Log.getStackTraceString(e));
        }

    }

    /**
     * Null parameters fail at once and create no loader. Otherwise the placement ID is read on the
     * calling thread and only the load itself is posted to the main thread.
     */
    public void loadNativeAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, final MaxNativeAdAdapterListener maxNativeAdAdapterListener) {

        AdapterUtil.logMaxAdapterParameters("Loading the Native AD", maxAdapterResponseParameters);
        AdapterUtil.logMaxAdapterResponseParameters("Loading the Native AD", maxAdapterResponseParameters);

        if (null == maxAdapterResponseParameters) {
            if (null != maxNativeAdAdapterListener) {
                maxNativeAdAdapterListener.onNativeAdLoadFailed(new MaxAdapterError(10086, "null == maxAdapterResponseParameters"));
            }
            return;
        }

        final String mPlacementId = maxAdapterResponseParameters.getThirdPartyAdPlacementId();

        ThreadUtils.runOnMainThread(() -> startNativeLoad(maxNativeAdAdapterListener, activity, mPlacementId));
    }

    /**
     * Each object is released only if it exists (the loader destroyed, the ad dispatched to it).
     * Either may be null when no load has started or no result has arrived.
     */
    public void onDestroy() {
        AdapterUtil.logW("NativeItemProxy --> onDestroy");
        if (null != nativeAd) {
            nativeAd.destroy();
        }
        if (null != taNativeInfo) {
            taNativeInfo.dispatch();
        }
    }
}
