package com.ironsource.adqualitysdk.sdk.webview;

/** The context in which ClientHandler.dispatch is called; no caller reads a member of it. */
public interface InvokeContext {
}
