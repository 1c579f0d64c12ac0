/*
 * Turns one computeNext callback into an iterator by buffering a single value ahead. hasNext calls
 * computeNext only when nothing is buffered. next hands out that value and resets, so the
 * following hasNext computes again. Subclasses call endOfData from inside computeNext to finish.
 */
package com.chartboost.heliumsdk.impl;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.NoSuchElementException;

import javax.annotation.CheckForNull;

public abstract class BufferedIterator<T> extends UnmodifiableIterator<T> {
    @CheckForNull
    private T nextValue;
    /**
     * State codes: 1 means a value is ready, 2 means one must be computed, 3 means done, 4 means
     * computeNext is running.
     */
    private int state = 2;

    protected BufferedIterator() {
    }

    @Override
    @CanIgnoreReturnValue
    public final boolean hasNext() {
        int i = this.state;
        if (i != 4) {
            switch (i) {
                case 1:
                    return true;
                case 3:
                    return false;
                default:
                    // Setting the state to 4 before the call means a reentrant hasNext from inside
                    // computeNext throws instead of recursing.
                    this.state = 4;
                    this.nextValue = computeNext();
                    // endOfData inside computeNext sets the state to 3, so its return value is
                    // discarded and every later call returns false.
                    if (this.state != 3) {
                        this.state = 1;
                        return true;
                    }
                    return false;
            }
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    @CanIgnoreReturnValue
    public final T next() {
        if (hasNext()) {
            this.state = 2;
            T result = this.nextValue;
            this.nextValue = null;
            return result;
        }
        throw new NoSuchElementException();
    }

    @CheckForNull
    protected abstract T computeNext();

    @CheckForNull
    @CanIgnoreReturnValue
    protected final void endOfData() {
        this.state = 3;
    }
}
