/*
 * Predicate that matches objects equal to a fixed string. and, negate and or only forward to the
 * interface defaults.
 */
package com.chartboost.heliumsdk.impl;

import androidx.core.util.Predicate;

public final class StringEqualsPredicate implements Predicate {
    public final String expected;

    public StringEqualsPredicate(String string) {
        this.expected = string;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    /**
     * A non-String argument throws ClassCastException, a null argument gives false, and a null
     * expected throws NullPointerException.
     */
    @Override
    public final boolean test(Object obj) {
        return this.expected.equals((String) obj);
    }
}
