/*
 * Sealed states for an action submit, each with optional data; only Error also sets a message.
 */
package allavio.infiviz.actionflow.data

sealed class ActionSubmitState<T>(val data: T? = null, val message: String? = null) {
    class Success<T>(data: T?) : ActionSubmitState<T>(data)

    class Loading<T>(data: T? = null) : ActionSubmitState<T>(data)

    class Error<T>(message: String, data: T? = null) : ActionSubmitState<T>(data, message)
}
