// Stand-in for Okta OIDC (com.okta.oidc, a sign-in service that cannot be had here): only the members
// this app calls. No browser and no Okta server: signIn completes at once and reports
// AuthorizationStatus.AUTHORIZED to the registered callback, after storing a session built from the
// config (access token "okta-standin.<clientId>.<random>", profile with preferred_username and email).
// signOut revokes and clears the stored session and reports 0 (success).
// System properties: okta.standin.username / okta.standin.email set the profile (default
// "okta-user@<host of the discovery URI>"); okta.standin.outcome = cancel | error makes signIn report
// onCancel / onError instead.
package com.okta.oidc.clients.web;

import android.app.Activity;
import android.net.Uri;

import com.okta.oidc.AuthenticationPayload;
import com.okta.oidc.AuthorizationStatus;
import com.okta.oidc.OIDCConfig;
import com.okta.oidc.RequestCallback;
import com.okta.oidc.ResultCallback;
import com.okta.oidc.clients.sessions.SessionClient;
import com.okta.oidc.storage.SharedPreferenceStorage;
import com.okta.oidc.util.AuthorizationException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;
import java.util.concurrent.Executor;

public class WebAuthClient {
    private final OIDCConfig config;
    private final SharedPreferenceStorage storage;
    private final SessionClient sessionClient;
    private ResultCallback<AuthorizationStatus, AuthorizationException> resultCallback;

    public WebAuthClient(OIDCConfig config, SharedPreferenceStorage storage, Executor callbackExecutor) {
        this.config = config;
        this.storage = storage;
        this.sessionClient = new SessionClient(storage, callbackExecutor);
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }

    public void registerCallback(ResultCallback<AuthorizationStatus, AuthorizationException> callback,
                                 Activity activity) {
        this.resultCallback = callback;
    }

    public void signIn(Activity activity, AuthenticationPayload payload) {
        final ResultCallback<AuthorizationStatus, AuthorizationException> cb = resultCallback;
        String outcome = System.getProperty("okta.standin.outcome", "authorized");
        if ("cancel".equals(outcome)) {
            if (cb != null) {
                sessionClient.deliver(new Runnable() {
                    @Override
                    public void run() {
                        cb.onCancel();
                    }
                });
            }
            return;
        }
        if ("error".equals(outcome)) {
            if (cb != null) {
                sessionClient.deliver(new Runnable() {
                    @Override
                    public void run() {
                        cb.onError("Sign-in failed", new AuthorizationException("Sign-in failed"));
                    }
                });
            }
            return;
        }

        String host = Uri.parse(config.getDiscoveryUri()).getHost();
        String defaultUser = "okta-user@" + (host != null ? host : "okta.example");
        String userName = System.getProperty("okta.standin.username", defaultUser);
        String email = System.getProperty("okta.standin.email", userName.contains("@") ? userName : defaultUser);
        JSONObject profile = new JSONObject();
        try {
            profile.put("sub", "standin-" + userName);
            profile.put("preferred_username", userName);
            profile.put("email", email);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        storage.save(SessionClient.KEY_ACCESS_TOKEN,
                "okta-standin." + config.getClientId() + "." + UUID.randomUUID());
        storage.save(SessionClient.KEY_USER_INFO, profile.toString());

        if (cb != null) {
            sessionClient.deliver(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(AuthorizationStatus.AUTHORIZED);
                }
            });
        }
    }

    public void signOut(Activity activity, final RequestCallback<Integer, AuthorizationException> cb) {
        sessionClient.clear();
        sessionClient.deliver(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(0);
            }
        });
    }
}
