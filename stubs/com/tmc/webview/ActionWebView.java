// Stand-in for the vuid SDK's web view (com.tmc.webview), which no registry serves: a plain WebView
// that, when made, takes the JS interfaces and the web client registered before, and runs JavaScript.
package com.tmc.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActionWebView extends WebView {
    private static final Map<String, Object> interfaces = new LinkedHashMap<>();
    private static WebViewClient defaultClient;

    public ActionWebView(Context context) {
        this(context, null);
    }

    public ActionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        for (Map.Entry<String, Object> entry : interfaces.entrySet()) {
            addJavascriptInterface(entry.getValue(), entry.getKey());
        }
        if (defaultClient != null) {
            setWebViewClient(defaultClient);
        }
    }

    /** Registers a JS interface under its name for the web views made after. */
    public static void addJavascriptInterface(String name, Object object) {
        interfaces.put(name, object);
    }

    /** The web client of the web views made after. */
    public static void setDefaultWebViewClient(WebViewClient client) {
        defaultClient = client;
    }
}
