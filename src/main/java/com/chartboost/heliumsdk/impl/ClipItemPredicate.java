package com.chartboost.heliumsdk.impl;

import android.content.ClipData;

import androidx.core.util.Predicate;

public final class ClipItemPredicate implements Predicate {

    public final java.util.function.Predicate delegate;


    public ClipItemPredicate(java.util.function.Predicate delegate) {
        this.delegate = delegate;
    }


    @Override
    public Predicate and(Predicate other) {
        return PredicateUtils.and(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateUtils.or(this, other);
    }

    @Override
    public final boolean test(Object t) {
        return delegate.test((ClipData.Item) t);
    }
}
