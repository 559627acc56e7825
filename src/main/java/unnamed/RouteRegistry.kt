/*
 * Builds one route map from every DeepLinkRouteSource found at runtime. A duplicate key either
 * aborts the load with RouteDuplicateException or is only logged. Any other failure returns an
 * empty map.
 */
package unnamed

import android.net.Uri
import java.util.ServiceLoader

// 通过 ServiceLoader 汇总各模块的路由表，并把路由地址的 scheme 统一替换为 routeScheme
internal object RouteRegistry {

    /**
     * This scheme is written into every returned key. Changing it affects only later calls to
     * loadRoutes.
     */
    var routeScheme: String = "exampleapp"

    fun loadRoutes(throwOnDuplicate: Boolean): Map<String, RouteEntry> {
        return try {
            val visited = HashSet<String>()
            val sources = ServiceLoader.load(DeepLinkRouteSource::class.java)
            val allEntries = mutableListOf<Map.Entry<String, RouteEntry>>()
            for (source in sources) {
                allEntries.addAll(source.routes().entries)
            }
            // associate keeps the last entry for a key. So when duplicates are only logged, a
            // later source overrides an earlier one.
            allEntries.associate { entry ->
                if (!visited.add(entry.key)) {
                    val msg = "Duplicate route URL:" + entry.key
                    if (throwOnDuplicate) {
                        throw RouteDuplicateException(msg)
                    } else {
                        RouteLogger.warn(msg)
                    }
                }
                val parsed = Uri.parse(entry.key)
                val oldScheme = parsed.scheme ?: ""
                if (routeScheme != oldScheme) {
                    // replace swaps every occurrence of the old scheme text in the key, and the
                    // entry's url is set to match the new key.
                    val newKey = entry.key.replace(oldScheme, routeScheme)
                    newKey to entry.value.copy(url = newKey)
                } else {
                    entry.key to entry.value
                }
            }
        } catch (e: RouteDuplicateException) {
            // Rethrown so the general handler below does not swallow the duplicate error.
            throw e
        } catch (e: Exception) {
            RouteLogger.error("路由加载失败: $e")
            e.printStackTrace()
            emptyMap()
        }
    }
}
