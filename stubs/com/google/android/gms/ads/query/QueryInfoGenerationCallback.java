package com.google.android.gms.ads.query;

/** Stand-in for Google Mobile Ads (not served as a jar): the callback of a query's generation. */
public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String error) {
    }
}
