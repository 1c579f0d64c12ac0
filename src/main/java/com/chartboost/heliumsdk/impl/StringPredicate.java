/*
 * A single shared Predicate that casts its argument to String and hands it to
 * IntentSanitizer.Builder.Oj. Its and, negate and or methods delegate to PredicateUtils, with this
 * instance as one of the operands.
 */
package com.chartboost.heliumsdk.impl;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class StringPredicate implements Predicate {
    /**
     * The private constructor makes INSTANCE the only instance.
     */
    public final static StringPredicate INSTANCE = new StringPredicate();

    private StringPredicate()
    {
    }

    @Override
    public Predicate and(Predicate after) {
        return PredicateUtils.and(this, after);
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
    public final boolean test(Object obj) {
        // A non-String argument throws ClassCastException here; null passes the cast and is handed
        // on as it is.
        String str = (String) obj;
        return IntentSanitizer.Builder.Oj(str);
    }
}
