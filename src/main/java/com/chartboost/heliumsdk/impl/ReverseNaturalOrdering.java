/*
 * A singleton Guava ordering that sorts comparables in descending natural order by asking the
 * right element to compare itself with the left.
 */
package com.chartboost.heliumsdk.impl;

import com.google.common.base.Preconditions;
import com.google.common.collect.Ordering;

import java.io.Serializable;

final class ReverseNaturalOrdering extends Ordering<Comparable<?>> implements Serializable {
   static final ReverseNaturalOrdering NATURAL_REVERSE = new ReverseNaturalOrdering();

   @Override
   public int compare(Comparable<?> left, Comparable<?> right) {
      // Only left is null-checked here. Identical references return 0 without calling compareTo.
      Preconditions.checkNotNull(left);
      return left == right ? 0 : ((Comparable)right).compareTo(left);
   }

   private ReverseNaturalOrdering() {
   }

   @Override
   public <S extends Comparable<?>> Ordering<S> reverse() {
      // Reversing returns plain natural order instead of wrapping this ordering again.
      return Ordering.natural();
   }

   @Override
   public String toString() {
      return "Ordering.natural().reverse()";
   }
}
