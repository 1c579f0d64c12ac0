/* Stand-in for ironSource AdQuality (not served): the mediation a revenue came through. */
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityMediationNetwork { SELF_MEDIATED }
