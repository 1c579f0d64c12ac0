package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served as a jar): the error of a failed load. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
