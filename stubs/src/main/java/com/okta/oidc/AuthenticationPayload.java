// Stand-in for Okta OIDC (com.okta.oidc, a sign-in service that cannot be had here): only the members
// this app calls. Extra sign-in request parameters; the app always passes null, so this is only the
// parameter type of WebAuthClient.signIn.
package com.okta.oidc;

public final class AuthenticationPayload {
}
