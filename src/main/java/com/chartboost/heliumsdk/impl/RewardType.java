/*
 * Distinguishes ads that grant a reward from ads that do not.
 */
package com.chartboost.heliumsdk.impl;

public enum RewardType {
  NonRewarded,

  Rewarded
}
