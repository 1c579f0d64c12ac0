/*
 * Supplies default CreationExtras for a view-model owner, ignoring the owner and always returning
 * the shared empty CreationExtras instance.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasHelper {
  @NonNull
  public static CreationExtras defaultCreationExtras(
      HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory) {
    return CreationExtras.Empty.INSTANCE;
  }
}
