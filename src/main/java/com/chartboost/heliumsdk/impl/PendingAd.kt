package com.chartboost.heliumsdk.impl

/** An interstitial or rewarded ad in its AdQueue. Nothing reads one yet, so it holds no fields. */
class PendingAd
