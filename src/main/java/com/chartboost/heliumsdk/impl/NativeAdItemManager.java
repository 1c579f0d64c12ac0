/*
 * Turns the native loader's ad list into items. startLoad builds each item with toItem and fetches
 * its main image, and a shared counter in finish waits for every fetch to answer before it reports
 * once to the loader's callback. Items whose image arrived stay in loadedAds until removeAd or
 * destroy. reportImpression and registerView later send show and click events for them, and a load
 * still running after destroy ends with no callback.
 */
package com.chartboost.heliumsdk.impl;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.hisavana.sdk.data.bean.response.NativeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The native loader's ads (the mediation layer's NativeAdController is another thing): turns the
 * loaded ads into items, each once its main image is fetched, keeps them, reports their shows and
 * makes their registered views report clicks.
 */
public class NativeAdItemManager {
    private final NativeAdLoader loader;
    /**
     * Copy-on-write, so the list that getLoadedAds hands out can be iterated while loads add items
     * and removeAd drops them.
     */
    private final List<AdResponseState> loadedAds = new CopyOnWriteArrayList<>();
    private boolean destroyed;

    public NativeAdItemManager(NativeAdLoader loader) {
        this.loader = loader;
    }

    public boolean shouldLoad() {
        return !destroyed;
    }

    public List<AdResponseState> getLoadedAds() {
        return loadedAds;
    }

    /** Fetches each ad's main image; the ads whose image came go to the loader as its items. */
    public void startLoad() {
        List<AdsDTO> ads = loader.getAdList();
        if (ads == null || ads.isEmpty()) {
            loader.getLoadCallback().onError(TaErrorCode.RESPONSE_AD_IS_EMPTY);
            return;
        }
        List<AdResponseState> items = Collections.synchronizedList(new ArrayList<>());
        // Starts at one count per ad, and each image callback takes one off whether it succeeded
        // or failed.
        AtomicInteger pending = new AtomicInteger(ads.size());
        for (AdsDTO ad : ads) {
            AdResponseState item = toItem(ad);
            ImageLoader3.loadImage(item.imageUrl, ad, 2, new ImageLoadCallback() {
                @Override
                public void onLoadSuccess(int imageType, DrawableRequestState state) {
                    // The fetched image is attached before the item is added, so every delivered
                    // item carries it.
                    item.setPrimaryTracker(state);
                    items.add(item);
                    finish(pending, items);
                }

                @Override
                public void onLoadFailed(TaErrorCode errorCode) {
                    // A failed image drops its ad but still counts down, so one bad image doesn't
                    // stall the load.
                    finish(pending, items);
                }
            });
        }
    }

    private void finish(AtomicInteger pending, List<AdResponseState> items) {
        // Only the last callback goes on. With 3 ads and one failed image, pending goes 3, 2, 1,
        // 0, and the third call delivers 2 items in the order their images arrived.
        if (pending.decrementAndGet() > 0 || destroyed) {
            return;
        }
        if (items.isEmpty()) {
            // Every image failed, so the load reports error 9013 instead of an empty list.
            loader.getLoadCallback().onError(new TaErrorCode(9013, "download resource error"));
            return;
        }
        loadedAds.addAll(items);
        // The listener gets a copy of items rather than the list the callbacks filled.
        loader.getLoadCallback().onAdLoaded(new ArrayList<>(items));
    }

    private static AdResponseState toItem(AdsDTO ad) {
        AdResponseState item = new AdResponseState();
        item.adsDto = ad;
        item.setCreativeId(ad.getAdCreativeId());
        item.setPrice(ad.getFirstPrice());
        item.setClickUrl(ad.getClickUrl());
        item.imageUrl = ad.getAdImgUrl();
        NativeBean nativeBean = ad.getNativeObject();
        if (nativeBean != null) {
            item.setTitle(nativeBean.getTitleTxt());
            item.description = nativeBean.getDescriptionTxt();
            item.iconUrl = nativeBean.getLogoUrl();
            item.setCallToAction(nativeBean.getButtonTxt(ad.getInstallApk()));
            // The ad's own image URL comes first, and the native object's first main image is used
            // only when that URL is empty.
            if (TextUtils.isEmpty(item.imageUrl) && nativeBean.getMainImages() != null && !nativeBean.getMainImages().isEmpty()) {
                item.imageUrl = nativeBean.getMainImages().get(0).getUrl();
            }
        }
        return item;
    }

    public void removeAd(AdResponseState item) {
        loadedAds.remove(item);
    }

    /** The ad was seen: reported, and the loader's listener hears the show. */
    public void reportImpression(AdsDTO ad) {
        SspEventTracker.trackImpression(ad);
        loader.getLoadCallback().onAdShow();
    }

    /** A tap on any of the views reports a click of the ad. */
    public void registerView(ViewGroup container, List<View> views, AdResponseState item, AdsDTO ad) {
        View.OnClickListener click = v -> {
            // The click report uses zero coordinates with the tapped view's size.
            SspEventTracker.trackClick(v.getContext(), ad, new DownUpPoint(0f, 0f, 0f, 0f, v.getHeight(), v.getWidth()));
            loader.getLoadCallback().onAdClicked();
        };
        // A null list is a no-op, and null entries in it are skipped.
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(click);
                }
            }
        }
    }

    public void destroy() {
        // Image callbacks that finish later see this flag and stop without reporting.
        destroyed = true;
        loadedAds.clear();
    }
}
