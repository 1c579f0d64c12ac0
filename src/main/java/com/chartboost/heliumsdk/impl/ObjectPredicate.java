package com.chartboost.heliumsdk.impl;

import androidx.core.util.Predicate;

import java.util.Objects;

/**
 * Predicate that matches candidates equal to a fixed value under Objects.equals, so a null value
 * matches only null; and, or and negate use the interface defaults.
 */
public final class ObjectPredicate implements Predicate {
   public final Object value;

   public ObjectPredicate(Object value) {
      this.value = value;
   }

   public Predicate and(Predicate other) {
      return Predicate.super.and(other);
   }

   public Predicate negate() {
      return Predicate.super.negate();
   }

   public Predicate or(Predicate other) {
      return Predicate.super.or(other);
   }

   public final boolean test(Object candidate) {
      return Objects.equals(value, candidate);
   }
}
