/* Stand-in for the Pangle SDK (not served): what a shown ad reports. */
package com.bytedance.sdk.openadsdk.api;

public interface PAGAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
