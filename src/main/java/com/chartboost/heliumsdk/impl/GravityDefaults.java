package com.chartboost.heliumsdk.impl;

import android.graphics.Color;
import android.view.Gravity;

/** Defaults of ViewStyle's getters and the base style of CircularProgressViewFactory. */
public final class GravityDefaults {
    public static final int defaultAlignment = Gravity.CENTER;
    public static final int defaultTextColor = Color.WHITE;

    /** A progress view centred in its parent, 50 by 50 dp; a shown style's set values win over it. */
    public static final ViewStyle DEFAULT_STYLE = new ViewStyle();

    static {
        DEFAULT_STYLE.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        DEFAULT_STYLE.setVerticalGravity(Gravity.CENTER_VERTICAL);
        DEFAULT_STYLE.setWidth(50);
        DEFAULT_STYLE.setHeight(50);
    }

    private GravityDefaults() {
    }
}
