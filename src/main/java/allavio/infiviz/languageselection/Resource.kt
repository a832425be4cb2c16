/*
 * Models a result state as Success with data, Error with an optional message and data, or Loading.
 */
package allavio.infiviz.languageselection

sealed class Resource<T> {
    data class Success<T>(val data : T): Resource<T>()
    data class Error<T>(val message : String? = null, val data : T? = null): Resource<T>()
    data class Loading<T>(val data: T? = null): Resource<T>()
}
