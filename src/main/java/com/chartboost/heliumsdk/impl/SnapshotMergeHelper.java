/*
 * Static merge entry point for a Compose SnapshotMutationPolicy. It forwards every argument to
 * mergeRecords, which returns null for any input.
 */
package com.chartboost.heliumsdk.impl;

import androidx.compose.runtime.SnapshotMutationPolicy;

import org.jetbrains.annotations.Nullable;

public final class SnapshotMergeHelper<T> {
    public static Object merge(SnapshotMutationPolicy policy, Object previous, Object current, Object applied) {
        return mergeRecords(policy, previous, current, applied);
    }

    @Nullable
    public static Object mergeRecords(SnapshotMutationPolicy policy,
 Object previous, Object current, Object applied) {
        return null;
    }
}
