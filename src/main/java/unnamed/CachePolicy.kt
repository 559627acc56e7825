/*
 * Turns a CachePolicyMode into a fixed set of six cache and prefetch switches, so callers pick a
 * preset instead of setting each flag. All three presets keep the memory bitmap cache on. They
 * differ in remote-file reuse and persistence, in how many documents are retained, in disk bitmap
 * caching, and in prefetch.
 */
package unnamed

data class CachePolicy(
    val reuseRemoteFile: Boolean,
    val persistRemoteFile: Boolean,
    val maxRetainedDocuments: Int,
    val useMemoryBitmapCache: Boolean,
    val useDiskBitmapCache: Boolean,
    val enablePrefetch: Boolean
) {
    companion object {
        /**
         * maxRetainedDocs is used only by MAXIMIZE_PERFORMANCE. MINIMIZE_CACHE fixes the count at
         * 1 and DISABLE_CACHE at 0, so create(DISABLE_CACHE, 10) still yields maxRetainedDocuments
         * = 0.
         */
        fun create(mode: CachePolicyMode, maxRetainedDocs: Int = 5): CachePolicy {
            return when (mode) {
                CachePolicyMode.MINIMIZE_CACHE -> CachePolicy(
                    reuseRemoteFile = true,
                    persistRemoteFile = true,
                    maxRetainedDocuments = 1,
                    useMemoryBitmapCache = true,
                    useDiskBitmapCache = false,
                    enablePrefetch = true
                )

                CachePolicyMode.MAXIMIZE_PERFORMANCE -> CachePolicy(
                    reuseRemoteFile = true,
                    persistRemoteFile = true,
                    maxRetainedDocuments = maxRetainedDocs,
                    useMemoryBitmapCache = true,
                    useDiskBitmapCache = true,
                    enablePrefetch = true
                )

                CachePolicyMode.DISABLE_CACHE -> CachePolicy(
                    reuseRemoteFile = false,
                    persistRemoteFile = false,
                    maxRetainedDocuments = 0,
                    useMemoryBitmapCache = true,
                    useDiskBitmapCache = false,
                    enablePrefetch = false
                )

            }

        }
    }
}
