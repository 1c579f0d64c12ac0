/*
 * Empty marker type passed as the reward to RewardedAdListener2.onNativeReward.
 */
package com.chartboost.heliumsdk.impl

interface NativeReward
