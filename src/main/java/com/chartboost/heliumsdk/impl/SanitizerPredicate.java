/*
 * Singleton androidx.core Predicate whose test hands each object to IntentSanitizer.Builder.Trp.
 * negate, and, and or build composed predicates through PredicateUtils, so the results still call
 * this test.
 */
package com.chartboost.heliumsdk.impl;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SanitizerPredicate implements Predicate {
    public static final SanitizerPredicate INSTANCE = new SanitizerPredicate();

    private SanitizerPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.Trp(obj);
    }

    @Override // androidx.core.util.Predicate
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override // androidx.core.util.Predicate
    public Predicate and(Predicate predicate) {
        return PredicateUtils.and(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public Predicate or(Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }
}
