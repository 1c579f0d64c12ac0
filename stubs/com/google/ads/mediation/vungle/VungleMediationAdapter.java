package com.google.ads.mediation.vungle;

/** Stand-in for a Google Mobile Ads mediation adapter (not served as a jar): only its name is read. */
public class VungleMediationAdapter {
}
