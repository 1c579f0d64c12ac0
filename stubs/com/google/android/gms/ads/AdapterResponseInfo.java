package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served as a jar): the network adapter that filled an ad. */
public class AdapterResponseInfo {
    private final String adSourceName;

    public AdapterResponseInfo(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    public String getAdSourceId() {
        return adSourceName;
    }
}
