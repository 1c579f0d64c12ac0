package com.chartboost.heliumsdk.impl;

/** A lifecycle listener for clients to register or deregister for lifecycle events. */
public interface LifecycleListener {
  /** Called when the lifecycle starts. */
  void onStart();

  /** Called when the lifecycle stops. */
  void onStop();

  /** Called when the lifecycle is destroyed. */
  void onDestroy();
}
