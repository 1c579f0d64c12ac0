package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served as a jar): the value an ad earned, in micros of its currency. */
public class AdValue {
    private final long valueMicros;

    public AdValue(long valueMicros) {
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
