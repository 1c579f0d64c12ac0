/* Stand-in for the Mintegral SDK (not served): a bid's answer, its fields as given. */
package com.mbridge.msdk.mbbid.out;

public class BidResponsed {
    private final String bidToken;
    private final String bidId;
    private final String price;
    private final String wn;
    private final String ln;
    private final String cur;

    public BidResponsed(String bidToken, String bidId, String price, String wn, String ln, String cur) {
        this.bidToken = bidToken;
        this.bidId = bidId;
        this.price = price;
        this.wn = wn;
        this.ln = ln;
        this.cur = cur;
    }

    public String getBidToken() {
        return bidToken;
    }

    public String getBidId() {
        return bidId;
    }

    public String getPrice() {
        return price;
    }

    public String getWn() {
        return wn;
    }

    public String getLn() {
        return ln;
    }

    public String getCur() {
        return cur;
    }
}
