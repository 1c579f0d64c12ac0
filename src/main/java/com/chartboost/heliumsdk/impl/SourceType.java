/*
 * Enum of three kinds, SOURCE, TRANSFORMED and NONE, in that ordinal order.
 */
package com.chartboost.heliumsdk.impl;

public enum SourceType {
  SOURCE,

  TRANSFORMED,

  NONE,
}
