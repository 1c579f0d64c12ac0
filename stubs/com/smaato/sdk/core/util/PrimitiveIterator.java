// Stand-in for the Smaato SDK's PrimitiveIterator (its own java.util.PrimitiveIterator backport),
// which no registry serves: iterators of int, long and double values. As in the SDK's desugared
// build, the implementing classes write next and forEachRemaining themselves through
// PrimitiveIterators, PrimitiveIteratorUtil and DoubleIterators.
package com.smaato.sdk.core.util;

public interface PrimitiveIterator<T> extends Iterator<T> {

    interface OfInt extends PrimitiveIterator<Integer> {
        int nextInt();

        @Override
        Integer next();

        void forEachRemaining(IntConsumer action);
    }

    interface OfLong extends PrimitiveIterator<Long> {
        long nextLong();

        @Override
        Long next();

        void forEachRemaining(LongConsumer action);
    }

    interface OfDouble extends PrimitiveIterator<Double> {
        double nextDouble();

        @Override
        Double next();

        void forEachRemaining(DoubleConsumer action);
    }
}
