package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object CoroutineDispatchers {

    /**
     * The dispatcher for blocking I/O (disk, database, network).
     */
    @JvmStatic
    fun io(): CoroutineDispatcher = Dispatchers.IO
}
