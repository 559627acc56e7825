package unnamed

/**
 * The push module, looked up through ServiceLocator.
 */
interface PushService {

    /**
     * Suspends until the push channel is registered and can deliver messages.
     */
    suspend fun awaitReady()
}
