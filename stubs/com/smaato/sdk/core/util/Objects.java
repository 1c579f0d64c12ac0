// Stand-in for the Smaato SDK's Objects (its own java.util.Objects backport), which no registry
// serves: only the null check that the Smaato helpers call.
package com.smaato.sdk.core.util;

public final class Objects {
    private Objects() {
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
