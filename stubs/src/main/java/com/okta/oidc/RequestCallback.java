// Stand-in for Okta OIDC (com.okta.oidc, a sign-in service that cannot be had here): only the members
// this app calls. Callback for one request (sign-out, user profile, token revocation).
package com.okta.oidc;

public interface RequestCallback<T, U extends Exception> {
    void onSuccess(T result);

    void onError(String error, U exception);
}
