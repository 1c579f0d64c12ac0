package com.chartboost.heliumsdk.impl;

import android.view.MotionEvent;

import com.google.android.exoplayer2.video.spherical.TouchTracker;

public final class TouchUtils {
  /** Always reports the motion event as not consumed. */
  public static boolean isTouchConsumed(
      @SuppressWarnings("unused") TouchTracker.Listener touchTrackerListener,
      @SuppressWarnings("unused") MotionEvent motionEvent) {
    // Both arguments are ignored, so callers always go on handling the event themselves.
    return false;
  }
}
