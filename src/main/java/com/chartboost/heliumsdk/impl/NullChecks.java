/*
 * Static null guards. Three of them delegate to Objects.requireNonNull and throw
 * NullPointerException. checkSet throws IllegalStateException and returns nothing.
 */
package com.chartboost.heliumsdk.impl;

import java.util.Objects;

public final class NullChecks {

  public static <T> T requireNonNull(T obj) {
    return Objects.requireNonNull(obj);
  }

  public static <T> T requireNonNullWithMessage(T obj, String message) {
    return Objects.requireNonNull(obj, message);
  }

  public static <T> T requireNonNullReturn(T obj) {
    // Fixed message for a provider method that returned null.
    return Objects.requireNonNull(obj, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static <T> void checkSet(T field, Class<T> clazz) {
    if (field == null) {
      // For example, a null field with String.class gives "java.lang.String must be set".
      throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
    }
  }
}
