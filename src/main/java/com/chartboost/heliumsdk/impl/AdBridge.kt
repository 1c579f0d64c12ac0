package com.chartboost.heliumsdk.impl

/**
 * Bridge module of the ad layer: the game's ad calls and the native layout id that
 * NativeAdLoader3 asks the router for come here. The ad units (AdLoaderWrapper, BannerAdController,
 * NativeAdLoader2, ...) are not in the build yet, so it answers no key: the router's defaults hold.
 */
class AdBridge : EventTracker, ActivityCallbacks
