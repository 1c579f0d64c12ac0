/*
 * Stateless singleton predicate over ComponentName values: test casts its argument and passes it
 * to IntentSanitizer.Builder.y305, while and, negate and or hand composition to PredicateUtils.
 */
package com.chartboost.heliumsdk.impl;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ComponentNamePredicate implements Predicate {
    public static final ComponentNamePredicate INSTANCE = new ComponentNamePredicate();

    private ComponentNamePredicate() {
    }

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateUtils.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }

    @Override
    public final boolean test(Object componentName) {
        return IntentSanitizer.Builder.y305((ComponentName) componentName);
    }
}
