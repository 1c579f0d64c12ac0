// Stand-in for the Smaato SDK's IntConsumer (its own java.util.function backport), which no registry
// serves: a consumer of int values. As in the SDK's desugared build, the implementing classes
// (ConsumerIntAdapter, CompositeIntConsumer) write andThen themselves through IntConsumers.
package com.smaato.sdk.core.util;

public interface IntConsumer {
    void accept(int value);

    IntConsumer andThen(IntConsumer after);
}
