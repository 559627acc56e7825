package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * Finds the implementation of a module's service interface. A module registers its
 * implementation once at start-up; a caller in another module asks by interface and gets null
 * while none is registered.
 */
object ServiceLocator {

    private val services = ConcurrentHashMap<Class<*>, Any>()

    /**
     * A later registration for the same interface replaces the earlier one.
     */
    @JvmStatic
    fun <T : Any> register(type: Class<T>, service: T) {
        services[type] = service
    }

    @JvmStatic
    fun <T> get(type: Class<T>): T? = type.cast(services[type])
}
