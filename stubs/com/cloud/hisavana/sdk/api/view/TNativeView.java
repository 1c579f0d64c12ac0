// Stand-in for the Hisavana SDK's native ad view (the SDK is not served): it keeps the icon, media
// and AdChoices views handed to it and the ad they show; it draws nothing itself.
package com.cloud.hisavana.sdk.api.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chartboost.heliumsdk.impl.AdResponseState;

public class TNativeView extends FrameLayout {
    private ImageView iconView;
    private MediaView mediaView;
    private ImageView.ScaleType mediaScaleType;
    private AdChoicesView adChoiceView;
    private AdResponseState nativeInfo;

    public TNativeView(Context context) {
        super(context);
    }

    public void setIconView(ImageView view) {
        iconView = view;
    }

    public void setMediaView(MediaView view, ImageView.ScaleType scaleType) {
        mediaView = view;
        mediaScaleType = scaleType;
    }

    public void setAdChoiceView(AdChoicesView view) {
        adChoiceView = view;
    }

    public void setupViews(AdResponseState info) {
        nativeInfo = info;
    }

    public AdResponseState getNativeInfo() {
        return nativeInfo;
    }
}
