// Stand-in for the SafeDK instrumentation bridge that wraps okhttp, URLConnection and WebView calls: it makes the
// call itself.
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Each method here only forwards the call, while SafeDK's own bridge also watches these calls to
 * attribute network traffic to each ad SDK.
 */
public final class ChartboostNetworkBridge {
    private ChartboostNetworkBridge() {
    }

    public static void okhttp3CallEnqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }

    public static ResponseBody okhttp3Response_body(Response response) {
        return response.body();
    }

    public static InputStream urlConnectionGetInputStream(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    public static void webviewLoadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    public static void webviewLoadDataWithBaseURL(WebView webView, String baseUrl, String data, String mimeType,
            String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
