/*
 * Wraps an androidx Predicate and forwards test to it; the and, negate and or overrides only call
 * the interface defaults.
 */
package com.chartboost.heliumsdk.impl;

import androidx.core.util.Predicate;

public final class NegatablePredicate implements Predicate {
    /**
     * Set once in the constructor and never checked, so a null predicate makes test throw
     * NullPointerException.
     */
    public final Predicate predicate;

    public NegatablePredicate(Predicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object object) {
        // and, or and negate combine this wrapper, not the inner predicate.
        return predicate.test(object);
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
}
