/*
 * Sealed set of screen states: loading, success or bounding-box refresh with optional data, and
 * error or upload outcomes with an optional message.
 */
package allavio.infiviz.actionflow.perfectshelving.ui.utils

sealed class UIState<T> {
    class Loading<T> : UIState<T>()
    class Success<T>(val data: T? = null) : UIState<T>()
    class RefreshBoundingBox<T>(val data: T? = null) : UIState<T>()

    class Error<T>(val message: String?) : UIState<T>()

    class UploadSuccess<T>(val data: T? = null) : UIState<T>()

    class UploadError<T>(val message: String?) : UIState<T>()

}
