package com.cloud.tornetra.sdk.api.adx;

import android.widget.RelativeLayout;

import com.chartboost.heliumsdk.impl.E489vxo6;
import com.chartboost.heliumsdk.impl.R5MQvXxc;
import com.chartboost.heliumsdk.impl.qh0;

/**
 * In this class isAdReady always returns false, so getAdStatus always returns -1.
 */
public class TSplashView extends RelativeLayout {

    /**
     * @return 0 广告就绪
     * -1 广告未就绪
     */
    @Deprecated
    public int getAdStatus() {
        int status = -1;
        if (isAdReady()) {
            status = 0;
        }
        return status;
    }
    public boolean isAdReady() {
        return false;
    }
    public double getBidPrice(){
        throw null;
    }

    public int getFillAdType(){
        throw null;
    }

    /**
     * 嵌套广告请求信息， 目前是人工设置这个数据。
     * **/
    public E489vxo6 getRequest(){
        throw null;
    }

    public void setListener(R5MQvXxc listener) {
        throw null;
    }

    /**
     * 设置是否使用离线广告。
     *
     * @param offlineAd 是否开启 offlineAd
     */
    public void setOfflineAd(boolean offlineAd) {
    }

    /**
     * 用于设置广告的 Placement ID。
     */
    public void setPlacementId(String placementId) {
        throw null;
    }

    public void setSkipListener(qh0 skipListener) {
        throw null;
    }


    /**
     * 嵌套广告请求信息， 目前是人工设置这个数据。
     * **/
    public void setRequest(E489vxo6 adInfo){
        throw null;
    }

    /**
     * Protected, so only subclasses or classes in this package can create an instance.
     */
    protected TSplashView() {
        super(null);
    }
}
