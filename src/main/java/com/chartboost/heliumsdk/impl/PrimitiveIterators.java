/*
 * Static bridges over PrimitiveIterator.OfInt: they read the next value either boxed or as Object,
 * and they walk the remaining values with an IntConsumer or a general Consumer. The Consumer route
 * uses an IntConsumer directly when the action is one, and otherwise wraps it so each int reaches
 * the Consumer.
 */
package com.chartboost.heliumsdk.impl;

import com.smaato.sdk.core.util.IntConsumer;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.PrimitiveIterator;
import com.smaato.sdk.core.util.fi.Consumer;

public final class PrimitiveIterators {

    public static Integer nextBoxedInt(final PrimitiveIterator.OfInt iter) {
        // nextInt() yields a primitive int, which is autoboxed to Integer on return.
        return iter.nextInt();
    }

    public static Object nextObject(final PrimitiveIterator.OfInt iter) {
        return iter.next();
    }

    public static void forEachRemainingObject(final PrimitiveIterator.OfInt iter, Object action) {
        // The action must really be an IntConsumer; any other type throws ClassCastException at
        // the cast.
        iter.forEachRemaining((IntConsumer) action);
    }

    public static void forEachRemainingConsumer(final PrimitiveIterator.OfInt iter,
                                                Consumer action) {
        // An action that is both a Consumer and an IntConsumer is used directly, which skips the
        // wrapping and boxing.
        if (action instanceof IntConsumer) {
            iter.forEachRemaining((IntConsumer) action);
        } else {
            // A null action fails here, before it is wrapped.
            Objects.requireNonNull(action);
            java.util.Objects.requireNonNull(action);
            iter.forEachRemaining(new ConsumerIntAdapter(action));
        }
    }

    public static void forEachRemainingInt(
            final PrimitiveIterator.OfInt iter, final IntConsumer action) {
        // Drains the iterator from its current position: with values 3, 5 and 7 remaining, the
        // action gets 3, then 5, then 7, and hasNext() is false afterwards.
        Objects.requireNonNull(action);
        while (iter.hasNext()) {
            action.accept(iter.nextInt());
        }
    }

}
