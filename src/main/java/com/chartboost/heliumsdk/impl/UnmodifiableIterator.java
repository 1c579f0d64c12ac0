/*
 * Base iterator whose remove always throws UnsupportedOperationException. It is final, so
 * subclasses supply only hasNext and next.
 */
package com.chartboost.heliumsdk.impl;

import com.google.errorprone.annotations.DoNotCall;

import java.util.Iterator;

public abstract class UnmodifiableIterator<E> implements Iterator<E> {

    protected UnmodifiableIterator() {
    }

    @DoNotCall("Always throws UnsupportedOperationException")
    @Deprecated
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
