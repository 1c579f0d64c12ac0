/*
 * Specializes Callback2 to WebView and adds no members of its own.
 */
package com.chartboost.heliumsdk.impl;

import android.webkit.WebView;

public interface WebViewCallback extends Callback2<WebView> {
}
