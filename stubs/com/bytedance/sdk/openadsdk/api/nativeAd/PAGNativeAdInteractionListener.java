/* Stand-in for the Pangle SDK (not served): what a shown native ad reports. */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;

public interface PAGNativeAdInteractionListener extends PAGAdInteractionListener {
}
