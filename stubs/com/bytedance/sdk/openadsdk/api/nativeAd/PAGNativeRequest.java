/* Stand-in for the Pangle SDK (not served): a native ad's request; it carries nothing the stand-in reads. */
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGNativeRequest {
}
