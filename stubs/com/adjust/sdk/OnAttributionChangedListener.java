// Stand-in for the Adjust attribution SDK, which no registry serves: told of each new attribution.
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
