/*
 * Returns map.t(key) with a fallback lambda that yields null.
 */
@file:JvmName("SuspendHelper")

package unnamed

public inline fun <T> executeOrNull(
    map: kbi<T>,
    key: LookupKey
): T? = map.t(key) { null }
