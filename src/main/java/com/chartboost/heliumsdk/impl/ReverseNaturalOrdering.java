package com.chartboost.heliumsdk.impl;

import java.io.Serializable;

final class ReverseNaturalOrdering extends Equivalence2<Comparable<?>> implements Serializable {
   static final ReverseNaturalOrdering NATURAL_REVERSE = new ReverseNaturalOrdering();

   @Override
   public int compare(Comparable<?> left, Comparable<?> right) {
      Preconditions2.checkNotNull(left);
      return left == right ? 0 : ((Comparable)right).compareTo(left);
   }

   private ReverseNaturalOrdering() {
   }

   @Override
   public <S extends Comparable<?>> Equivalence2<S> reverse2() {
      return Equivalence2.natural();
   }

   @Override
   public String toString() {
      return "Ordering.natural().reverse()";
   }
}
