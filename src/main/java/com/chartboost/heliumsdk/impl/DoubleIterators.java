/*
 * Static helpers that drain or step a PrimitiveIterator.OfDouble. They feed each remaining value
 * to a DoubleConsumer or to a plain Consumer, or return the next element boxed as an Object or a
 * Double.
 */
package com.chartboost.heliumsdk.impl;

import com.smaato.sdk.core.util.DoubleConsumer;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.PrimitiveIterator;
import com.smaato.sdk.core.util.fi.Consumer;

public final class DoubleIterators {
	/**
	 * The null check runs before the loop, so a null consumer throws without consuming any
	 * element; otherwise nextDouble is called until hasNext is false.
	 */
	public static void forEachRemainingDouble(PrimitiveIterator.OfDouble ofDouble, DoubleConsumer doubleConsumer) {
		Objects.requireNonNull(doubleConsumer);
		while (ofDouble.hasNext()) {
			doubleConsumer.accept(ofDouble.nextDouble());
		}
	}

	public static void forEachRemainingConsumer(PrimitiveIterator.OfDouble ofDouble, Consumer consumer) {
		// A consumer that already is a DoubleConsumer is passed straight through; any other
		// consumer is wrapped in a ConsumerDoubleAdapter.
		if (consumer instanceof DoubleConsumer) {
			ofDouble.forEachRemaining((DoubleConsumer) consumer);
		} else {
			Objects.requireNonNull(consumer);
			java.util.Objects.requireNonNull(consumer);
			ofDouble.forEachRemaining(new ConsumerDoubleAdapter(consumer));
		}
	}

	public static void forEachRemainingObject(PrimitiveIterator.OfDouble ofDouble, Object obj) {
		// The object must be a DoubleConsumer; anything else throws ClassCastException before any
		// element is read.
		ofDouble.forEachRemaining((DoubleConsumer) obj);
	}

	public static Object nextObject(PrimitiveIterator.OfDouble ofDouble) {
		return ofDouble.next();
	}

	public static Double nextDoubleBoxed(PrimitiveIterator.OfDouble ofDouble) {
		// Reads a primitive double and boxes it with Double.valueOf.
		return Double.valueOf(ofDouble.nextDouble());
	}
}
