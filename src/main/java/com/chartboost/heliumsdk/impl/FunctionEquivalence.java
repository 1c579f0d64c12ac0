/*
 * Orders values of type F by applying a function to each one and comparing the two results with a
 * second Ordering. Both parts are fixed at construction and cannot be null. equals and hashCode
 * use the same pair, so two instances with equal functions and equal result orderings are equal
 * and hash alike.
 */
package com.chartboost.heliumsdk.impl;

import com.google.common.base.Preconditions;
import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.CheckForNull;

final class FunctionEquivalence<F, T> extends Ordering<F> implements Serializable {
    final ValueFunction<F, ? extends T> function;
    final Ordering<T> resultEquivalence;

    FunctionEquivalence(
            ValueFunction<F, ? extends T> function, Ordering<T> resultEquivalence) {
        // A null function or ordering throws NullPointerException here, so compare never has to
        // check for null.
        this.function = Preconditions.checkNotNull(function);
        this.resultEquivalence = Preconditions.checkNotNull(resultEquivalence);
    }

    @Override
    public int compare(F a, F b) {
        // The function is applied to both arguments on every call, with no caching, and the sign
        // comes wholly from resultEquivalence.
        return resultEquivalence.compare(function.apply(a), function.apply(b));
    }

    @Override
    public boolean equals(@CheckForNull Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof FunctionEquivalence) {
            FunctionEquivalence<?, ?> that = (FunctionEquivalence<?, ?>) obj;
            // Instances are equal only when both the function and the result ordering are equal,
            // which is the same pair that hashCode hashes.
            return function.equals(that.function) && resultEquivalence.equals(that.resultEquivalence);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(function, resultEquivalence);
    }

    @Override
    public String toString() {
        // If the ordering prints as "O" and the function as "f", this returns "O.onResultOf(f)".
        return resultEquivalence + ".onResultOf(" + function + ")";
    }
}
