/*
 * Runs an Okta browser sign-in from an Activity and reports the outcome to an SSOListener. init
 * builds the OIDC config and web client and registers a result callback. It then signs out any
 * stored session, revokes and clears its tokens, and only after that starts a new sign-in. On an
 * authorized result it reads the tokens and user profile into an SSOResponse. Failures, cancels
 * and sign-outs are all reported as one localized authentication-failed message, and every
 * listener call is posted to the Activity's UI thread.
 */
package allavio.infiviz.singlesignon.ssoprovider

import android.app.Activity
import android.graphics.Color

import com.okta.oidc.AuthorizationStatus
import com.okta.oidc.OIDCConfig
import com.okta.oidc.Okta
import com.okta.oidc.RequestCallback
import com.okta.oidc.ResultCallback
import com.okta.oidc.clients.web.WebAuthClient
import com.okta.oidc.net.response.UserInfo
import com.okta.oidc.storage.SharedPreferenceStorage
import com.okta.oidc.util.AuthorizationException

import allavio.infiviz.R
import allavio.infiviz.singlesignon.SSOListener
import allavio.infiviz.singlesignon.SSOResponse
import allavio.infiviz.singlesignon.SingleSignOn
import allavio.infiviz.utils.StringResourceLanguageUtils

import java.util.concurrent.Executors

class OktaSSO(val listener: SSOListener<SSOResponse>) : SingleSignOn {

    /**
     * These are the callback URIs the browser returns to after login and after logout.
     */
    private val redirectUri = "allavio.infiviz:/login"
    private val endSessionRedirectUri = "allavio.infiviz:/logout"

    private lateinit var config : OIDCConfig
    /**
     * Assigned only in init, so reading it before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var client: WebAuthClient

    private companion object {
        /**
         * Lives in the companion, so every OktaSSO instance delivers its client callbacks on this
         * one background thread, one at a time.
         */
        val callbackExecutor = Executors.newSingleThreadExecutor()
    }


    override fun init(context : Activity, clientId: String, discoveryUri: String) {

        // The offline_access scope asks for a refresh token in addition to the ID and access
        // tokens.
        config = OIDCConfig.Builder().clientId(clientId).redirectUri(redirectUri)
            .endSessionRedirectUri(endSessionRedirectUri)
            .scopes("openid", "profile", "offline_access")
            .discoveryUri(discoveryUri)
            .create()

        // Tokens are persisted in SharedPreferences, and the custom tab is limited to Chrome or
        // Firefox.
        client = Okta.WebAuthBuilder()
            .withConfig(config)
            .withContext(context)
            .withStorage(SharedPreferenceStorage(context))
            .withCallbackExecutor(callbackExecutor)
            .withTabColor(Color.BLUE)
            .supportedBrowsers("com.android.chrome", "org.mozilla.firefox")
            .create()

        // Captured once here; the result callback reads tokens and the profile from it after the
        // browser flow returns.
        val sessionClient = client.getSessionClient()

        // Registered before any signIn call so the browser result has a handler; it is bound to
        // the given Activity.
        client.registerCallback(object :
            ResultCallback<AuthorizationStatus, AuthorizationException> {
            override fun onSuccess(status: AuthorizationStatus) {
                // Only AUTHORIZED and SIGNED_OUT are handled; any other status reaches the
                // listener not at all.
                if (status == AuthorizationStatus.AUTHORIZED) {
                    try {
                        // If getTokens or starting the profile request throws, the catch below
                        // reports the same failure message.
                        val tokens = sessionClient.getTokens()

                        sessionClient.getUserProfile(
                            object : RequestCallback<UserInfo, AuthorizationException> {
                                override fun onSuccess(result: UserInfo) {
                                    // A missing claim yields null, which SSOResponse accepts for
                                    // both name and email.
                                    val userName = result["preferred_username"] as String?
                                    val userEmail = result["email"] as String?

                                    val ssoResponse = SSOResponse(tokens.accessToken, userName, userEmail, "OKTA")

                                    // Posted to the UI thread because this callback runs on the
                                    // callback executor, not the main thread.
                                    context.runOnUiThread {
                                        listener?.onSuccess(ssoResponse)
                                    }
                                }

                                override fun onError(error: String, exception: AuthorizationException?) {
                                    context.runOnUiThread {
                                        listener?.onFailure(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_authentication_failed))
                                    }
                                }
                            })
                    } catch (e: Exception) {
                        context.runOnUiThread {
                            listener?.onFailure(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_authentication_failed))
                        }
                        e.printStackTrace()
                    }

                } else if (status == AuthorizationStatus.SIGNED_OUT) {
                    context.runOnUiThread {
                        listener?.onFailure(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_authentication_failed))
                    }
                }
            }

            // Reached when the user leaves the browser flow without finishing, and treated like
            // any other failure.
            override fun onCancel() {
                context.runOnUiThread {
                    listener?.onFailure(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_authentication_failed))
                }
            }

            override fun onError(msg: String?, exception: AuthorizationException?) {
                context.runOnUiThread {
                    listener?.onFailure(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_authentication_failed))
                }
                exception?.printStackTrace()
            }
        }, context)

        // Drop any previous session before starting a fresh sign-in
        client.signOut(context, object :
            RequestCallback<Int, AuthorizationException> {

            // Every branch from here ends in signIn, so a new login starts whether token lookup
            // and revocation succeed or fail.
            override fun onSuccess(result: Int) {
                try {
                    // With no usable stored session, this or the revoke call can throw; the catch
                    // then still clears and signs in.
                    val tokens = client.getSessionClient().getTokens()
                    val accessToken = tokens.accessToken

                    client.getSessionClient().revokeToken(
                        accessToken,
                        object : RequestCallback<Boolean, AuthorizationException> {
                            override fun onSuccess(result: Boolean) {
                                // Local tokens are cleared after the revoke attempt whatever its
                                // outcome, so the new sign-in starts from empty storage.
                                client.getSessionClient().clear()
                                client.signIn(context, null);
                            }

                            override fun onError(error: String, exception: AuthorizationException?) {
                                client.getSessionClient().clear()
                                client.signIn(context, null);
                            }
                        })
                } catch (e: Exception) {
                    client.getSessionClient().clear()
                    client.signIn(context, null);
                }
            }

            // When sign-out itself fails, signIn runs directly, with no revoke or clear
            // beforehand.
            override fun onError(error: String?, exception: AuthorizationException?) {
                client.signIn(context, null);
            }
        })

    }
}
