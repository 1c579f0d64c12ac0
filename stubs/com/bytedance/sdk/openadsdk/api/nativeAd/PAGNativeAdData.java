/* Stand-in for the Pangle SDK (not served): a native ad's assets: plain texts, no icon address, and a plain logo view. */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGNativeAdData {
    public String getTitle() {
        return "Title";
    }

    public String getDescription() {
        return "Description";
    }

    public PAGImageItem getIcon() {
        return new PAGImageItem("");
    }

    public String getButtonText() {
        return "Open";
    }

    public View getAdLogoView() {
        return new ImageView(PAGSdk.getContext());
    }
}
