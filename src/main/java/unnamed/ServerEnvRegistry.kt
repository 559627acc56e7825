package unnamed

/**
 * Holds the platform's ServerEnvFactory, registered once at start-up.
 */
object ServerEnvRegistry {

    @Volatile
    var factory: ServerEnvFactory? = null
        private set

    fun register(factory: ServerEnvFactory) {
        this.factory = factory
    }
}
