/* Stand-in for Firebase Remote Config (not served): its settings, built by a builder with no options set. */
package com.google.firebase.remoteconfig;

public final class FetchConfig {
    private FetchConfig() {
    }

    public static final class Builder {
        public FetchConfig build() {
            return new FetchConfig();
        }
    }
}
