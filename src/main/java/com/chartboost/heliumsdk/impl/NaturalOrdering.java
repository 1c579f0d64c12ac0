package com.chartboost.heliumsdk.impl;

import java.io.Serializable;

final class NaturalOrdering extends BaseOrdering<Comparable<?>> implements Serializable {
    static final NaturalOrdering INSTANCE = new NaturalOrdering();

    @Override
    public int compare(Comparable<?> comparable, Comparable<?> comparable2) {
        Checks.checkNotNull(comparable);
        Checks.checkNotNull(comparable2);
        return ((Comparable) comparable).compareTo(comparable2);
    }

    private NaturalOrdering() {
    }

    @Override
    public <S extends Comparable<?>> BaseOrdering<S> reverse() {
        return (BaseOrdering<S>) (BaseOrdering) ReverseNaturalOrdering.INSTANCE;
    }

    public String toString() {
        return "Ordering.natural()";
    }
}
