// Stand-in for the Hisavana ad SDK's code seat config (the SDK is not served): per ad unit, the
// offline switch, the show limit and count, and the carousel's interval (s) and length.
package com.cloud.hisavana.sdk.data.bean.response;

import java.io.Serializable;

public class ConfigCodeSeatDTO implements Serializable {
    private String codeSeatId;
    private boolean offlineAdEnable;
    private int adShowCountLimit = -1;
    private int currentShowTimes;
    private int carouselTime;
    private int carouselCount;

    public String getCodeSeatId() {
        return codeSeatId;
    }

    public boolean isOfflineAdEnable() {
        return offlineAdEnable;
    }

    public int getAdShowCountLimit() {
        return adShowCountLimit;
    }

    public int getCurrentShowTimes() {
        return currentShowTimes;
    }

    public int getCarouselTime() {
        return carouselTime;
    }

    public int getCarouselCount() {
        return carouselCount;
    }
}
