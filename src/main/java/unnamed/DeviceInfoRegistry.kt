package unnamed

/**
 * Holds the platform's PlatformInfo, registered once at start-up.
 */
object DeviceInfoRegistry {

    @Volatile
    var provider: PlatformInfo? = null
        private set

    fun register(provider: PlatformInfo) {
        this.provider = provider
    }
}
