/* Stand-in for ironSource AdQuality (not served): why its start failed. */
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityInitError { ILLEGAL_USER_ID, ILLEGAL_APP_KEY }
