package unnamed

import android.content.res.Configuration
import android.content.res.Resources
import java.lang.ref.WeakReference

/**
 * A cache from [Resources.Theme] and id to [VectorImage] entries.
 */
class ImageVectorCache {
    data class Key(val theme: Resources.Theme, val id: Int)
    data class ImageVectorEntry(val imageVector: VectorImage, val configFlags: Int)

    /**
     * Values are weakly held and vanish once nothing else references them. Their keys stay until
     * pruneStale or clear.
     */
    private val entries = HashMap<Key, WeakReference<ImageVectorEntry>>()

    /**
     * Return the entry for [key] if one is currently cached.
     */
    fun getEntry(key: Key): ImageVectorEntry? = entries[key]?.get()

    /**
     * Delete any entries in the cache that are gone or have configurations that
     * do not match [config]
     */
    fun pruneStale(config: Int) {
        val iterator = entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val value = entry.value.get()
            // An entry is dropped when its referent was collected, or when the changed config bits
            // require new resources for its configFlags.
            if (value == null || Configuration.needNewResources(config, value.configFlags)) {
                iterator.remove()
            }
        }
    }

    /**
     * Associate [value] with [key].
     */
    fun put(key: Key, value: ImageVectorEntry) {
        entries[key] = WeakReference(value)
    }

    /**
     * Clear the cache
     */
    fun clear() {
        entries.clear()
    }
}
