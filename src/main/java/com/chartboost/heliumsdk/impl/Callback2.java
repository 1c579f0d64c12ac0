package com.chartboost.heliumsdk.impl;

/**
 * A callback typed by its value (WebViewCallback fixes it to WebView). No file calls a member of
 * it, so it declares none.
 */
public interface Callback2<T> {
}
