/*
 * Maps an EventBuilder to an int through its single classify method.
 */
package com.chartboost.heliumsdk.impl;

public interface ItemSizeProvider {
  int classify(EventBuilder type);
}
