/* Stand-in for the Pangle SDK (not served): a native ad's assets: the texts of the fill that answered its load, the icon address that a test's own call had set by then (none by default), and a plain logo view. */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGNativeAdData {
    private static String iconUrl = "";
    private final String[] texts = PAGSdk.nativeTexts();
    private final String icon = iconUrl;

    /** For tests: the icon address of the native ads filled from now on. */
    public static void setIconUrl(String url) {
        iconUrl = url;
    }

    public String getTitle() {
        return texts[0];
    }

    public String getDescription() {
        return texts[1];
    }

    public PAGImageItem getIcon() {
        return new PAGImageItem(icon);
    }

    public String getButtonText() {
        return texts[2];
    }

    public View getAdLogoView() {
        return new ImageView(PAGSdk.getContext());
    }
}
