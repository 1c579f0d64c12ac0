/*
 * A singleton Ordering that compares values by their own compareTo and rejects nulls with
 * checkNotNull. reverse returns a shared reverse-natural ordering.
 */
package com.chartboost.heliumsdk.impl;

import com.google.common.base.Preconditions;
import com.google.common.collect.Ordering;

import java.io.Serializable;

final class NaturalOrdering extends Ordering<Comparable<?>> implements Serializable {
    static final NaturalOrdering INSTANCE = new NaturalOrdering();

    @Override
    public int compare(Comparable<?> comparable, Comparable<?> comparable2) {
        Preconditions.checkNotNull(comparable);
        Preconditions.checkNotNull(comparable2);
        // The raw cast lets values of any types through; when the types don't match, compareTo
        // throws ClassCastException.
        return ((Comparable) comparable).compareTo(comparable2);
    }

    private NaturalOrdering() {
    }

    @Override
    public <S extends Comparable<?>> Ordering<S> reverse() {
        return (Ordering<S>) (Ordering) ReverseNaturalOrdering.NATURAL_REVERSE;
    }

    public String toString() {
        return "Ordering.natural()";
    }
}
