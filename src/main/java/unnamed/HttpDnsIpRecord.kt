package unnamed

data class HttpDnsIpRecord(
    val ip: String,
    val ttlSeconds: Long,
    val expireAt: Long
) {
    fun isExpiredAt(now: Long): Boolean = now >= expireAt

    // True once less than a fifth of the TTL is left before expiry.
    fun needsRefresh(now: Long): Boolean {
        val remain = expireAt - now
        return remain < (ttlSeconds * 1000) / 5
    }

    companion object {
        fun create(ip: String, ttlSeconds: Long, now: Long): HttpDnsIpRecord {
            return HttpDnsIpRecord(
                ip = ip,
                ttlSeconds = ttlSeconds,
                expireAt = now + ttlSeconds * 1000
            )
        }
    }
}
