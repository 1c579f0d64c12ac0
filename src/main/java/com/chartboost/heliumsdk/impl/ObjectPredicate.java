package com.chartboost.heliumsdk.impl;

import androidx.core.util.Predicate;

public final class ObjectPredicate implements Predicate {
   public final Object value;

   public ObjectPredicate(Object value) {
      this.value = value;
   }

   public Predicate and(Predicate other) {
      return PredicateDefaults.and(this, other);
   }

   public Predicate negate() {
      return PredicateDefaults.negate(this);
   }

   public Predicate or(Predicate other) {
      return PredicateDefaults.or(this, other);
   }

   public final boolean test(Object candidate) {
      return PredicateDefaults.matches(value, candidate);
   }
}
