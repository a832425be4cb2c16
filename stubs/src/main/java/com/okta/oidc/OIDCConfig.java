// Stand-in for Okta OIDC (com.okta.oidc, a sign-in service that cannot be had here): only the members
// this app calls. Holds what the app configures; the stand-in sign-in builds its result from the client id
// and discovery URI (redirect URIs and scopes are kept but not used: there is no browser round trip).
package com.okta.oidc;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OIDCConfig {
    private final String clientId;
    private final String redirectUri;
    private final String endSessionRedirectUri;
    private final List<String> scopes;
    private final String discoveryUri;

    private OIDCConfig(Builder b) {
        clientId = b.clientId;
        redirectUri = b.redirectUri;
        endSessionRedirectUri = b.endSessionRedirectUri;
        scopes = b.scopes;
        discoveryUri = b.discoveryUri;
    }

    public String getClientId() {
        return clientId;
    }

    public String getDiscoveryUri() {
        return discoveryUri;
    }

    public static class Builder {
        private String clientId;
        private String redirectUri;
        private String endSessionRedirectUri;
        private List<String> scopes = Collections.emptyList();
        private String discoveryUri;

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder redirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
            return this;
        }

        public Builder endSessionRedirectUri(String endSessionRedirectUri) {
            this.endSessionRedirectUri = endSessionRedirectUri;
            return this;
        }

        public Builder scopes(String... scopes) {
            this.scopes = Collections.unmodifiableList(Arrays.asList(scopes.clone()));
            return this;
        }

        public Builder discoveryUri(String discoveryUri) {
            this.discoveryUri = discoveryUri;
            return this;
        }

        /** Like the real builder, a config without client id, redirect URI or discovery URI is refused. */
        public OIDCConfig create() {
            if (isBlank(clientId) || isBlank(redirectUri) || isBlank(discoveryUri)) {
                throw new IllegalArgumentException("OIDCConfig needs clientId, redirectUri and discoveryUri");
            }
            return new OIDCConfig(this);
        }

        private static boolean isBlank(String s) {
            return s == null || s.trim().isEmpty();
        }
    }
}
