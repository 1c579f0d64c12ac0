/*
 * Immutable value with five nullable fields that is built only through the nested builder.
 * Equality and hashing both cover all five fields by value. equals accepts any
 * InstallationResponse and reads the other side through its getters, so another implementation
 * with the same values compares equal.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.Nullable;

final class InstallationResponseImpl extends InstallationResponse {
    private final String uri;
    private final String fid;
    private final String refreshToken;
    private final AuthToken authToken;
    private final InstallationResponse.ResponseCode responseCode;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            boolean result;
            done: {
                matched: {
                    mismatched: {
                        // A null or non-InstallationResponse argument skips every check and falls
                        // through to the false result below.
                        if (o instanceof InstallationResponse) {
                            InstallationResponse other = (InstallationResponse)o;
                            if (this.uri == null) {
                                if (other.getUri() != null) {
                                    break mismatched;
                                }
                            } else if (!this.uri.equals(other.getUri())) {
                                break mismatched;
                            }

                            if (this.fid == null) {
                                if (other.getFid() != null) {
                                    break mismatched;
                                }
                            } else if (!this.fid.equals(other.getFid())) {
                                break mismatched;
                            }

                            if (this.refreshToken == null) {
                                if (other.getRefreshToken() != null) {
                                    break mismatched;
                                }
                            } else if (!this.refreshToken.equals(other.getRefreshToken())) {
                                break mismatched;
                            }

                            if (this.authToken == null) {
                                if (other.getAuthToken() != null) {
                                    break mismatched;
                                }
                            } else if (!this.authToken.equals(other.getAuthToken())) {
                                break mismatched;
                            }

                            // The last field decides the match: both null, or equal, jumps to the
                            // true result.
                            if (this.responseCode == null) {
                                if (other.getResponseCode() == null) {
                                    break matched;
                                }
                            } else if (this.responseCode.equals(other.getResponseCode())) {
                                break matched;
                            }
                        }

                        // Reached when the argument is not an InstallationResponse or when the
                        // responseCodes differ.
                        result = false;
                        break done;
                    }

                    // Reached from any break mismatched, that is a difference in uri, fid,
                    // refreshToken or authToken.
                    result = false;
                    return result;
                }

                // Only reached through break matched, after all five fields agreed.
                result = true;
            }

            return result;
        }
    }

    @Override
    public int hashCode() {
        int noHash = 0;
        int uriHash;
        if (this.uri == null) {
            uriHash = 0;
        } else {
            uriHash = this.uri.hashCode();
        }

        // The running value is seeded by XOR-ing the first hash with 1000003 before the first
        // multiply.
        int uriPart = (uriHash ^ 1000003) * 1000003;
        int fidHash;
        if (this.fid == null) {
            fidHash = 0;
        } else {
            fidHash = this.fid.hashCode();
        }

        int fidPart = 1000003 * (uriPart ^ fidHash);
        int refreshTokenHash;
        if (this.refreshToken == null) {
            refreshTokenHash = 0;
        } else {
            refreshTokenHash = this.refreshToken.hashCode();
        }

        refreshTokenHash = 1000003 * (fidPart ^ refreshTokenHash);
        int authTokenHash;
        if (this.authToken == null) {
            authTokenHash = 0;
        } else {
            authTokenHash = this.authToken.hashCode();
        }

        authTokenHash = 1000003 * (refreshTokenHash ^ authTokenHash);
        int responseCodeHash = noHash;
        if (this.responseCode != null) {
            responseCodeHash = this.responseCode.hashCode();
        }

        // The responseCode hash is XORed in last with no further multiply.
        return authTokenHash ^ responseCodeHash;
    }

    /**
     * Private, so instances come only from the builder; nothing is checked and any field may be
     * null.
     */
    private InstallationResponseImpl(@Nullable String uri, @Nullable String fid, @Nullable String refreshToken, @Nullable AuthToken authToken, @Nullable InstallationResponse.ResponseCode responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    @Override
    @Nullable
    public AuthToken getAuthToken() {
        return this.authToken;
    }

    @Override
    @Nullable
    public String getUri() {
        return this.uri;
    }

    @Override
    @Nullable
    public String getFid() {
        return this.fid;
    }

    @Override
    @Nullable
    public InstallationResponse.ResponseCode getResponseCode() {
        return this.responseCode;
    }

    @Override
    @Nullable
    public String getRefreshToken() {
        return this.refreshToken;
    }

    @Override
    public String toString() {
        String uri = this.uri;
        String fid = this.fid;
        String refreshToken = this.refreshToken;
        AuthToken authToken = this.authToken;
        InstallationResponse.ResponseCode responseCode = this.responseCode;
        StringBuilder builder = new StringBuilder();
        builder.append("InstallationResponse{uri=");
        builder.append(uri);
        builder.append(", fid=");
        builder.append(fid);
        builder.append(", refreshToken=");
        builder.append(refreshToken);
        builder.append(", authToken=");
        builder.append(authToken);
        builder.append(", responseCode=");
        builder.append(responseCode);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Fields start null, and any left unset stay null in the built object. Each setter returns
     * this for chaining. build may be called repeatedly, and each call makes a new instance from
     * the current values.
     */
    static final class InstallationResponseImplBuilder extends InstallationResponse.Builder {
        private String uri;
        private String fid;
        private String refreshToken;
        private InstallationResponse.ResponseCode responseCode;
        private AuthToken authToken;

        @Override
        public InstallationResponse build() {
            // The arguments must follow the constructor's order, which differs from the order
            // these fields are declared in.
            return new InstallationResponseImpl(this.uri, this.fid, this.refreshToken, this.authToken, this.responseCode);
        }

        @Override
        public InstallationResponse.Builder setAuthToken(AuthToken authToken) {
            this.authToken = authToken;
            return this;
        }

        @Override
        public InstallationResponse.Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        @Override
        public InstallationResponse.Builder setFid(String fid) {
            this.fid = fid;
            return this;
        }

        @Override
        public InstallationResponse.Builder setResponseCode(InstallationResponse.ResponseCode responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        @Override
        public InstallationResponse.Builder setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
            return this;
        }
    }
}
