package com.chartboost.heliumsdk.impl;

import java.io.Serializable;

import javax.annotation.CheckForNull;

final class ReverseOrdering<T> extends Equivalence2<T> implements Serializable {

	final Equivalence2<? super T> forwardOrdering;

	ReverseOrdering(Equivalence2<? super T> equivalence) {
		this.forwardOrdering = Preconditions2.checkNotNull(equivalence);
	}

	@Override
	public int compare(T t, T t2) {
		return this.forwardOrdering.compare(t2, t);
	}

	@Override
	public <S extends T> Equivalence2<S> reverse3() {
		return (Equivalence2<S>) forwardOrdering;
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
		return -this.forwardOrdering.hashCode();
	}

	@Override
	public String toString() {
		String forwardString = String.valueOf(this.forwardOrdering);
		return new StringBuilder(forwardString.length() + 10).append(forwardString).append(".reverse()").toString();
	}
}
