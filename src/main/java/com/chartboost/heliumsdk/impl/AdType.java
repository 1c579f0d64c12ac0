/*
 * Fixed set of three ad kinds that callers can switch on.
 */
package com.chartboost.heliumsdk.impl;

public enum AdType {
   Static, Video, Rewarded
}
