/*
 * Abstract ad event listener in which every callback has an empty body, so a subclass overrides
 * only the load, show, click, close, timeout, error and bidding events it needs and silently
 * ignores the rest.
 */
package com.chartboost.heliumsdk.impl;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.BidInfo;

import java.util.List;

/**
 * SDK广告监听类
 */
public abstract class AdListener3 {

    /**
     * 广告数据加载完成
     */
    public void onAdLoaded() {

    }

    /**
     * 广告数据加载完成
     */
    public void onAdLoaded(List<AdResponseState> list) {

    }

    /***
     * 广告数据展示
     */
    public void onAdShow() {

    }

    /***
     * 广告被点击
     */
    public void onAdClicked() {

    }

    /***
     * 广告被关闭
     */
    public void onAdClosed() {

    }

    /***
     * 广告链接超时
     */
    public void onTimeOut() {

    }

    /**
     * 广告数据加载失败
     */
    public void onError(TaErrorCode errorCode) {

    }
    /**
     * The two bidding callbacks are also no-ops unless a subclass overrides them.
     */
    public void onBiddingSuccess(BidInfo bidInfo) {

    }
    public void onBiddingFailed(TaErrorCode errorCode) {

    }
}
