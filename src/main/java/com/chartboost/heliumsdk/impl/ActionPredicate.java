/*
 * Treats a stored string as a predicate over Uri values: test casts its argument to Uri and hands
 * it, with the string, to IntentSanitizer.Builder.w17FM. The and, negate and or methods build
 * composed predicates through PredicateUtils.
 */
package com.chartboost.heliumsdk.impl;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ActionPredicate implements Predicate {
    public final String action;

    public ActionPredicate(final String action) {
        this.action = action;
    }

    @Override
    public Predicate and(final Predicate predicate) {
        return PredicateUtils.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public Predicate or(final Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }

    @Override
    public final boolean test(final Object value) {
        // An argument that is not a Uri (or a subclass) makes this cast throw ClassCastException
        // before w17FM runs.
        return IntentSanitizer.Builder.w17FM(this.action, (Uri) value);
    }
}
