/* Stand-in for the Pangle SDK (not served): what a load answers: the ad, or an error. */
package com.bytedance.sdk.openadsdk.api;

public interface PAGLoadListener<T> {
    void onError(int code, String message);

    void onAdLoaded(T ad);
}
