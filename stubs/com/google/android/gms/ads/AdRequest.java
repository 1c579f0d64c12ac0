package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served as a jar): an ad request; it carries nothing the stand-in reads. */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, android.os.Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
