// Stand-in for Okta OIDC (com.okta.oidc, a sign-in service that cannot be had here): only the members
// this app calls. The profile claims of the signed-in user; a claim that is absent reads as null.
package com.okta.oidc.net.response;

import org.json.JSONObject;

public class UserInfo {
    private final JSONObject raw;

    public UserInfo(JSONObject raw) {
        this.raw = raw;
    }

    public Object get(String claim) {
        return raw.isNull(claim) ? null : raw.opt(claim);
    }
}
