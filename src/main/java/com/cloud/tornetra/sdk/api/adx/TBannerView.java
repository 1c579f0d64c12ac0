package com.cloud.tornetra.sdk.api.adx;

import android.content.Context;
import android.widget.RelativeLayout;

import com.chartboost.heliumsdk.impl.AdListener3;
import com.chartboost.heliumsdk.impl.EmptyStub;
import com.chartboost.heliumsdk.impl.TranBannerAd;

/**
 * Banner container that forwards every public call to the TranBannerAd controller, which is given this view
 * and the ad unit id when it is built.
 */
public class TBannerView extends RelativeLayout {

    protected final TranBannerAd bannerController;

    public TBannerView(Context context, String adUnitId) {
        super(context);
        bannerController = new TranBannerAd(context, this, adUnitId);
    }

    public void loadAd() {
        bannerController.loadAd(false);
    }

    /** Shows the loaded ad in this view (nothing else shows the first one). */
    public void show() {
        bannerController.showAd();
    }

    public boolean isAdReady() {
        return bannerController.isShowable();
    }

    public void stopAutoRefresh() {
        // Passes false to setAutoRefresh; this class offers no call that passes true again.
        bannerController.setAutoRefresh(false);
    }

    /**
     * @return 0 广告就绪
     * -1 广告未就绪
     */
    @Deprecated
    public int getAdStatus() {
        // Maps readiness to the deprecated status codes: 0 when isAdReady is true, -1 otherwise.
        return bannerController != null && isAdReady() ? 0 : -1;
    }

    public double getBidPrice(){
        return bannerController.getFirstPrice();
    }

    public int getFillAdType(){
        return bannerController.getFillAdType();
    }

    /**
     * 嵌套广告请求信息， 目前是人工设置这个数据。
     * **/
    public EmptyStub getRequest(){
        return bannerController.getAdInfo();
    }


    public void destroy(){
        bannerController.destroy();
    }

    public void setListener(AdListener3 listener) {
        if(null == bannerController) {
            return;
        }
        bannerController.setListener(listener);
    }

    /**
     * 设置是否使用离线广告。
     *
     * @param offlineAd 是否开启 offlineAd
     */
    public void setOfflineAd(boolean offlineAd) {
        if(null == bannerController) {
            return;
        }
        bannerController.setOfflinePreferred(offlineAd);
    }

    /**
     * 用于设置广告的 Placement ID。
     */
    public void setPlacementId(String placementId) {
        if(null == bannerController) {
            return;
        }
        bannerController.setAdUnitId(placementId);
    }

    /**
     * 嵌套广告请求信息， 目前是人工设置这个数据。
     * **/
    public void setRequest(EmptyStub adInfo){
        bannerController.setAdInfo(adInfo);
    }

}
