// Stand-in for the Hisavana SDK's full-screen ad screen (the SDK is not served): a plain activity
// that holds the ad-markup WebView handed to it; it draws and broadcasts nothing.
package com.cloud.hisavana.sdk.common.activity;

import android.app.Activity;
import android.webkit.WebView;

public class TAdInterstitialActivity extends Activity {
    public static WebView F6;
}
