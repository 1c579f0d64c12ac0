package com.ironsource.adqualitysdk.sdk.webview;

/** Shared state of WebViewClientDelegate's keyed decoder: its lock, loop index, current char and shift. */
final class CipherBuffer {
    static final Object lock = new Object();
    static int index;
    static char current;
    static int shift;

    private CipherBuffer() {
    }
}
