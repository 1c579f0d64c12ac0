package com.cloud.tornetra.sdk.api.adx;

import android.content.Context;
import android.widget.RelativeLayout;

import com.chartboost.heliumsdk.impl.AdListener3;
import com.chartboost.heliumsdk.impl.EmptyStub;
import com.chartboost.heliumsdk.impl.SkipListener;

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
    public EmptyStub getRequest(){
        throw null;
    }

    public void setListener(AdListener3 listener) {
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

    public void setSkipListener(SkipListener skipListener) {
        throw null;
    }


    /**
     * 嵌套广告请求信息， 目前是人工设置这个数据。
     * **/
    public void setRequest(EmptyStub adInfo){
        throw null;
    }

    /**
     * Protected, so only subclasses or classes in this package can create an instance. A view
     * needs its context: a null one failed in View's constructor, so no instance could be made.
     */
    protected TSplashView(Context context) {
        super(context);
    }
}
