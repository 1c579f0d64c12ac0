/*
 * Delay that grows with repeated failures. start counts failures and, from the third one on,
 * doubles the delay, clamped between 20 s and 2 h. stop clears the count and quarters the delay,
 * dropping it to 0 once it falls below 20 s.
 */
package com.chartboost.heliumsdk.impl;

public final class ExponentialBackoff implements Stopwatch {

  private int failureCount;
  private long currentDelay = 0L;
  private long maxDelay = 7_200_000L;
  private long minDelay = 20_000L;

  @Override
  public final void start() {
    if (++failureCount < 3) {
      return;
    }
    // Example: the third failure turns 0 into 20000 through the minimum, the fourth gives 40000,
    // and stop then gives 10000, which becomes 0.
    currentDelay <<= 1;
    currentDelay = Math.min(currentDelay, maxDelay);
    currentDelay = Math.max(currentDelay, minDelay);
  }

  @Override
  public final void stop() {
    failureCount = 0;
    if (currentDelay != 0L) {
      currentDelay /= 4;
      if (currentDelay < minDelay) {
        currentDelay = 0L;
      }
    }
  }

  @Override
  public final void reset() {
    currentDelay = 0L;
    failureCount = 0;
  }

  @Override
  public final long getElapsed() {
    return currentDelay;
  }
}
