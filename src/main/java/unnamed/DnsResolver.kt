/*
 * Resolves host names for outgoing connections, trying the system resolver first and falling back
 * to DNS-over-HTTPS records kept in a cache alongside a per-host IP blacklist. resolve sends IP
 * literals, private names and every host to the system resolver when the experiment flag is off;
 * otherwise system lookups run on a bounded pool with a timeout, and a host that fails them
 * repeatedly skips them. Cached HTTP DNS records are returned along with a background refresh,
 * fresh ones are fetched when the cache is empty, and a last system lookup is the fallback.
 * onConnectFailure feeds the blacklist, and a network change clears all state while bumping a
 * generation counter that in-flight work checks before it stores or returns anything.
 */
package unnamed

import java.io.IOException
import java.io.InterruptedIOException
import java.net.InetAddress
import java.net.Proxy
import java.net.UnknownHostException
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.SSLException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

object DnsResolver {

    private val ipv4Pattern = "^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$".toRegex()

    /**
     * Used with initLock as double-checked locking so the network monitor is registered at most
     * once.
     */
    private val initialized = AtomicBoolean(false)
    private val initLock = Any()

    private val dnsCache = DnsCache()
    private val failureTracker = BlacklistCache()
    private val dnsClient = DohRequestCoalescer()

    /**
     * A host enters unresolvableHosts when its count in failureCounts reaches MAX_FAILURES; a
     * successful system lookup drops the count, but only clearAllCaches empties the set.
     */
    private const val MAX_FAILURES = 3
    private val unresolvableHosts: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val failureCounts = ConcurrentHashMap<String, AtomicInteger>()

    /**
     * Hosts already reported by reportNoValidIps; an entry leaves when fresh HTTP DNS records are
     * stored or caches are cleared, so a host is reported at most once in between.
     */
    private val inProgressHosts: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private data class RecentIpEntry(val ips: Set<String>, val expireAt: Long)

    // Access-ordered cache of the IPs recently handed out per host, capped at 64 entries
    private val recentIps = object : LinkedHashMap<String, RecentIpEntry>(16, 0.75f, true) {
        // With access order, adding a 65th host evicts the one least recently read or written.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, RecentIpEntry>?): Boolean {
            return size > 64
        }
    }
    private val recentIpsLock = Any()

    private const val SYSTEM_DNS_QUEUE_CAPACITY = 64

    /**
     * Four fixed threads and a queue of 64; with AbortPolicy a submit made while both are full
     * throws RejectedExecutionException, which lookupWithTimeout turns into UnknownHostException.
     */
    private val systemDnsExecutor = ThreadPoolExecutor(
        4,
        4,
        0L,
        TimeUnit.MILLISECONDS,
        LinkedBlockingQueue(SYSTEM_DNS_QUEUE_CAPACITY),
        { runnable ->
            Thread(runnable, "httpdns-system-dns").apply { isDaemon = true }
        },
        ThreadPoolExecutor.AbortPolicy()
    )

    /**
     * Keeps at most one background refresh running per host.
     */
    private val refreshingHosts: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * SupervisorJob keeps one failed refresh coroutine from cancelling the others.
     */
    private val refreshScope = CoroutineScope(SupervisorJob().plus(Dispatchers.Default))

    // Bumped on every cache reset so that results started before a network change are discarded
    private val networkGeneration = AtomicInteger(0)

    /**
     * Reports the cached IPs of the host that are currently blacklisted, at most once per host as
     * tracked by inProgressHosts.
     */
    fun reportNoValidIps(host: String) {
        if (!inProgressHosts.add(host)) return

        val allIps = dnsCache.getAll(host)
            .map { it.ip }

        val blackListIps = allIps.filter { failureTracker.isBlacklisted(host, it) }

        val arr = blackListIps.distinct().joinToString(",")

        try {
            val jsonObject = JSONObject()
            jsonObject.put("host", host)
            jsonObject.put("black_list_ip", arr)
            SensorsTracker.trackWithProperties("no_valid_ip_event", jsonObject)
        } catch (t: Throwable) {
            Logger4.logThrowable(t)
        }

    }

    /**
     * A NullPointerException becomes UnknownHostException, while an IllegalArgumentException
     * yields an empty list, and is logged only when its message has the sockaddrToInetAddress
     * text.
     */
    internal fun lookupSystem(host: String): List<InetAddress> {
        try {
            return InetAddress.getAllByName(host).toList()
        } catch (e: NullPointerException) {
            throw UnknownHostException("Broken system behaviour for dns lookup of $host").also { it.initCause(e) }
        } catch (e: IllegalArgumentException) {
            if (e.message?.contains("sockaddrToInetAddress unsupported") == true) {
                PushTokenManager.logError(java.lang.Exception("CustomDNS url = ${host} Exception:${e.message}"))
            }
            return emptyList()
        }
    }

    /**
     * Runs lookupSystem on the pool so callers wait a bounded time; every failure, rejection,
     * interruption or timeout surfaces as UnknownHostException.
     */
    internal fun lookupWithTimeout(host: String, timeoutMs: Long): List<InetAddress> {
        val future = try {
            systemDnsExecutor.submit(Callable { lookupSystem(host) })
        } catch (e: RejectedExecutionException) {
            throw UnknownHostException("dns lookup rejected: $host, ${e.message}")
        }

        return try {
            // The wait is at least 500 ms: a 200 ms request waits 500, while 2000 stays 2000; the
            // timeout message still shows the requested value.
            future.get(timeoutMs.coerceAtLeast(500L), TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            future.cancel(true)
            // Restores the interrupt flag that catching InterruptedException cleared, so callers
            // can still see it.
            Thread.currentThread().interrupt()
            throw UnknownHostException("dns lookup interrupted: $host")
        } catch (e: ExecutionException) {
            val cause = e.cause
            // Rethrows the resolver's own UnknownHostException so its message is kept.
            if (cause is UnknownHostException) throw cause
            throw UnknownHostException("dns lookup failed: $host, ${cause?.message ?: e.message}")
        } catch (e: TimeoutException) {
            future.cancel(true)
            throw UnknownHostException("dns lookup timeout(${timeoutMs}ms): $host")
        }
    }

    /**
     * Records whose ip does not parse are skipped, so the list can be shorter than the input or
     * empty.
     */
    private fun toInetAddresses(records: List<HttpDnsIpRecord>): List<InetAddress> {
        val addresses = ArrayList<InetAddress>()
        for (record in records) {
            runCatching { InetAddress.getByName(record.ip) }.getOrNull()?.let { addresses.add(it) }
        }
        return addresses
    }

    private fun ensureInitialized() {
        if (initialized.get()) return
        synchronized(initLock) {
            if (!initialized.get()) {
                // The monitor's callback is clearAllCaches; a failed registration is only logged
                // and the resolver is still marked initialized, so it is not retried.
                val monitor = NetworkMonitor { clearAllCaches() }
                try {
                    monitor.register(AppHolder.getAppContext())
                } catch (e: Throwable) {
                    Logger4.logThrowable(e)
                }
                networkMonitor = monitor
                initialized.set(true)
            }
        }
    }

    internal var networkMonitor: NetworkMonitor? = null
        private set

    fun isHttpDnsEnabled(): Boolean {
        return ExperimentConfig.isEnabled("android_http_dns_config")
    }

    /**
     * Any colon counts as an IPv6 literal; IPv4 is judged by shape alone.
     */
    fun isIpLiteral(host: String): Boolean {
        if (host.contains(":")) return true
        return ipv4Pattern.matches(host)
    }

    fun isPrivateAddress(host: String): Boolean {
        if (host == "localhost" || host.endsWith(".local")) return true

        val matchResult = ipv4Pattern.matchEntire(host) ?: return false
        val octets = matchResult.groupValues.drop(1).mapNotNull { it.toIntOrNull() }
        if (octets.size != 4) return false
        if (!octets.all { it in 0..255 }) return false
        val first = octets[0]
        val second = octets[1]
        if (first == 10) return true
        if (first == 172 && second in 16..31) return true
        if (first == 192 && second == 168) return true
        if (first == 127) return true

        return false
    }

    private const val RECENT_IP_TTL_MS = 60_000L

    /**
     * Expired entries are removed lazily here, 60 s after cacheRecentIps stored them.
     */
    fun isRecentIp(host: String, ip: String): Boolean {
        if (host.isEmpty() || ip.isEmpty()) return false
        synchronized(recentIpsLock) {
            val entry = recentIps[host] ?: return false
            if (System.currentTimeMillis() > entry.expireAt) {
                recentIps.remove(host)
                return false
            }
            return ip in entry.ips
        }
    }

    fun resolve(host: String): List<InetAddress> {
        if (!isHttpDnsEnabled() || isIpLiteral(host) || isPrivateAddress(host)) {
            return lookupSystem(host)
        }

        // An empty system result counts as a failure just like an exception.
        if (host !in unresolvableHosts) {
            val systemResult = try {
                lookupWithTimeout(host, 2000L)
            } catch (e: UnknownHostException) {
                null
            }
            if (systemResult != null && systemResult.isNotEmpty()) {
                failureCounts.remove(host)
                return systemResult
            }

            recordSystemDnsFailure(host)
        }

        ensureInitialized()
        // If clearAllCaches runs during this call the generation differs, so results are neither
        // cached nor returned.
        val generationAtStart = networkGeneration.get()

        val cached = dnsCache.getValid(host, failureTracker)
        if (cached.isNotEmpty()) {
            // Only the first three valid records are converted and returned, and only when the
            // generation is unchanged.
            val cachedAddresses = toInetAddresses(cached.take(3))
            if (cachedAddresses.isNotEmpty() && networkGeneration.get() == generationAtStart) {
                cacheRecentIps(host, cached)
                refreshInBackground(host)
                return cachedAddresses
            }
        }

        val records = try {
            dnsClient.resolve(
                host,
                DohProvider.providers,
                2000L,
                1800L
            )
        } catch (e: Exception) {
            Logger4.logThrowable(e)
            null
        }

        if (records != null && networkGeneration.get() == generationAtStart) {
            // The whole filtered list is cached, but only its first three addresses are returned.
            val addresses = records
                .filter { !failureTracker.isBlacklisted(host, it.ip) }
            val latestAddresses = toInetAddresses(addresses.take(3))
            if (latestAddresses.isNotEmpty()) {
                dnsCache.put(host, addresses)
                inProgressHosts.remove(host)
                cacheRecentIps(host, addresses)
                return latestAddresses
            }
        }
        // Reached when neither cache nor HTTP DNS gave usable addresses; the final system lookup
        // runs even for unresolvable hosts and throws UnknownHostException on failure.
        reportNoValidIps(host)

        return lookupWithTimeout(host, 2000L)
    }

    /**
     * Counts only direct connections to IPs handed out in the last minute: timeouts
     * (InterruptedIOException, which includes socket timeouts) and TLS errors blacklist the IP for
     * 300000 ms, other IOExceptions are ignored.
     */
    fun onConnectFailure(host: String, ip: String, proxy: Proxy, ex: IOException) {
        if (proxy != Proxy.NO_PROXY || !isRecentIp(host, ip)) return

        val type = when (ex) {
            is InterruptedIOException -> FailureType.CONNECT_TIMEOUT
            is SSLException -> FailureType.TLS_FAILURE
            else -> return
        }

        failureTracker.add(host, ip, type, 300_000L)
    }

    fun clearAllCaches() {
        // Incremented first so work already in flight sees the change before the sets are emptied.
        networkGeneration.incrementAndGet()
        unresolvableHosts.clear()
        failureCounts.clear()
        inProgressHosts.clear()
        refreshingHosts.clear()
        synchronized(recentIpsLock) { recentIps.clear() }
        dnsCache.clear()
        failureTracker.clear()
        DohProvider.providers.forEach { it.reset() }
    }

    // After MAX_FAILURES failed system lookups the host skips system DNS
    private fun recordSystemDnsFailure(host: String) {
        // For example, the third failure gives count 3, which equals MAX_FAILURES and marks the
        // host.
        val count = failureCounts.computeIfAbsent(host) { AtomicInteger(0) }.incrementAndGet()
        if (count >= MAX_FAILURES) {
            unresolvableHosts.add(host)
        }
    }

    private fun cacheRecentIps(host: String, ips: List<HttpDnsIpRecord>) {
        if (ips.isEmpty()) return
        synchronized(recentIpsLock) {
            // Replaces any earlier set for the host and restarts its 60 s expiry.
            recentIps[host] = RecentIpEntry(
                ips = ips.map { it.ip }.toSet(),
                expireAt = System.currentTimeMillis() + RECENT_IP_TTL_MS
            )
        }
    }

    private fun refreshInBackground(host: String) {
        // Starts only when the cache says a refresh is due and none is already running for this
        // host.
        if (!dnsCache.shouldRefresh(host)) return
        if (!refreshingHosts.add(host)) return

        val generationAtStart = networkGeneration.get()
        refreshScope.launch {
            try {
                val records = try {
                    dnsClient.resolve(
                        host,
                        DohProvider.providers,
                        2000L,
                        1800L
                    )
                } catch (e: IOException) {
                    Logger4.logThrowable(e)
                    return@launch
                }

                val addresses = records
                    .filter { !failureTracker.isBlacklisted(host, it.ip) }

                if (addresses.isNotEmpty() && networkGeneration.get() == generationAtStart) {
                    dnsCache.put(host, addresses)
                    inProgressHosts.remove(host)
                    cacheRecentIps(host, addresses)
                }
            } finally {
                // After a generation change clearAllCaches has already emptied the set, so
                // removing here could drop the entry of a newer refresh.
                if (networkGeneration.get() == generationAtStart) {
                    refreshingHosts.remove(host)
                }
            }
        }
    }
}
