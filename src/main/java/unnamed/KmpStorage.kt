package unnamed

/**
 * 键值存储。The shared (KMP) code keeps its settings and caches through this; the platform
 * supplies the instances at start-up (see ConfigHolder2). A missing key reads as "".
 */
interface KmpStorage {
    fun getString(key: String): String

    fun putString(key: String, value: String)

    fun remove(key: String)
}
