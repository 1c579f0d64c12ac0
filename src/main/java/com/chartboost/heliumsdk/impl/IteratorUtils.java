/*
 * Static helpers for iterators: one rejects removal outright, and the other feeds each remaining
 * element to a consumer.
 */
package com.chartboost.heliumsdk.impl;

import com.smaato.sdk.core.util.Iterator;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;

public final class IteratorUtils<E> {

    public static void unsupportedRemove(final Iterator iterator) {
        throw new UnsupportedOperationException("remove");
    }

    public static void forEachRemaining(final Iterator iterator, final Consumer action) {
        Objects.requireNonNull(action);
        // Drains the iterator in order, so hasNext is false afterwards.
        while (iterator.hasNext()) {
            action.accept(iterator.next());
        }
    }
}
