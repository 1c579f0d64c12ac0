/*
 * Adapts a java.util.function.Predicate to the androidx Predicate interface by casting each tested
 * object to ClipData.Item before delegating. Composition calls fall back to the androidx interface
 * defaults.
 */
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
        return Predicate.super.and(other);
    }

    @Override
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public Predicate or(Predicate other) {
        return Predicate.super.or(other);
    }

    @Override
    public final boolean test(Object t) {
        // A non-null argument that is not a ClipData.Item throws ClassCastException here.
        return delegate.test((ClipData.Item) t);
    }
}
