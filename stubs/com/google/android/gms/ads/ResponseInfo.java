package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served as a jar): how a load was filled: the mediation adapter's class and its source. */
public class ResponseInfo {
    private final String mediationAdapterClassName;
    private final AdapterResponseInfo loadedAdapterResponseInfo;

    public ResponseInfo(String mediationAdapterClassName, AdapterResponseInfo loadedAdapterResponseInfo) {
        this.mediationAdapterClassName = mediationAdapterClassName;
        this.loadedAdapterResponseInfo = loadedAdapterResponseInfo;
    }

    /** A fill by AdMob's own network. */
    public static ResponseInfo admob() {
        return new ResponseInfo(com.google.ads.mediation.admob.AdMobAdapter.class.getName(), new AdapterResponseInfo("AdMob Network"));
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }
}
