// Stand-in for Okta OIDC (com.okta.oidc, a sign-in service that cannot be had here): only the members
// this app calls. Reads the session the stand-in sign-in stored: no stored session means getTokens
// throws and the profile request fails; revoking works only for the stored access token.
package com.okta.oidc.clients.sessions;

import android.os.Handler;
import android.os.Looper;

import com.okta.oidc.RequestCallback;
import com.okta.oidc.Tokens;
import com.okta.oidc.net.response.UserInfo;
import com.okta.oidc.storage.SharedPreferenceStorage;
import com.okta.oidc.util.AuthorizationException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.Executor;

public class SessionClient {
    /** Storage keys shared with the stand-in WebAuthClient. */
    public static final String KEY_ACCESS_TOKEN = "okta_access_token";
    public static final String KEY_USER_INFO = "okta_user_info";

    private final SharedPreferenceStorage storage;
    private final Executor callbackExecutor;

    public SessionClient(SharedPreferenceStorage storage, Executor callbackExecutor) {
        this.storage = storage;
        this.callbackExecutor = callbackExecutor;
    }

    public Tokens getTokens() throws AuthorizationException {
        String accessToken = storage.get(KEY_ACCESS_TOKEN);
        if (accessToken == null) {
            throw new AuthorizationException("No stored session");
        }
        return new Tokens(accessToken);
    }

    public void getUserProfile(final RequestCallback<UserInfo, AuthorizationException> cb) {
        final String accessToken = storage.get(KEY_ACCESS_TOKEN);
        final String profile = storage.get(KEY_USER_INFO);
        deliver(new Runnable() {
            @Override
            public void run() {
                if (accessToken == null || profile == null) {
                    cb.onError("No access token", new AuthorizationException("No access token"));
                    return;
                }
                try {
                    cb.onSuccess(new UserInfo(new JSONObject(profile)));
                } catch (JSONException e) {
                    cb.onError("Bad profile", new AuthorizationException(e.getMessage()));
                }
            }
        });
    }

    public void revokeToken(final String token, final RequestCallback<Boolean, AuthorizationException> cb) {
        String stored = storage.get(KEY_ACCESS_TOKEN);
        final boolean known = token != null && token.equals(stored);
        if (known) {
            storage.delete(KEY_ACCESS_TOKEN);
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                if (known) {
                    cb.onSuccess(Boolean.TRUE);
                } else {
                    cb.onError("invalid_token", new AuthorizationException("Token not issued by this session"));
                }
            }
        });
    }

    public void clear() {
        storage.delete(KEY_ACCESS_TOKEN);
        storage.delete(KEY_USER_INFO);
    }

    /** Results go to the builder's callback executor, or to the main thread when none was given. */
    public void deliver(Runnable r) {
        if (callbackExecutor != null) {
            callbackExecutor.execute(r);
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
