/*
 * Both methods return the source's b() result, exposed either as a plain Set or as a SortedSet.
 */
package com.chartboost.heliumsdk.impl;

import com.applovin.exoplayer2.common.a.at;

import java.util.Set;
import java.util.SortedSet;

public final class SetConverter<E> {
   public static Set asSet(at source) {
      return source.b();
   }

   public static SortedSet asSortedSet(at source) {
      return source.b();
   }
}
