// Stand-in for the Hisavana ad SDK's bidding result bean (the SDK is not served): the price bid.
package com.cloud.hisavana.sdk.data.bean.response;

import java.io.Serializable;

public class BidInfo implements Serializable {
    private double price;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
