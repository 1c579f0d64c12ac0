/* Stand-in for the Pangle SDK (not served): what a native ad's load answers. */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

public interface PAGNativeAdLoadListener extends PAGLoadListener<PAGNativeAd> {
}
