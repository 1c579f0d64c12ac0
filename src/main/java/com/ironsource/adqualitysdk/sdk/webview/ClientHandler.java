package com.ironsource.adqualitysdk.sdk.webview;

import java.util.List;

/** Answers a call by its name. */
public interface ClientHandler {
    Object dispatch(String name, List<Object> args, InvokeContext context);
}
