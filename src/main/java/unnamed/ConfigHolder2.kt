package unnamed

/**
 * 共享层配置持有者。Holds the stores the platform hands to the shared code at start-up
 * (KmpBootstrap): a primary and a secondary store, and a factory for stores by name.
 */
object ConfigHolder2 {

    @Volatile
    private var primaryStorage: KmpStorage? = null

    @Volatile
    private var secondaryStorage: KmpStorage? = null

    @Volatile
    private var storeFactory: ((String) -> KmpStorage)? = null

    fun setPrimaryStorage(storage: KmpStorage) {
        primaryStorage = storage
    }

    fun setSecondaryStorage(storage: KmpStorage) {
        secondaryStorage = storage
    }

    fun setStoreFactory(factory: (String) -> KmpStorage) {
        storeFactory = factory
    }
}
