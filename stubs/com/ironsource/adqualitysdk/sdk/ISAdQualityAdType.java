/* Stand-in for ironSource AdQuality (not served): the ad types a revenue is for. */
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityAdType { INTERSTITIAL, REWARDED_VIDEO }
