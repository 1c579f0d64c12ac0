/* Stand-in for the Pangle SDK (not served): an interstitial ad's request; it carries nothing the stand-in reads. */
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialRequest {
}
