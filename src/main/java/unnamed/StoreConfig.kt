package unnamed

import org.koin.core.Koin
import org.koin.core.module.Module

/**
 * What KoinBootstrap starts Koin with: the modules to load, and a call once Koin has started.
 */
interface StoreConfig {
    fun modules(): List<Module>

    fun onStarted(koin: Koin)
}
