package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served as a jar): a banner's size. */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
