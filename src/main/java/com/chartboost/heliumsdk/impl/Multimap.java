/*
 * Declares a collection that maps each key to a collection of values, with map, entry and value
 * views and single key–value put, remove and membership checks.
 */
package com.chartboost.heliumsdk.impl;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.CompatibleWith;
import com.google.errorprone.annotations.DoNotMock;

import java.util.Collection;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * Error Prone annotation that points tests toward real implementations instead of mocks.
 */
@DoNotMock("Use ImmutableMultimap, HashMultimap, or another implementation")
public interface Multimap<K, V> {
    Map<K, Collection<V>> asMap();

    void clear();

    /**
     * CompatibleWith lets Error Prone flag arguments whose types cannot match K or V, while the
     * signature still accepts any Object or null.
     */
    boolean containsEntry(@CheckForNull @CompatibleWith("K") Object obj, @CheckForNull @CompatibleWith("V") Object obj2);

    Collection<Map.Entry<K, V>> entries();

    Collection<V> get(K k);

    boolean isEmpty();

    /**
     * CanIgnoreReturnValue marks the boolean results of put and remove as optional to check.
     */
    @CanIgnoreReturnValue
    boolean put(K k, V v);

    @CanIgnoreReturnValue
    boolean remove(@CheckForNull @CompatibleWith("K") Object obj, @CheckForNull @CompatibleWith("V") Object obj2);

    int size();

    Collection<V> values();
}
