// Stand-in for Okta OIDC (com.okta.oidc, a sign-in service that cannot be had here): only the members
// this app calls. The error the stand-in reports (no session, refused token, cancelled or failed sign-in).
package com.okta.oidc.util;

public final class AuthorizationException extends Exception {
    public AuthorizationException(String errorDescription) {
        super(errorDescription);
    }
}
