/*
 * Predicate that tests a Uri against a stored scheme. Combining with and, or and negate is
 * delegated to PredicateUtils.
 */
package com.chartboost.heliumsdk.impl;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriSchemePredicate implements Predicate {
    public final String scheme;

    public UriSchemePredicate(String str) {
        this.scheme = str;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateUtils.and(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // The argument is cast to Uri, so any other type throws ClassCastException.
        return IntentSanitizer.Builder.bj0d40n0(this.scheme, (Uri) obj);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }
}
