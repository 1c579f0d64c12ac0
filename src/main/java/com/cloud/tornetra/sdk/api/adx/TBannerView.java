package com.cloud.tornetra.sdk.api.adx;

import android.content.Context;
import android.widget.RelativeLayout;

import com.chartboost.heliumsdk.impl.E489vxo6;
import com.chartboost.heliumsdk.impl.R5MQvXxc;
import com.chartboost.heliumsdk.impl.ae2;

/**
 * Banner container that forwards every public call to the ae2 controller, which is given this view
 * and the ad unit id when it is built.
 */
public class TBannerView extends RelativeLayout {

    protected final ae2 bannerController;

    public TBannerView(Context context, String adUnitId) {
        super(context);
        bannerController = new ae2(context, this, adUnitId);
    }

    public void loadAd() {
        bannerController.Ejx6X72I();
    }

    public boolean isAdReady() {
        return bannerController.e26q2();
    }

    public void stopAutoRefresh() {
        // Passes false to l9DRwl1; this class offers no call that passes true again.
        bannerController.l9DRwl1(false);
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
        return bannerController.b5t03S04();
    }

    public int getFillAdType(){
        return bannerController.Dkc8WIb();
    }

    /**
     * 嵌套广告请求信息， 目前是人工设置这个数据。
     * **/
    public E489vxo6 getRequest(){
        bannerController.c28DT();
        return null;
    }


    public void destroy(){
        bannerController.y4();
    }

    public void setListener(R5MQvXxc listener) {
        if(null == bannerController) {
            return;
        }
        bannerController.Trp(listener);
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
        bannerController.Aj41Lys3(offlineAd);
    }

    /**
     * 用于设置广告的 Placement ID。
     */
    public void setPlacementId(String placementId) {
        if(null == bannerController) {
            return;
        }
        bannerController.qh6Tjhi(placementId);
    }

    /**
     * 嵌套广告请求信息， 目前是人工设置这个数据。
     * **/
    public void setRequest(E489vxo6 adInfo){
        bannerController.t2(adInfo);
    }

}
