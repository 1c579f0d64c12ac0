/*
 * Loads and shows a Google Mobile Ads rewarded ad through the ScarAdBase lifecycle. A
 * RewardedAdLoader built around the listener supplies the load callback passed to RewardedAd.load
 * and the reward listener used when showing. The ad reaches loadedAd through that callback, and
 * show only works once it has been set.
 */
package com.chartboost.heliumsdk.impl;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.safedk.android.internal.special.SpecialsBridge;

public class RewardedAdAdapter extends ScarAdBase<RewardedAd> {
    public RewardedAdAdapter(Context context, AdRequestFactory requestFactory, AdConfig3 adConfig3, ErrorHandler errorHandler, RewardedAdListener3 rewardedAdListener3) {
        super(context, adConfig3, requestFactory, errorHandler);
        this.adListener = new RewardedAdLoader(rewardedAdListener3, this);
    }

    @Override
    public void show(Activity activity) {
        Object ad = this.loadedAd;
        // Without a loaded ad, show reports an ad-not-loaded error built from adConfig to the
        // error handler instead of showing anything.
        if (ad != null) {
            SpecialsBridge.rewardedAdShow((RewardedAd) ad, activity, ((RewardedAdLoader) this.adListener).getRewardListener());
        } else {
            this.errorHandler.handleError(AdErrors.adNotLoaded(this.adConfig));
        }
    }

    @Override
    protected void loadAd(AdRequest adRequest, AdEventCallback2 adEventCallback2) {
        // Nothing is returned here; the outcome arrives later through the loader's load callback.
        RewardedAd.load(this.context, this.adConfig.getAdUnitId(), adRequest, ((RewardedAdLoader) this.adListener).getLoadCallback());
    }
}
