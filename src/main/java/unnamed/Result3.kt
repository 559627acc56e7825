/*
 * Success wraps a value; Failure carries an SdkException and is typed as Nothing.
 */
package unnamed

sealed class Result3<out T> {
    data class Success<T>(val data: T) : Result3<T>()
    data class Failure(val exception: SdkException) : Result3<Nothing>()
}
