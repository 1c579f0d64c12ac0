/*
 * Turns a mostly horizontal drag on a view into a horizontal nested scroll. onTouchEvent records
 * the down point, starts the nested scroll once horizontal travel reaches the touch slop and
 * exceeds vertical travel, and stops it on up or cancel. The isNestedScrolling flag is shared with
 * nudgeNestedScroll, which acts only while it is set, and with resetNestedScroll, which clears it.
 */
package com.chartboost.heliumsdk.impl;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public class NestedScrollTouchHelper {

  @NonNull private final View view;
  private float lastTouchX;
  private float lastTouchY;
  private final float touchSlop;
  /**
   * Set from the first qualifying move until up, cancel or resetNestedScroll.
   */
  private boolean isNestedScrolling;

  public NestedScrollTouchHelper(@NonNull View view) {
    this(view, getTouchSlop(view));
  }

  @VisibleForTesting
  NestedScrollTouchHelper(@NonNull View view, float touchSlop) {
    this.view = view;
    // Enabled here so that the start, dispatch and stop calls below have an effect on this view.
    ViewCompat.setNestedScrollingEnabled(view, true);
    this.touchSlop = touchSlop;
  }

  public NestedScrollTouchHelper(@NonNull ViewPager viewPager) {
    this(viewPager, getTouchSlop(viewPager));
  }

  /**
   * The slop is scaled for the device's screen density.
   */
  private static int getTouchSlop(@NonNull View view) {
    return ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
  }

  // Dispatches a one-pixel horizontal nested scroll while a nested scroll is in progress.
  public void nudgeNestedScroll(boolean shouldNudge) {
    if (isNestedScrolling && shouldNudge) {
      ViewCompat.dispatchNestedScroll(view, 0, 0, 1, 0, null);
    }
  }

  public void onTouchEvent(@NonNull MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        lastTouchX = ev.getX();
        lastTouchY = ev.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        {
          // Distances are measured from the down point, because moves never update lastTouchX or
          // lastTouchY. With slop 16, a down at (0,0) and a move to (20,5) starts the scroll, but
          // a move to (20,30) does not.
          final float xDiff = Math.abs(ev.getX() - lastTouchX);
          final float yDiff = Math.abs(ev.getY() - lastTouchY);
          // The flag check keeps later moves from starting the nested scroll a second time.
          if (!isNestedScrolling && xDiff >= touchSlop && xDiff > yDiff) {
            isNestedScrolling = true;
            ViewCompat.startNestedScroll(view, ViewCompat.SCROLL_AXIS_HORIZONTAL);
          }
        }
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        isNestedScrolling = false;
        ViewCompat.stopNestedScroll(view);
        break;
    }
  }

  /**
   * Clears the flag without calling stopNestedScroll, so nudges stop but the view's nested scroll
   * is not ended here.
   */
  public void resetNestedScroll() {
    isNestedScrolling = false;
  }
}
