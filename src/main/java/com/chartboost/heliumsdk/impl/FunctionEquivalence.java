package com.chartboost.heliumsdk.impl;

import java.io.Serializable;

import javax.annotation.CheckForNull;

final class FunctionEquivalence<F, T> extends Equivalence2<F> implements Serializable {
    final ValueFunction<F, ? extends T> function;
    final Equivalence2<T> resultEquivalence;

    FunctionEquivalence(
            ValueFunction<F, ? extends T> function, Equivalence2<T> resultEquivalence) {
        this.function = Preconditions2.checkNotNull(function);
        this.resultEquivalence = Preconditions2.checkNotNull(resultEquivalence);
    }

    @Override
    public int compare(F a, F b) {
        return resultEquivalence.compare(function.apply(a), function.apply(b));
    }

    @Override
    public boolean equals(@CheckForNull Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof FunctionEquivalence) {
            FunctionEquivalence<?, ?> that = (FunctionEquivalence<?, ?>) obj;
            return function.equals(that.function) && resultEquivalence.equals(that.resultEquivalence);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hashCode(function, resultEquivalence);
    }

    @Override
    public String toString() {
        return resultEquivalence + ".onResultOf(" + function + ")";
    }
}
