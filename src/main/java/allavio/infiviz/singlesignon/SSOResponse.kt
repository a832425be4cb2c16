/*
 * Sign-in result: the token, name and email may be null, but the provider type may not.
 */
package allavio.infiviz.singlesignon

data class SSOResponse(
    val authToken: String?,
    val userName: String?,
    val userEmail: String?,
    val ssoType : String,
)
