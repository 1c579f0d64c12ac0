package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads (not served as a jar): a bidding query. generate answers at once,
 * with a query naming the format, or with the failure that a test set.
 */
public class QueryInfo {
    private static volatile String failure;

    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    /** Makes every generate fail with the message until it is set back to null. */
    public static void setFailure(String message) {
        failure = message;
    }

    public static void generate(Context context, AdFormat format, AdRequest adRequest, QueryInfoGenerationCallback callback) {
        String error = failure;
        if (error != null) {
            callback.onFailure(error);
        } else {
            callback.onSuccess(new QueryInfo("query-" + format.name()));
        }
    }

    public String getQuery() {
        return query;
    }
}
