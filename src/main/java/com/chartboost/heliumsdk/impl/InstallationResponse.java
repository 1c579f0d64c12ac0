/*
 * Models the answer to an installation's registration as five nullable getters. An abstract
 * Builder fills them in: each setter returns the builder so calls can be chained, and build()
 * produces the response.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.Nullable;

/** The answer to an installation's registration: its URI, id, refresh token, auth token and code. */
public abstract class InstallationResponse {

    public enum ResponseCode {
        OK,
        BAD_CONFIG
    }

    @Nullable
    public abstract String getUri();

    @Nullable
    public abstract String getFid();

    @Nullable
    public abstract String getRefreshToken();

    @Nullable
    public abstract AuthToken getAuthToken();

    @Nullable
    public abstract ResponseCode getResponseCode();

    /**
     * The builder sets no defaults of its own, so any value a caller never sets is left to the
     * implementing subclass.
     */
    public abstract static class Builder {
        public abstract Builder setUri(String uri);

        public abstract Builder setFid(String fid);

        public abstract Builder setRefreshToken(String refreshToken);

        public abstract Builder setAuthToken(AuthToken authToken);

        public abstract Builder setResponseCode(ResponseCode responseCode);

        public abstract InstallationResponse build();
    }
}
