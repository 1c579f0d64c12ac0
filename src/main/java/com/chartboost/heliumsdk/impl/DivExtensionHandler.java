package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

import com.yandex.div.core.view2.Div2View;

@Deprecated
public interface DivExtensionHandler {
    /**
     * Extensions bindings.
     *
     * @param div  - div object will extension
     * @param view - div view
     */
    void bindExtension(@NonNull DivItem div, @NonNull Div2View view, @NonNull DivExtensionCallback callback);

    DivExtensionHandler DEFAULT = DivExtensionDefaults::bind;

    interface DivExtensionCallback {
    }
}
