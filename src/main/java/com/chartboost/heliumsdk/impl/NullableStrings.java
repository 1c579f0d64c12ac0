package com.chartboost.heliumsdk.impl;

import java.util.logging.Logger;

import javax.annotation.CheckForNull;

final class NullableStrings {

  private static final Logger logger = Logger.getLogger(NullableStrings.class.getName());
  private static final Marker3 marker = newMarker();

  private NullableStrings() {}

  /** Returns null if the string is null or empty, or the string itself otherwise. */
  @CheckForNull
  static String emptyToNull(@CheckForNull String string) {
    // Collapses null and empty to null so callers need one check; whitespace-only strings pass
    // through unchanged.
    return isNullOrEmpty(string) ? null : string;
  }

  private static Marker3 newMarker() {
    return new EmptyMarker();
  }

  private static final class EmptyMarker implements Marker3 {
  }

  /**
   * Returns {@code true} if the string is null or is empty.
   */
  static boolean isNullOrEmpty(@CheckForNull String string) {
    // The null test must come first, or isEmpty would throw on null.
    return string == null || string.isEmpty();
  }
}
