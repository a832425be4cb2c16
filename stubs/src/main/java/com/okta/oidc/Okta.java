// Stand-in for Okta OIDC (com.okta.oidc, a sign-in service that cannot be had here): only the members
// this app calls. Okta.WebAuthBuilder builds the stand-in WebAuthClient.
package com.okta.oidc;

import android.content.Context;

import com.okta.oidc.clients.web.WebAuthClient;
import com.okta.oidc.storage.SharedPreferenceStorage;

import java.util.concurrent.Executor;

public final class Okta {
    private Okta() {
    }

    public static class WebAuthBuilder {
        private OIDCConfig config;
        private Context context;
        private SharedPreferenceStorage storage;
        private Executor callbackExecutor;

        public WebAuthBuilder withConfig(OIDCConfig config) {
            this.config = config;
            return this;
        }

        public WebAuthBuilder withContext(Context context) {
            this.context = context;
            return this;
        }

        public WebAuthBuilder withStorage(SharedPreferenceStorage storage) {
            this.storage = storage;
            return this;
        }

        public WebAuthBuilder withCallbackExecutor(Executor executor) {
            this.callbackExecutor = executor;
            return this;
        }

        /** Custom-tab colour: there is no browser here, so it is accepted and not used. */
        public WebAuthBuilder withTabColor(int color) {
            return this;
        }

        /** Browsers to use: there is no browser here, so they are accepted and not used. */
        public WebAuthBuilder supportedBrowsers(String... browsers) {
            return this;
        }

        public WebAuthClient create() {
            if (config == null || context == null) {
                throw new IllegalStateException("WebAuthBuilder needs a config and a context");
            }
            SharedPreferenceStorage s = storage != null ? storage : new SharedPreferenceStorage(context);
            return new WebAuthClient(config, s, callbackExecutor);
        }
    }
}
