// Stand-in for the Smaato SDK's functional interface NullableFunction, which no registry serves: a
// function whose argument and result may be null.
package com.smaato.sdk.core.util.fi;

public interface NullableFunction<T, R> {
    R apply(T t);
}
