package com.ironsource.adqualitysdk.sdk.webview;

/** Shared state of WebViewClientDelegate's string decoder: its lock and loop index. */
final class DecodeBuffer {
    static final Object lock = new Object();
    static int index;

    private DecodeBuffer() {
    }
}
