/*
 * Singleton androidx Predicate whose test casts its argument to Uri and leaves the decision to
 * IntentSanitizer.Builder.fI; the and, negate and or combinators come from PredicateUtils with
 * this instance as one operand.
 */
package com.chartboost.heliumsdk.impl;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SafeUriPredicate implements Predicate {
    public static final SafeUriPredicate INSTANCE = new SafeUriPredicate();

    private SafeUriPredicate() {
    }

    /**
     * @see Predicate#and(Predicate)
     */
    @Override
    public Predicate and(Predicate other) {
        return PredicateUtils.and(this, other);
    }

    /**
     * @see Predicate#negate()
     */
    @Override
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }

    /**
     * @see Predicate#or(Predicate)
     */
    @Override
    public Predicate or(Predicate other) {
        return PredicateUtils.or(this, other);
    }

    @Override
    public final boolean test(Object uri) {
        // A non-Uri argument throws ClassCastException here.
        return IntentSanitizer.Builder.fI((Uri) uri);
    }
}
