/* Stand-in for the Tex ad SDK (not served): the answer to its start. */
package com.texad.android;

public interface SdkInitializationListener {
    void failure(String errorMsg);

    void successful();
}
