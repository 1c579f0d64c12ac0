/*
 * Stateless singleton Predicate over Uri values. test hands the Uri to
 * IntentSanitizer.Builder.OvzgN8Tv and returns its result, while and, negate and or are built by
 * PredicateDefaults.
 */
package com.chartboost.heliumsdk.impl;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriPredicate implements Predicate {
    public static final UriPredicate INSTANCE = new UriPredicate();

    private UriPredicate() {}

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }

    /**
     * The cast means any non-Uri argument throws ClassCastException.
     */
    @Override
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.OvzgN8Tv((Uri) obj);
    }
}
