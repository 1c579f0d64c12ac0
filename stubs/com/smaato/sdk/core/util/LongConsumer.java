// Stand-in for the Smaato SDK's LongConsumer (its own java.util.function backport), which no
// registry serves: a consumer of long values.
package com.smaato.sdk.core.util;

public interface LongConsumer {
    void accept(long value);
}
