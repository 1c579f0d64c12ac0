/*
 * Sends each tracking URL of a list as an asynchronous GET on one shared OkHttp client. Malformed
 * URLs and network failures are logged under the "ssp" tag and never stop the other URLs.
 */
package com.chartboost.heliumsdk.impl;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Calls an ad's tracking links (a GET each, in the background); a failure is logged. */
public final class TrackingUrlDispatcher {
    /**
     * One client serves every dispatch, so its connection pool and worker threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private TrackingUrlDispatcher() {
    }

    public static void dispatch(List<String> urls, AdsDTO ad, DownUpPoint point) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            Request request;
            try {
                // The builder throws IllegalArgumentException for a string that is not an http or
                // https URL.
                request = new Request.Builder().url(url).build();
            } catch (IllegalArgumentException e) {
                DefaultTagHolder.getInstance().e("ssp", "invalid tracking url " + url);
                continue;
            }
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    DefaultTagHolder.getInstance().e("ssp", "tracking failed " + url + ": " + e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // The body is never read, so closing the response releases its connection.
                    response.close();
                }
            });
        }
    }
}
