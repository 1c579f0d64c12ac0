// Stand-in for the Hisavana ad SDK's bidding result bean (the SDK is not served): the price bid,
// for which code seat and creative, its token and currency.
package com.cloud.hisavana.sdk.data.bean.response;

import java.io.Serializable;

public class BidInfo implements Serializable {
    private double price;
    private String codeSeatId;
    private String adCreativeId;
    private String biddingToken;
    private String currency;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCodeSeatId() {
        return codeSeatId;
    }

    public void setCodeSeatId(String codeSeatId) {
        this.codeSeatId = codeSeatId;
    }

    public String getAdCreativeId() {
        return adCreativeId;
    }

    public void setAdCreativeId(String adCreativeId) {
        this.adCreativeId = adCreativeId;
    }

    public String getBiddingToken() {
        return biddingToken;
    }

    public void setBiddingToken(String biddingToken) {
        this.biddingToken = biddingToken;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
