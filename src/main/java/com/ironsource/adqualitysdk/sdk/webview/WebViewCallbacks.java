package com.ironsource.adqualitysdk.sdk.webview;

import android.webkit.WebViewClient;

/** A WebViewClient that wraps the app's own client. */
public interface WebViewCallbacks {
    WebViewClient getPrimaryClient();
}
