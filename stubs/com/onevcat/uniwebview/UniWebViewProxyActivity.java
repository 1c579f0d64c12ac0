// Stand-in for the UniWebView plugin's proxy activity (com.onevcat.uniwebview), whose events
// WebViewHandler receives. An empty activity: it forwards nothing.
package com.onevcat.uniwebview;

import android.app.Activity;

public class UniWebViewProxyActivity extends Activity {
}
