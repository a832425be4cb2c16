/*
 * Callback contract for sign-in results: a typed response on success, or a failure message.
 */
package allavio.infiviz.singlesignon

interface SSOListener<T> {
    fun onSuccess(response: T)
    fun onFailure(message: String)
}
