package unnamed

import android.content.Context

object ScopedStoreFactory {

    /**
     * Default arguments are evaluated on every call, so each call that omits a scope gets a new
     * one.
     */
    fun create(
        name: String,
        handler: dch? = null,
        repositoryFactory: (Context) -> List<vc5<*, *>> = { emptyList() },
        stateCoroutineScope: m15 = n15.a(w46.b() + t4k.b())
    ): p4h {
        return ilg(
            name,
            handler,
            repositoryFactory,
            stateCoroutineScope
        )
    }
}
