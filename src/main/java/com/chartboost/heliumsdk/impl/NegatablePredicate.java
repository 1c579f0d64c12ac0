package com.chartboost.heliumsdk.impl;

import androidx.core.util.Predicate;

public final class NegatablePredicate implements Predicate {
    public final Predicate predicate;

    public NegatablePredicate(Predicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object object) {
        // All four methods delegate to PredicateDefaults; and, or and negate pass this wrapper,
        // not the inner predicate.
        return PredicateDefaults.evaluate(predicate, object);
    }

    @Override
    public Predicate and(Predicate other) {
        return PredicateDefaults.and(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateDefaults.or(this, other);
    }
}
