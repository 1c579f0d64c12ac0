// Stand-in for the Smaato SDK's Iterator (its own java.util.Iterator backport), which no registry
// serves: the two members that IteratorUtils calls.
package com.smaato.sdk.core.util;

public interface Iterator<E> {
    boolean hasNext();

    E next();
}
