/*
 * Synchronized ordered list that maps classes to Glide encoders. A lookup returns the first entry
 * whose type is the requested class or a supertype of it.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.Encoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ProviderRegistry {

  private final List<ProviderEntry<?>> entries = new ArrayList<>();

  /**
   * Duplicates are kept, so an earlier registration for the same type or a broader type wins.
   */
  public synchronized <T> void register(@NonNull Class<T> clazz, @NonNull Encoder<T> provider) {
    entries.add(new ProviderEntry<>(clazz, provider));
  }

  @Nullable
  public synchronized <T> Encoder<T> getProvider(@NonNull Class<T> clazz) {
    for (ProviderEntry<?> entry : entries) {
      if (entry.matches(clazz)) {
        return (Encoder<T>) entry.provider;
      }
    }
    // Returns null when no entry matches.
    return null;
  }

  private static final class ProviderEntry<T> {
    private final Class<T> type;

    final Encoder<T> provider;

    ProviderEntry(@NonNull Class<T> type, @NonNull Encoder<T> provider) {
      this.type = type;
      this.provider = provider;
    }

    boolean matches(@NonNull Class<?> other) {
      return type.isAssignableFrom(other);
    }
  }
}
