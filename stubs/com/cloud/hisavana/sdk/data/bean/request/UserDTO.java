// Stand-in for the Hisavana SDK's request bean (the SDK is not served): the user part of a request.
package com.cloud.hisavana.sdk.data.bean.request;

import java.io.Serializable;

public class UserDTO implements Serializable {
    private String baseStation;
    private double latitude;
    private double longitude;
    private long coordTime;

    public void setBaseStation(String baseStation) {
        this.baseStation = baseStation;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCoordTime(long coordTime) {
        this.coordTime = coordTime;
    }
}
