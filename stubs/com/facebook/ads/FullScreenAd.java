// Stand-in for Meta Audience Network's FullScreenAd, which no registry serves: only the show-config
// builder type that AdConfigFactory passes on.
package com.facebook.ads;

public interface FullScreenAd extends Ad {

    interface ShowConfigBuilder {
    }
}
