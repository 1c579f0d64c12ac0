// Stand-in for the Smaato SDK's functional interface Consumer, which no registry serves: takes one
// value and returns nothing.
package com.smaato.sdk.core.util.fi;

public interface Consumer<T> {
    void accept(T t);
}
