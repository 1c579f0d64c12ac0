/*
 * Adapts the query-info generation callback to ResultCallback3.
 */
package com.chartboost.heliumsdk.impl;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class QueryInfoCallback2 extends QueryInfoGenerationCallback {
    private String adUnitId;
    private ResultCallback3 listener;

    public QueryInfoCallback2(String str, ResultCallback3 resultCallback3) {
        this.adUnitId = str;
        this.listener = resultCallback3;
    }

    @Override // com.google.android.gms.ads.query.QueryInfoGenerationCallback
    public void onFailure(String str) {
        this.listener.onFailure(str);
    }

    @Override // com.google.android.gms.ads.query.QueryInfoGenerationCallback
    public void onSuccess(QueryInfo queryInfo) {
        // The stored ad unit id is passed with the query string and the full QueryInfo, so the
        // listener can match the result to its request.
        this.listener.onSuccess(this.adUnitId, queryInfo.getQuery(), queryInfo);
    }
}
