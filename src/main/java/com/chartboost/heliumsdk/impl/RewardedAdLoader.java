/*
 * Bridges Google Mobile Ads rewarded-ad callbacks to a RewardedAdListener3. The load callback
 * handed out by getLoadCallback, on success, attaches the full-screen callback to the ad, saves
 * the ad in the AdDataStore and tells the inherited load listener. Show-time events then arrive
 * through the full-screen callback, and rewards through the listener that getRewardListener hands
 * to whoever shows the ad.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdLoader extends AdLoaderBase2 {
    private final RewardedAdListener3 eventListener;
    private final AdDataStore adStore;
    private final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // Failures pass on the numeric error code and the error's string form, and no ad is
            // stored.
            RewardedAdLoader.this.eventListener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }

        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);
            RewardedAdLoader.this.eventListener.onAdLoaded();
            // fullScreenCallback is declared after this callback but only read when a load
            // completes, after construction, so it is already set.
            rewardedAd.setFullScreenContentCallback(RewardedAdLoader.this.fullScreenCallback);
            RewardedAdLoader.this.adStore.setLoadedAd(rewardedAd);
            // listener is inherited from AdLoaderBase2 and may be null when nothing was
            // registered, in which case the final notice is skipped.
            AdEventCallback2 loadListener = RewardedAdLoader.this.listener;
            if (loadListener != null) {
                loadListener.onAdLoaded();
            }
        }
    };
    private final OnUserEarnedRewardListener rewardListener = new OnUserEarnedRewardListener() {
        @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            // The RewardItem's type and amount are not forwarded; listeners only learn that a
            // reward was earned.
            RewardedAdLoader.this.eventListener.onUserEarnedReward();
        }
    };
    private final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            RewardedAdLoader.this.eventListener.onAdClicked();
        }

        // Dismissal maps to onAdClosed and showing maps to onAdOpened in the listener's terms.
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            RewardedAdLoader.this.eventListener.onAdClosed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            RewardedAdLoader.this.eventListener.onAdFailedToShow(adError.getCode(), adError.toString());
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            RewardedAdLoader.this.eventListener.onAdImpression();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            RewardedAdLoader.this.eventListener.onAdOpened();
        }
    };

    public RewardedAdLoader(RewardedAdListener3 rewardedAdListener3, AdDataStore adDataStore) {
        this.eventListener = rewardedAdListener3;
        this.adStore = adDataStore;
    }

    public OnUserEarnedRewardListener getRewardListener() {
        return this.rewardListener;
    }

    public RewardedAdLoadCallback getLoadCallback() {
        return this.loadCallback;
    }
}
