// Stand-in for Okta OIDC (com.okta.oidc, a sign-in service that cannot be had here): only the members
// this app calls. The stand-in WebAuthClient reports AUTHORIZED after its sign-in; SIGNED_OUT is kept
// because OktaSSO compares against it.
package com.okta.oidc;

public enum AuthorizationStatus {
    AUTHORIZED,
    SIGNED_OUT
}
