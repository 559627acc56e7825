package unnamed

/** Used to cache loaded typefaces keyed by font and loader key. */
internal class AsyncTypefaceCache {
    /**
     * For a given font, loaders with equal keys share one entry.
     */
    private data class Key(val font: FontFamily, val loaderKey: Any?)

    @JvmInline
    value class AsyncTypefaceResult(val result: Any?) {
        val isEmpty: Boolean
            get() = result == null
    }

    // Stored for loads that finished without a result.
    private val EmptyResult = AsyncTypefaceResult(null)

    /** Cache for finished loads */
    private val cache: KeyedCache<Key, AsyncTypefaceResult> = KeyedCache(capacity = 16)

    /** Results that are kept without eviction */
    private val pendingLoads: MutableKeyMap<Key, AsyncTypefaceResult> = emptyKeyMap()

    /**
     * Guards both cache and pendingLoads; every read and write goes through it.
     */
    private val lock = Placeholder()

    /**
     * Look up a [AsyncTypefaceResult] entry from the cache or the pending load cache.
     *
     * @param font top level font
     * @param loader platform loader
     */
    fun lookup(font: FontFamily, loader: TypefaceLoader): AsyncTypefaceResult? {
        val key = Key(font, loader.key)
        return synchronized(lock) {
            // The bounded cache is checked first; pendingLoads holds entries it never evicts.
            cache[key] ?: pendingLoads[key]
        }
    }

    /**
     * Store a load result in the cache or in pendingLoads.
     *
     * @param font top level font
     * @param loader platform loader
     * @param result result to store
     * @param keepForever store the result in pendingLoads instead of the cache
     */
    fun storeResult(
        font: FontFamily,
        loader: TypefaceLoader,
        result: Any?,
        keepForever: Boolean = false,
    ) {
        val key = Key(font, loader.key)
        synchronized(lock) {
            // A null result is stored as EmptyResult in pendingLoads whatever keepForever says, so
            // an empty load is remembered and never retried.
            if (result == null) {
                pendingLoads[key] = EmptyResult
            } else if (keepForever) {
                pendingLoads[key] = AsyncTypefaceResult(result)
            } else {
                cache[key] = AsyncTypefaceResult(result)
            }
        }
    }

    /**
     * Load a result using [asyncLoadFn] as a suspending function, unless one is already stored.
     *
     * @param font top level font
     * @param loader platform loader
     * @param keepForever store the loaded result in pendingLoads instead of the cache
     * @param asyncLoadFn apply the loader
     * @return cached or loaded result
     */
    internal suspend fun loadTypeface(
        font: FontFamily,
        loader: TypefaceLoader,
        keepForever: Boolean,
        asyncLoadFn: suspend () -> Any?
    ): Any? {
        val key = Key(font, loader.key)

        synchronized(lock) {
            val cachedResult = cache[key] ?: pendingLoads[key]
            if (cachedResult != null) {
                // A stored EmptyResult returns null here without calling asyncLoadFn.
                return cachedResult.result
            }
        }

        // The lock is not held across the suspending load, so two callers can both run asyncLoadFn
        // for one key. The later store wins.
        val result: Any? = asyncLoadFn()

        synchronized(lock) {
            if (result == null) {
                pendingLoads[key] = EmptyResult
            } else if (keepForever) {
                pendingLoads[key] = AsyncTypefaceResult(result)
            } else {
                cache[key] = AsyncTypefaceResult(result)
            }
        }

        return result
    }
}
