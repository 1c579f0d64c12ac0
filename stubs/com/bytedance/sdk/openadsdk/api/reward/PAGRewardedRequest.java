/* Stand-in for the Pangle SDK (not served): a rewarded ad's request; it carries nothing the stand-in reads. */
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardedRequest {
}
