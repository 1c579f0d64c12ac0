package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served as a jar): a native ad's media; the stand-in's has none to play. */
public class MediaContent {
}
