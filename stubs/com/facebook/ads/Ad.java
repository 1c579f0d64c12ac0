// Stand-in for Meta Audience Network's Ad, which no registry serves: only the load-config types that
// the load helpers pass on.
package com.facebook.ads;

public interface Ad {

    interface LoadConfigBuilder {
    }

    interface LoadAdConfig {
    }
}
