/*
 * Both setters have empty bodies, so calls leave the given slider config unchanged and ignore the
 * value.
 */
package com.chartboost.heliumsdk.impl;

import com.yandex.div.internal.widget.slider.SliderView;

import org.jetbrains.annotations.Nullable;

public final class SliderViewEventsKt {
    public static void setNullableValue(SliderView.OvzgN8Tv config, @Nullable Float f) {
    }

    public static void setValue(SliderView.OvzgN8Tv config, float f) {
    }
}
