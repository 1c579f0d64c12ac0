/*
 * Loads native ads. Each new ad list first unregisters viewability tracking for the items the item
 * manager already holds. It then either reports the first ad as a bid when biddingMode is set, or
 * asks the manager to start loading. Loaded items get this loader as their callback, and onAd
 * later unregisters and removes an item on the SDK task runner. registerViewForAd ties a loaded
 * item to the caller's views and sets up a viewability tracker that reports impressions to the
 * manager.
 */
package com.chartboost.heliumsdk.impl;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.List;

/**
 * Loads native ads and registers their views.
 */
public class NativeAdLoader extends AbstractAdLoader2 implements NativeAdCallback {
    private final AdxBannerView nativeLoader;
    /**
     * Holds the latest list passed to handleAdList; getCurrentAd reads its first entry.
     */
    private List<AdsDTO> adList;
    private final NativeAdItemManager adManager;
    private int adCounter = 0;
    private boolean active;
    private AdConfig config;

    /**
     * Runs the superclass impression handling first. It then forwards the impression to the item
     * manager when both the manager and the ad are non-null.
     */
    private final ViewabilityTracker.Listener adListener = new AdImpressionReporter() {
        @Override
        public void onImpressed(AdsDTO adsDTO) {
            super.onImpressed(adsDTO);
            if (adManager != null && adsDTO != null) {
                adManager.reportImpression(adsDTO);
            }
        }
    };

    public NativeAdLoader(String str) {
        super(1, str);
        this.nativeLoader = new AdxBannerView(str, 1);
        this.nativeLoader.setListener(loadCallback);
        this.adManager = new NativeAdItemManager(this);
    }

    private void startLoad() {
        DefaultTagHolder.getInstance().log("ssp", "loadPlatformAd start load ad");
        // Loading starts only when the manager says it should. Otherwise the call does nothing
        // beyond the log line.
        if (this.adManager.shouldLoad()) {
            this.adManager.startLoad();
        }
    }

    private void processAdItems() {
        NativeAdItemManager manager = this.adManager;
        if (manager != null && manager.getLoadedAds() != null) {
            for (AdResponseState nailsAdBean : this.adManager.getLoadedAds()) {
                handleAdItem(nailsAdBean);
            }
        }
    }

    private void handleAdItem(AdResponseState nailsAdBean) {
        if (nailsAdBean != null) {
            AdsDTO ad2 = nailsAdBean.adsDto;
            ViewabilityRegistry.getInstance().unregister(ad2);
        }
    }

    private void prepareNativeAd(@NonNull View container, AdsDTO ad, boolean isValidAd) {
        DefaultTagHolder.getInstance().log("ssp", "current native did not showed...");
        ViewabilityTracker viewabilityTracker = ViewabilityRegistry.getInstance().getTracker(ad);
        // Measuring is turned on only for items that pass AdEligibility, but the container view is
        // registered either way.
        viewabilityTracker.setMeasuring(isValidAd);
        viewabilityTracker.registerView(container,  adListener);
    }

    private void detachAd(AdResponseState nailsAdBean) {
        NativeAdItemManager manager = this.adManager;
        if (manager != null) {
            manager.removeAd(nailsAdBean);
        }
    }

    public boolean isValidAd(AdResponseState nailsAdBean) {
        return AdEligibility.isEligible(nailsAdBean.adsDto);
    }

    @Override
    protected void handleAdList(List<AdsDTO> ads) {
        // Tracking for the items loaded earlier is cleared before the new list replaces adList.
        processAdItems();
        this.adList = ads;
        if (biddingMode) {
            AdsDTO bid = null;
            // A null or empty list still sends a bidding notification, with null as the bid, and
            // no load is started.
            if (ads != null && !ads.isEmpty()) {
                bid = ads.get(0);
            }
            notifyBiddingSuccess(bid);
            return;
        }
        startLoad();
    }

    @Override
    public void destroy() {
        // Teardown is queued, so it runs after destroy returns. Items are unregistered while the
        // manager still holds them, and the manager is destroyed last.
        SdkTaskRunner.post(new SdkTaskRunner.Task() {
            @Override
            public void run() {
                processAdItems();
                nativeLoader.destroy();
                NativeAdLoader.super.destroy();
                adManager.destroy();
            }
        });
    }

    @Override
    protected AdsDTO getCurrentAd() {
        // A null or empty list gives null.
        if (this.adList != null && this.adList.size() > 0) {
            return this.adList.get(0);
        }
        return null;
    }

    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public void onAd(AdResponseState nailsAdBean) {
        SdkTaskRunner.post(new SdkTaskRunner.Task() {
            @Override
            public void run() {
                handleAdItem(nailsAdBean);
                detachAd(nailsAdBean);
            }
        });
    }

    @Override
    protected boolean isBiddingEnabled() {
        // Starts the banner view's request with the inherited request id, ads-per-request count
        // and trigger id, and returns the boolean that request gives back.
        return this.nativeLoader.loadAd(requestId, adsPerRequest, triggerId);
    }

    int getCurrentIndex() {
        return this.adCounter;
    }

    List<AdsDTO> getAdList() {
        return this.adList;
    }

    @Override
    protected void handleTimeout() {
        NativeAdItemManager manager = this.adManager;
        // On timeout, any items already loaded are delivered as a successful load. The superclass
        // timeout handling runs only when there are none.
        if (manager != null && !manager.getLoadedAds().isEmpty()) {
            loadCallback.onAdLoaded(this.adManager.getLoadedAds());
        } else {
            super.handleTimeout();
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setConfig(AdConfig config) {
        this.config = config;
    }

    void setFlagValue(boolean z) {
        this.loading = z;
    }

    @Override
    protected void onNativeAdsLoaded(List<AdResponseState> list) {
        // Null entries are skipped. Every other item gets this loader as its callback, so its onAd
        // call arrives here.
        for (AdResponseState nailsAdBean : list) {
            if (nailsAdBean != null) {
                nailsAdBean.callback = this;
            }
        }
    }

    public void registerViewForAd(@NonNull ViewGroup viewGroup, List<View> list, AdResponseState nailsAdBean) {
        SdkTaskRunner.assertMainThread();
        if (this.adManager == null || nailsAdBean == null) {
            return;
        }
        AdsDTO ad = nailsAdBean.adsDto;
        if (ad == null) {
            DefaultTagHolder.getInstance().log("ssp", "adItem is null");
            return;
        }
        ad.setSecondPrice(nailsAdBean.getPrice());
        if (this.loaded) {
            this.showed = false;
            prepareNativeAd(viewGroup, ad, isValidAd(nailsAdBean));
            this.adManager.registerView(viewGroup, list, nailsAdBean, ad);
            DefaultTagHolder.getInstance().log("ssp", "Native Ad start registered");
            // A container left GONE (8) is made VISIBLE (0). Any other visibility value is left
            // unchanged.
            if (8 == viewGroup.getVisibility()) {
                viewGroup.setVisibility(0);
                return;
            }
            return;
        }
        DefaultTagHolder.getInstance().log("ssp", "Ad not loaded.");
    }
}
