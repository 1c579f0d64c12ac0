/*
 * Fills in omitted arguments for a transformBy call, then forwards to ValueClassCalls.transformBy.
 * Mask 3 resets zoom to 1.0 and pan to a zero offset but keeps the given rotation.
 */
package com.chartboost.heliumsdk.impl;

import androidx.compose.foundation.gestures.TransformScope;
import androidx.compose.ui.geometry.OffsetKt;

public final class TransformScopeKt {
    // Default-argument bridge: each set bit of defaultsMask replaces the matching argument with its default
    public static void transformByDefault(TransformScope transformScope, float zoomChange, long panChange, float rotationChange, int defaultsMask, Object superMarker) {
        // A non-null marker never reaches the forwarding call and always ends in
        // UnsupportedOperationException.
        if (superMarker == null) {
            if ((defaultsMask & 1) != 0) {
                zoomChange = 1.0f;
            }
            if ((defaultsMask & 2) != 0) {
                panChange = OffsetKt.Offset(0f, 0f);
            }
            if ((defaultsMask & 4) != 0) {
                rotationChange = 0.0f;
            }
            ValueClassCalls.transformBy(transformScope, zoomChange, panChange, rotationChange);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: transformBy-d-4ec7I");
    }
}
