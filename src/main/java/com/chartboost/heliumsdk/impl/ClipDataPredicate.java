/*
 * Exposes a ClipData check as a stateless androidx Predicate singleton: test casts its argument to
 * ClipData and returns the result of IntentSanitizer.Builder.vk20WMc, while and, negate and or
 * build composed predicates through PredicateUtils.
 */
package com.chartboost.heliumsdk.impl;

import android.content.ClipData;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ClipDataPredicate implements Predicate {

    /**
     * A reference to the {@link ClipDataPredicate}
     */
    public static final ClipDataPredicate INSTANCE = new ClipDataPredicate();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private ClipDataPredicate() {
    }

    @Override
    public final boolean test(final Object clipData) {
        return IntentSanitizer.Builder.vk20WMc((ClipData) clipData);
    }

    @Override
    public Predicate and(final Predicate other) {
        return PredicateUtils.and(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public Predicate or(final Predicate other) {
        return PredicateUtils.or(this, other);
    }
}
