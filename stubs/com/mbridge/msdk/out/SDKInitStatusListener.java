/* Stand-in for the Mintegral SDK (not served): the start's answer. */
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String message);
}
