/* Stand-in for the Pangle SDK (not served): what an app-open ad's load answers. */
package com.bytedance.sdk.openadsdk.api.open;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

public interface PAGAppOpenAdLoadListener extends PAGLoadListener<PAGAppOpenAd> {
}
