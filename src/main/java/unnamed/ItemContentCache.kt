/*
 * Keeps one composable content lambda per item key for a lazy layout, so a key keeps the same
 * lambda while its index and content type stay the same. getContent looks up or replaces a
 * CachedContent in the map. Each entry builds its lambda once and keeps it until the composition
 * that used it is disposed. getItemForKey answers content-type queries from the map first, then
 * from the current item source.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.SaveableStateHolder

internal class ItemContentCache(
    private val state: SaveableStateHolder,
    val itemsProvider: () -> ItemSource,
) {
    // Cache of item content by key.
    private val cache = EmptyLongArray.newMutableMap<Any?, CachedContent>()

    /**
     * Null keys give null. A cached entry wins over the source. Otherwise the key's index is
     * looked up, and -1 (key no longer present) also gives null.
     */
    fun getItemForKey(key: Any?): Any? {
        if (key == null) return null
        val cached = cache[key]
        if (cached != null) return cached.contentType

        val itemSource = itemsProvider()
        val index = itemSource.getIndex(key)
        if (index != -1) {
            return itemSource.getContentType(index)
        }
        return null
    }

    // Returns cached handle for (index,key) or creates a new one and caches it.
    fun getContent(
        index: Int,
        key: Any?,
        contentType: Any?,
    ): @Composable () -> Unit {
        // A changed index or content type swaps in a fresh entry for that key, so the old lambda
        // is dropped. A matching entry is reused with its lambda.
        var cached = cache[key]
        if (cached == null || cached.index != index || cached.contentType != contentType) {
            cached = CachedContent(index = index, key = key, contentType = contentType)
            cache[key] = cached
        }
        return cached.getContent()
    }

    inner class CachedContent(
        var index: Int,
        val key: Any?,
        val contentType: Any?,
    ) {
        private var content: (@Composable () -> Unit)? = null
        fun createContent(): (@Composable () -> Unit) = @Composable {
            val itemsProvider = itemsProvider()
            // The stored index is only a hint. For example, with index 5 and only 5 items, or a
            // different key at 5, the key is searched again, and a found index replaces the stored
            // one.
            var itemIndex = index
            if (itemIndex >= itemsProvider.getItemCount() || itemsProvider.getKey(itemIndex) != key) {
                itemIndex = itemsProvider.getIndex(key)
                if (itemIndex != -1) {
                    index = itemIndex
                }
            }
            // A key missing from the source composes no item, but the dispose effect below is
            // still registered.
            if (itemIndex != -1) {
                LazyLayoutSkippableItems.skippableItemWithFlags(
                    itemsProvider,
                    ValueHolder(state),
                    itemIndex,
                    ValueHolder(key),
                )
            }
            DisposableEffect(key) {
                onDispose {
                    // Free the composable wrapper lambda; recreate on demand later if the key enters again.
                    content = null
                }
            }
        }

        /**
         * Builds the lambda lazily and caches it; the dispose effect clears it, so the next call
         * after disposal builds a new one.
         */
        fun getContent(): (@Composable () -> Unit) = content ?: createContent().also { content = it }
    }
}
