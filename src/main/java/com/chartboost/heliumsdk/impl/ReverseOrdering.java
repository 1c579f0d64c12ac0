/*
 * Guava Ordering that reverses a wrapped forward ordering by swapping compare's arguments.
 * Reversing it again hands back the wrapped ordering itself, so no reverse-of-reverse chains build
 * up. Two instances are equal when their forward orderings are equal.
 */
package com.chartboost.heliumsdk.impl;

import com.google.common.base.Preconditions;
import com.google.common.collect.Ordering;

import java.io.Serializable;

import javax.annotation.CheckForNull;

final class ReverseOrdering<T> extends Ordering<T> implements Serializable {

	final Ordering<? super T> forwardOrdering;

	ReverseOrdering(Ordering<? super T> equivalence) {
		this.forwardOrdering = Preconditions.checkNotNull(equivalence);
	}

	@Override
	public int compare(T t, T t2) {
		// With the arguments swapped, an ordering that ranks 1 before 2 now ranks 2 before 1.
		return this.forwardOrdering.compare(t2, t);
	}

	@Override
	public <S extends T> Ordering<S> reverse() {
		return (Ordering<S>) forwardOrdering;
	}

	@Override
	public boolean equals(@CheckForNull Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof ReverseOrdering) {
			return this.forwardOrdering.equals(((ReverseOrdering) obj).forwardOrdering);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Negates the forward hash, so a reversed ordering does not share its forward ordering's
		// hash.
		return -this.forwardOrdering.hashCode();
	}

	@Override
	public String toString() {
		String forwardString = String.valueOf(this.forwardOrdering);
		// The extra capacity of 10 is exactly the length of the appended ".reverse()" suffix.
		return new StringBuilder(forwardString.length() + 10).append(forwardString).append(".reverse()").toString();
	}
}
