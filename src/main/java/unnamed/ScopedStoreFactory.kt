/*
 * Builds a p4h through ilg from a name, an optional handler, a repository factory and a coroutine
 * scope. By default there is no handler, no repositories and an IO-dispatched scope.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object ScopedStoreFactory {

    fun create(
        name: String,
        handler: dch? = null,
        repositoryFactory: (Context) -> List<vc5<*, *>> = { emptyList() },
        stateCoroutineScope: CoroutineScope = n15.a(Dispatchers.IO + t4k.b())
    ): p4h {
        return ilg(
            name,
            handler,
            repositoryFactory,
            stateCoroutineScope
        )
    }
}
