/* Stand-in for ironSource AdQuality (not served): its log levels. */
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityLogLevel { NONE, DEBUG }
