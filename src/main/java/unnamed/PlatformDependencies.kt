package unnamed

import org.koin.core.Koin
import org.koin.core.module.Module

/**
 * The Koin start-up configuration KmpBootstrap passes to KoinBootstrap. The platform's
 * implementations are handed over through the registries before Koin starts, so no module is
 * loaded here.
 */
object PlatformDependencies : StoreConfig {

    override fun modules(): List<Module> = emptyList()

    override fun onStarted(koin: Koin) {
    }
}
