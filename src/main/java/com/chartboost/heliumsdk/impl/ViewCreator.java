package com.chartboost.heliumsdk.impl;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Implementations of this interface are responsible for creating {@link BooleanSource} objects.
 */
public interface ViewCreator {
  /**
   * Returns a {@link BooleanSource} that reports to the given callback.
   *
   * @param context android context
   * @param cb callback handed to the created source
   */
  @NonNull
  BooleanSource create(@NonNull Context context, @NonNull BooleanSource.ResultCallback cb);
}
