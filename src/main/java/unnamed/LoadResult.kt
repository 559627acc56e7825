/*
 * Outcome of a load: a possibly null list, a failure message, or a thrown error.
 */
package unnamed

sealed class LoadResult {

    data class Success(val list: List<*>?) : LoadResult()

    data class Failure(val message: String) : LoadResult()

    data class Error(val throwable: Throwable) : LoadResult()

}
