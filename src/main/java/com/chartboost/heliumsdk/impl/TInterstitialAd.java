package com.chartboost.heliumsdk.impl;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.List;

/**
 * An interstitial ad of one code seat: loads through {@link AbstractAdLoader2} (request, config,
 * offline cache, timeout) and renders and shows through {@link InterstitialAdController}, whose
 * results go to the loader's callback and from there to the listener.
 */
public class TInterstitialAd extends AbstractAdLoader2 implements AdCallbackHolder {
    private final AdxBannerView adLoader;
    private final InterstitialAdController controller;
    private AdsDTO adBean;

    public TInterstitialAd(String codeSeatId) {
        // 3 is the interstitial ad type
        super(3, codeSeatId);
        adLoader = new AdxBannerView(codeSeatId, 3);
        adLoader.setListener(loadCallback);
        controller = new InterstitialAdController(this);
    }

    public void load() {
        loadAd(false);
    }

    public void show() {
        controller.show2();
    }

    @Override
    public void destroy() {
        controller.destroy();
        adLoader.destroy();
        super.destroy();
    }

    @Override
    protected void handleAdList(List<AdsDTO> adList) {
        adBean = adList.get(0);
        if (biddingMode) {
            notifyBiddingSuccess(adBean);
        } else {
            controller.loadAd();
        }
    }

    @Override
    protected boolean isBiddingEnabled() {
        return adLoader.loadAd(requestId, adsPerRequest, triggerId);
    }

    @Override
    protected AdsDTO getCurrentAd() {
        return adBean;
    }

    @Override
    public int getAdType() {
        return 3;
    }

    @Override
    public AdListener3 getAdListener() {
        return loadCallback;
    }

    @Override
    public AdsDTO getAdBean() {
        return adBean;
    }
}
