package unnamed

/**
 * DNS over HTTPS 服务提供商配置。
 *
 * 每个提供商保存固定的名称、域名、路径与 IP，并记录连续失败次数，
 * 失败达到阈值后进入冷却期。
 */
class DohProvider(
    /** 提供商名称 */
    val name: String,
    /** DoH 服务域名 */
    val host: String,
    /** DNS Query 请求路径 */
    val path: String,
    /** 该提供商的固定 IP 列表 */
    val ips: List<String>
) {
    companion object {

        /** Cloudflare DoH */
        val CLOUDFLARE = DohProvider(
            name = "Cloudflare",
            host = "cloudflare-dns.com",
            path = "/dns-query",
            ips = listOf("1.1.1.1", "1.0.0.1")
        )

        /** Google DoH */
        val GOOGLE = DohProvider(
            name = "Google",
            host = "dns.google",
            path = "/resolve",
            ips = listOf("8.8.8.8", "8.8.4.4")
        )

        /**
         * 全部已注册的 DoH 提供商列表
         */
        val PROVIDERS = listOf(CLOUDFLARE, GOOGLE)

    }

    /** 连续请求失败次数，用于熔断判定 */
    private var failureCount: Int = 0

    /** 冷却截止时间戳（0 表示未进入冷却期） */
    private var blockedUntil: Long = 0L

    /** 互斥锁，保护 failureCount / blockedUntil 的读写 */
    private val lock = Any()

    /**
     * 当前提供商是否可用（即是否处于冷却期之外）。
     *
     * - 未进入冷却期（blockedUntil == 0）→ true
     * - 冷却期已过（now >= blockedUntil）→ true，并自动重置状态
     * - 仍在冷却期内 → false
     */
    fun isAvailable(now: Long = System.currentTimeMillis()): Boolean =
        synchronized(lock) { blockedUntil == 0L || now >= blockedUntil.also {
            // Runs only when blockedUntil is nonzero, because || short-circuits. An expired window
            // also clears the failure count, so three new failures are needed to block again.
            if (now >= blockedUntil) { blockedUntil = 0L; failureCount = 0 }
        } }

    /**
     * 记录一次请求失败。
     *
     * 每次调用失败次数 +1，连续失败 3 次后进入 30 秒冷却期。
     * 冷却期到期后 [isAvailable] 会自动将失败计数和冷却标记重置。
     */
    fun recordFailure(now: Long = System.currentTimeMillis()) {
        synchronized(lock) {
            // Only reset() or an expired window seen by isAvailable clears this count.
            failureCount++
            if (failureCount >= 3) {
                // Once the count is 3 or more, each further failure pushes the end out again: a
                // failure at now=5000 blocks until 35000.
                blockedUntil = now + (30 * 1000L)
            }
        }
    }

    /**
     * 立即重置失败计数和冷却标记。
     */
    fun reset() {
        synchronized(lock) {
            failureCount = 0
            blockedUntil = 0L
        }
    }
}
