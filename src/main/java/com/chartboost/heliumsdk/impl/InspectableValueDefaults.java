/*
 * Static helpers that give empty results for any InspectableValue: no value, no name and no
 * elements.
 */
package com.chartboost.heliumsdk.impl;

import androidx.compose.ui.platform.InspectableValue;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InspectableValueDefaults {
    /**
     * Each public getter delegates to its OrNull or inspectable variant, so getValue and getName
     * always return null and getElements always returns an empty sequence.
     */
    public static Object getValue(InspectableValue inspectableValue) {
        return getValueOrNull(inspectableValue);
    }

    @Nullable
    public static Object getValueOrNull(InspectableValue valueOrNull) {
        return null;
    }

    public static String getName(InspectableValue name) {
        return getNameOrNull(name);
    }

    @Nullable
    public static String getNameOrNull(InspectableValue nameOrNull) {
        return null;
    }

    public static Sequence getElements(InspectableValue elements) {
        return getInspectableElements(elements);
    }

    @NotNull
    public static Sequence getInspectableElements(InspectableValue $this$inspectableElements) {
        return SequencesKt.emptySequence();
    }
}
