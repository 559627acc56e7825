/*
 * Remembers provider and URL pairs that failed, with a reason and an expiry time, so callers can
 * skip them until the entry lapses. add stores or replaces the entry for a combined key,
 * isBlacklisted reads it and drops it lazily once it has expired, and clear empties the map.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

internal class BlacklistCache {

    private data class BlacklistEntry(
        val reason: FailureType,
        val expireAt: Long
    )

    private val entries = ConcurrentHashMap<String, BlacklistEntry>()

    fun add(providerName: String, url: String, reason: FailureType, ageMs: Long) {
        if (providerName.isEmpty()) return
        if (url.isEmpty()) return
        /**
         * Ages below one second are raised to 1000 ms, so a zero or negative age still blacklists
         * the pair for one second.
         */
        val expireAt = System.currentTimeMillis() + ageMs.coerceAtLeast(1_000L)
        entries[key(providerName, url)] = BlacklistEntry(reason, expireAt)
    }

    fun isBlacklisted(providerName: String, url: String): Boolean {
        if (providerName.isEmpty() || url.isEmpty()) return false
        val key = key(providerName, url)
        val entry = entries[key] ?: return false
        if (entry.expireAt <= System.currentTimeMillis()) {
            // The two-argument remove deletes only if the entry is still this one, so a newer add
            // made at the same moment is kept.
            entries.remove(key, entry)
            return false
        }
        return true
    }

    fun clear() {
        entries.clear()
    }

    private fun key(providerName: String, url: String) = "$providerName/$url"

    companion object
}
