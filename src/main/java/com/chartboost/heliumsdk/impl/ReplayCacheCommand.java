/*
 * Three commands for a replay cache: start, stop, or stop and also clear it.
 */
package com.chartboost.heliumsdk.impl;

public enum ReplayCacheCommand {
   START,
   STOP,
   STOP_AND_RESET_REPLAY_CACHE
}
