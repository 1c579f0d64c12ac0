package com.chartboost.heliumsdk.impl;

import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.content.UriMatcherCompat;
import androidx.core.util.Predicate;

/**
 * Holds the matcher by reference, so later changes to it affect this predicate.
 */
public final class UriMatcherPredicate implements Predicate {
    public final UriMatcher matcher;

    public UriMatcherPredicate(final UriMatcher matcher) {
        this.matcher = matcher;
    }

    @Override
    public final boolean test(final Object uri) {
        // The cast means a non-Uri argument throws ClassCastException. Matching is delegated to
        // UriMatcherCompat.Oj.
        return UriMatcherCompat.Oj(matcher, (Uri) uri);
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
