// Stand-in for SafeDK's creative-info hooks, which its build tool injects into the app's WebView
// clients and video players. It records nothing: each hook hands back the response it was given.
package com.safedk.android.analytics.brandsafety.creatives;

import android.media.MediaPlayer;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public final class CreativeInfoManager {
    private CreativeInfoManager() {
    }

    public static void onResourceLoaded(String sdkPackage, WebView webView, String url) {
    }

    public static void onWebViewPageFinished(String sdkPackage, WebView webView, String url) {
    }

    public static void onVideoCompleted(String sdkPackage, MediaPlayer player) {
    }

    public static WebResourceResponse onWebViewResponse(String sdkPackage, String url, WebResourceResponse response) {
        return response;
    }

    public static WebResourceResponse onWebViewResponseWithHeaders(String sdkPackage, WebView webView,
            WebResourceRequest request, WebResourceResponse response) {
        return response;
    }
}
