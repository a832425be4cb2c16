/*
 * Navigation events with optional data and message. NavigateToNone carries neither, while the
 * session-details and camera events require a data argument.
 */
package allavio.infiviz.actionflow.perfectshelving.ui.utils

sealed class UINavigation<T>(
        val data: T? = null,
        val message: String? = null
) {
    class NavigateToDetailsScreen<T>(data: T?) : UINavigation<T>(data)

    class NavigateToNone<T> : UINavigation<T>()

    class NavigateToSessionDetailsScreen<T>(data: T) : UINavigation<T>(data)

    class NavigateToCameraScreen<T>(data: T) : UINavigation<T>(data)
}
