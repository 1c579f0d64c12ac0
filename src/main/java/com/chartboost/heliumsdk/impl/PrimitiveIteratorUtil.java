/*
 * Static helpers that drain or step a long iterator, bridging boxed Consumers and LongConsumers.
 * forEachLong and the forEachRemaining variants consume every remaining element. nextObject
 * returns the result of next(), and nextBoxedLong boxes the result of nextLong.
 */
package com.chartboost.heliumsdk.impl;

import com.smaato.sdk.core.util.LongConsumer;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.PrimitiveIterator;
import com.smaato.sdk.core.util.fi.Consumer;

public final class PrimitiveIteratorUtil {
    public static void forEachLong(PrimitiveIterator.OfLong ofLong, LongConsumer longConsumer) {
        // Checked before the loop, so a null consumer fails even when the iterator is empty.
        Objects.requireNonNull(longConsumer);
        while (ofLong.hasNext()) {
            longConsumer.accept(ofLong.nextLong());
        }
    }

    public static void forEachRemainingConsumer(PrimitiveIterator.OfLong ofLong, Consumer<? super Long> consumer1) {
        // A consumer that is already a LongConsumer is passed through with no boxing; any other
        // consumer is adapted by a method reference that boxes each long.
        if (consumer1 instanceof LongConsumer) {
            ofLong.forEachRemaining((LongConsumer) consumer1);
        } else {
            Objects.requireNonNull(consumer1);
            ofLong.forEachRemaining((LongConsumer) consumer1::accept);
        }
    }

    public static void forEachRemainingObject(PrimitiveIterator.OfLong ofLong, Object obj) {
        // The cast fails with ClassCastException if obj is not a LongConsumer.
        ofLong.forEachRemaining((LongConsumer) obj);
    }

    public static Object nextObject(PrimitiveIterator.OfLong ofLong) {
        return ofLong.next();
    }

    public static Long nextBoxedLong(final PrimitiveIterator.OfLong ofLong) {
        return ofLong.nextLong();
    }
}
