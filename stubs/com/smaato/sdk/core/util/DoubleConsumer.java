// Stand-in for the Smaato SDK's DoubleConsumer (its own java.util.function backport), which no
// registry serves: a consumer of double values. As in the SDK's desugared build, the implementing
// classes (ConsumerDoubleAdapter, ChainedDoubleConsumer) write andThen themselves through
// DoubleConsumerSupport.
package com.smaato.sdk.core.util;

public interface DoubleConsumer {
    void accept(double value);

    DoubleConsumer andThen(DoubleConsumer after);
}
