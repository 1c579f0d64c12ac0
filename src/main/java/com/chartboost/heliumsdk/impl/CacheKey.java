package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
  /** {@link CacheKey} keys are UTF-8 byte encoded. */
  Charset UTF8 = Charset.forName("UTF-8");

  void updateDigest(@NonNull MessageDigest messageDigest);

  /** Must override {@link Object#equals(Object)}. */
  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
