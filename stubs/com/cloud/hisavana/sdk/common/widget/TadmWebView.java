// Stand-in for the Hisavana SDK's ad-markup WebView (the SDK is not served): a plain WebView.
package com.cloud.hisavana.sdk.common.widget;

import android.content.Context;
import android.webkit.WebView;

public class TadmWebView extends WebView {
    public TadmWebView(Context context) {
        super(context);
    }
}
