/*
 * Adapts an android UriMatcher to an androidx Predicate over Uri: the matcher given to the
 * constructor is kept, and each test call wraps it with UriMatcherCompat.asPredicate and evaluates
 * the result.
 */
package com.chartboost.heliumsdk.impl;

import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.content.UriMatcherCompat;
import androidx.core.util.Predicate;

public final class UriMatcherPredicate implements Predicate {
    public final UriMatcher matcher;

    public UriMatcherPredicate(final UriMatcher matcher) {
        this.matcher = matcher;
    }

    @Override
    public final boolean test(final Object uri) {
        // The cast means a non-Uri argument throws ClassCastException. Matching is delegated to
        // UriMatcherCompat's predicate.
        return UriMatcherCompat.asPredicate(matcher).test((Uri) uri);
    }

    /**
     * and, negate and or only forward to Predicate's default methods, so composition behaves as
     * the interface defines it.
     */
    @Override
    public Predicate and(final Predicate other) {
        return Predicate.super.and(other);
    }

    @Override
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public Predicate or(final Predicate other) {
        return Predicate.super.or(other);
    }
}
