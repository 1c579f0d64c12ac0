/* Stand-in for the Pangle SDK (not served): what every format's ad shares: its media extra info (the bid price) and the win
 * and loss notices, which it keeps for a test to read. */
package com.bytedance.sdk.openadsdk.api;

import java.util.Map;

public abstract class PAGBidAd {
    private Map<String, Object> mediaExtraInfo;
    private Double winPrice;
    private Double lossPrice;
    private String lossReason;
    private String lossWinner;

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        this.mediaExtraInfo = mediaExtraInfo;
    }

    public void win(Double price) {
        winPrice = price;
    }

    public void loss(Double price, String reason, String winBidder) {
        lossPrice = price;
        lossReason = reason;
        lossWinner = winBidder;
    }

    public Double getWinPrice() {
        return winPrice;
    }

    public Double getLossPrice() {
        return lossPrice;
    }

    public String getLossReason() {
        return lossReason;
    }

    public String getLossWinner() {
        return lossWinner;
    }
}
