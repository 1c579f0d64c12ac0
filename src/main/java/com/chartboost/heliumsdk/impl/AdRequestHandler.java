/*
 * Base for handlers that hold one callback of type T and check network availability before handing
 * loading to the subclass's doLoad.
 */
package com.chartboost.heliumsdk.impl;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;

public abstract class AdRequestHandler<T extends AdResponseCallback> {

  protected final int timeoutMillis = 15000;
  protected T callback;

  public void clear() {
    if (callback != null) {
      callback = null;
    }
  }

  protected abstract void doLoad();

  public void load() {
    // When offline, only the callback, if still set, gets NETWORK_ERROR, and doLoad does not run.
    if (!NetworkUtils.isNetworkAvailable()) {
      T current = callback;
      if (current != null) {
        current.onError(TaErrorCode.NETWORK_ERROR);
      }
      return;
    }
    doLoad();
  }
}
