/*
 * Declares nested contracts, one per ad kind, each pairing a load step that takes a Context with a
 * show step that takes an Activity. Both steps work on a BiddingAd and report to a listener type
 * that is fixed per contract, and each contract adds a hook that receives a BidPair ranking.
 * Nothing here enforces an order between these calls; that is left to the callers.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

/**
 * Callback interfaces for loading, showing and ranking ads of each ad type.
 */
interface AdCallbacks {


    interface RewardedAdCallback {
        fun loadAd4(responseParameters: BiddingAd, context: Context, listener: FullscreenAdListener)
        fun showAd(responseParameters: BiddingAd, activity: Activity, listener: FullscreenAdListener)
        /**
         * Unlike the BidPair hooks in the last four contracts, this one and onRankingData also
         * receive a Bundle with the ranking.
         */
        fun onRankingDataInterstitial(ranking: BidPair, bundle: Bundle)
    }

    interface RewardedAdCallback2 {
        fun loadAd5(responseParameters: BiddingAd, context: Context, listener: RewardedAdListener2)
        fun showAd(responseParameters: BiddingAd, activity: Activity, listener: RewardedAdListener2)
        fun onRankingData(ranking: BidPair, bundle: Bundle)
    }

    interface AppOpenAdCallback {
        fun loadAd2(responseParameters: BiddingAd, context: Context, listener: RewardedAdListener)
        fun showAd(responseParameters: BiddingAd, activity: Activity, listener: RewardedAdListener)
        fun onRanking(ranking: BidPair)
    }

    interface BannerAdCallback {
        fun loadAd(responseParameters: BiddingAd, context: Context, listener: ProgressListener)
        fun showAd(responseParameters: BiddingAd, activity: Activity, listener: ProgressListener)
        fun onRanking(ranking: BidPair)
    }

    interface NativeAdCallback {
        /**
         * The ViewGroup may be null and the layout is passed as a plain Int resource ID, so
         * implementations decide what to do when there is no container.
         */
        fun loadAdInView(responseParameters: BiddingAd, context: Context, viewGroup: ViewGroup?, layoutResID: Int, listener: AdEventCallback)

        /**
         * The parameter order differs from loadAdInView: here the listener comes before the
         * nullable ViewGroup.
         */
        fun showAdInView(
            responseParameters: BiddingAd,
            activity: Activity,
            listener: AdEventCallback,
            viewGroup: ViewGroup?
        )

        fun onRanking2(ranking: BidPair)
    }

    interface FullscreenAdCallback {
        fun loadAd3(responseParameters: BiddingAd, context: Context, listener: AdLoadListener2)
        fun showAd(responseParameters: BiddingAd, activity: Activity, listener: AdLoadListener2, viewGroup: ViewGroup?)
        fun onRanking3(ranking: BidPair)

        // Does nothing unless overridden.
        fun loadAdInView(responseParameters: BiddingAd, context: Context, listener: AdLoadListener2, viewGroup: ViewGroup?) {
        }
    }
}
