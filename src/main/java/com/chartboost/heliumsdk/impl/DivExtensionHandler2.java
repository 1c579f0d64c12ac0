/*
 * Contract for handling a tooltip action on a Div2View: handleAction takes the view, the tooltip
 * and a flag, and returns a boolean. The two deprecated legacy entry points stay available. An
 * optional Callback2 receives start and end notices for an action.
 */
package com.chartboost.heliumsdk.impl;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.div.core.view2.Div2View;

public interface DivExtensionHandler2 {
    /**
     * Refers to the shared instance in DefaultDivExtensionHandlers, so every use of EMPTY is the
     * same object.
     */
    public static final DivExtensionHandler2 EMPTY = DefaultDivExtensionHandlers.EMPTY;

    public interface Callback2 {
        void onActionEnd(@NonNull Div2View div2View, @NonNull View view, @NonNull Tooltip tooltip);

        void onActionStart(@NonNull Div2View div2View, @NonNull View view, @NonNull Tooltip tooltip);
    }

    boolean handleAction(@NonNull Div2View div2View, @NonNull View view, @NonNull Tooltip tooltip, boolean z);

    @Deprecated
    boolean handleActionLegacy(@NonNull Div2View div2View, @NonNull View view, @NonNull Tooltip tooltip);

    @Deprecated
    boolean handleClickLegacy(@NonNull View view, @NonNull Tooltip tooltip);

    /**
     * May be null, so callers must check it before calling onActionStart or onActionEnd.
     */
    @Nullable
    Callback2 getCallback();
}
