/* Stand-in for the Pangle SDK (not served): an app-open ad's request; it carries nothing the stand-in reads. */
package com.bytedance.sdk.openadsdk.api.open;

public class PAGAppOpenRequest {
    public void setTimeout(int timeout) {
    }
}
