/*
 * Mutable holder for one ad response: text, image and link fields, two tracker states, price,
 * duration and a callback. Callers fill it through setters or by writing the public fields
 * directly. dispatch then hands the finished object to the callback.
 */
package com.chartboost.heliumsdk.impl;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

public final class AdResponseState {


    private String adUnitId;

    private String creativeId;
    private String landingUrl;
    public String clickUrl;
    private String deepLinkUrl;
    private String placementId;
    /**
     * The secondary and primary tracker states are stored and returned as the same references,
     * with no copy, so a caller's changes are seen through the getters.
     */
    private DrawableRequestState secondaryTracker;
    private String impressionUrl;
    private DrawableRequestState primaryTracker;
    public boolean preloaded;

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }



    public String description;
    public String iconUrl;
    public String imageUrl;
    /**
     * The ad record this state was built from; it has no setter and is written directly.
     */
    public AdsDTO adsDto;
    public String adSource;
    public String adType;





    /**
     * Receives this object on dispatch; null means there is nobody to notify.
     */
    public NativeAdCallback callback;
    private String title;
    private double duration;
    /**
     * Price and duration are 0.0 until set, so getPrice on a fresh object returns 0.0.
     */
    private double price;


    public boolean clickable;

    public String getAdUnitId() {
        return adUnitId;
    }

    public DrawableRequestState getSecondaryTracker() {
        return secondaryTracker;
    }


    public double getPrice() {
        return price;
    }


    public String getPlacementId() {
        return placementId;
    }


    public DrawableRequestState getPrimaryTracker() {
        return primaryTracker;
    }


    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setClickUrl(String url) {
        clickUrl = url;
    }

    public void setPrimaryTracker(DrawableRequestState primaryTracker) {
        this.primaryTracker = primaryTracker;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public void setDeepLinkUrl(String deepLink) {
        deepLinkUrl = deepLink;
    }

    public void setLandingUrl(String url) {
        this.landingUrl = url;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public void setSecondaryTracker(DrawableRequestState trackingState) {
        this.secondaryTracker = trackingState;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setImpressionUrl(String url) {
        impressionUrl = url;
    }


    public void setTitle(String title) { this.title = title; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    private String callToAction;
    public void setCallToAction(String text) { callToAction = text; }
    public String getCallToAction() { return callToAction; }
    public void setPrice(double price) { this.price = price; }

    public void setDuration(double duration) { this.duration = duration; }

    // Notifies the callback once and then drops it.
    public void dispatch() {
        if (callback != null) {
            callback.onAd(this);
            // Clearing after the call makes later dispatch calls do nothing until a new callback
            // is assigned.
            callback = null;
        }
    }
}
