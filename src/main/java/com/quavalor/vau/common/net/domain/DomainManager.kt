/*
 * Manages the app's sorted domain configuration: a map from business keys (built by
 * DomainUrlResolver.buildDomainKey) to ranked candidate domain lists, plus a separate resourceData
 * map for global resources. Config reads go through the read lock; replacing the config or
 * changing its map goes through the write lock. The switch methods take a chosen entry, turn it
 * into a base URL in ServerUrlConfig and persist it through SpManager. requestDomainConfig runs
 * updateDomains on a single background thread, which resolves the host list and runs
 * DomainUpdateTask; replaceAllDomains installs a new config and applies the chosen domain for each
 * key. syncDomainSettings restores every base URL to its fallback, and two OkHttp clients serve
 * health checks and config fetches.
 */
package com.quavalor.vau.common.net.domain

import android.text.TextUtils
import android.util.Base64
import com.google.gson.reflect.TypeToken
import com.quavalor.vau.common.net.domain.data.DomainGlobalType
import com.quavalor.vau.common.net.domain.data.DomainH5Type
import com.quavalor.vau.common.net.domain.data.DomainHttpType
import com.quavalor.vau.common.net.domain.data.DomainType
import com.quavalor.vau.common.net.domain.data.DomainWssType
import com.quavalor.vau.common.net.domain.data.SortedBizDomainBean
import com.quavalor.vau.common.net.domain.data.SortedDomainBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import unnamed.BuildEnvironment
import unnamed.CachingEventListenerFactory
import unnamed.DomainCache
import unnamed.DomainProtocol
import unnamed.DomainRegistry
import unnamed.DomainRepository
import unnamed.DomainResetter
import unnamed.DomainUpdateTask
import unnamed.DomainUrlResolver
import unnamed.EnvConfig
import unnamed.LogUtil
import unnamed.NetworkSecurity
import unnamed.PushTokenManager
import unnamed.RuntimeFlags
import unnamed.ServerUrlConfig
import unnamed.UserSession
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.locks.ReentrantReadWriteLock

object DomainManager {

    /**
     * True while updateDomains is running. requestDomainConfig checks it so no new update is
     * queued during a run. It is volatile so the executor thread's writes are seen by callers on
     * other threads.
     */
    @Volatile private var updating = false

    /**
     * Null until init, loadCachedDomains or replaceAllDomains sets it. While it is null, isEnabled
     * is false and every lookup returns null, so the switch methods do nothing.
     */
    private var sortedDomainConfig: SortedDomainBean? = null

    /**
     * Read lock for lookups and write lock for swaps or map edits. replaceAllDomains calls
     * switchBestDomain while holding the write lock, which works because the switch methods take
     * no lock.
     */
    private val sharedLock = ReentrantReadWriteLock()

    /**
     * Single thread, so queued updateDomains calls run one after another, never in parallel.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Lazy, so each client is built once, on first use, by whichever accessor asks for it first.
     */
    private val getDnsClient by lazy { createGetDnsClient() }
    private val serviceHealthedClient by lazy { createServiceHealthedClient() }

    /**
     * Client for health-check calls and requestCall. Its short timeouts let a dead candidate fail
     * fast, and its event listener is tagged "domain-check".
     */
    private fun createServiceHealthedClient() =
        OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .h(NetworkSecurity.create())
            .eventListenerFactory(CachingEventListenerFactory("domain", "domain-check"))
            .run {
                // Each phase gets its own 3000 ms limit. run returns writeTimeout's result, which
                // is the same Builder, so build() continues the chain.
                connectTimeout(3000L, MILLISECONDS)
                readTimeout(3000L, MILLISECONDS)
                writeTimeout(3000L, MILLISECONDS)
            }
            .build()

    /**
     * Client returned by getConfigClient and getClient. It allows 5000 ms per connect, read and
     * write phase and is tagged "domain-config".
     */
    private fun createGetDnsClient() =
        OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .h(NetworkSecurity.create())
            .eventListenerFactory(CachingEventListenerFactory("domain", "domain-config"))
            .run {
                connectTimeout(5000L, MILLISECONDS)
                readTimeout(5000L, MILLISECONDS)
                writeTimeout(5000L, MILLISECONDS)
            }
            .build()

    /**
     * Prefers the last sorted config cached as JSON. If parsing yields null, it uses the
     * registry's active config. Any exception leaves the config null.
     */
    init {
        sortedDomainConfig = runCatching {
            GsonUtil.instance.parseStringOrNull(
                DomainCache.sortedDomainJson(),
                SortedDomainBean::class.java
            ) ?: DomainRegistry.instance.activeConfig
        }.getOrNull()
    }

    /**
     * Applies the top-ranked cached entry for the non-trade HTTPS and H5 HTTPS keys of the current
     * regions. It does nothing when isEnabled is false or a key has no entries.
     */
    fun switchCachedDomains() {
        if (!isEnabled()) return

        try {
            val bizNameHttp = DomainUrlResolver.buildDomainKey(DomainHttpType.NONTRADE_HTTPS)
            val bizNameWss = DomainUrlResolver.buildDomainKey(DomainH5Type.H5_HTTPS)
            // The lock is held only around map reads. The switch calls inside it write
            // ServerUrlConfig and SpManager, not the map.
            sharedLock.readLock().lock()
            sortedDomainConfig?.data?.get(bizNameHttp)?.firstOrNull()?.let { sortedBizDomainBean ->
                switchNontradeHttpsDomain(bizNameHttp, sortedBizDomainBean)
            }
            sortedDomainConfig?.data?.get(bizNameWss)?.firstOrNull()?.let { sortedBizDomainBean ->
                switchH5Domain(bizNameWss, sortedBizDomainBean)
            }
        } finally {
            sharedLock.readLock().unlock()
        }
    }

    /**
     * 按域名类型切换到指定域名
     */
    fun switchDomainByType(domainType: DomainType, bestUrl: SortedBizDomainBean?) {
        // A null candidate leaves every URL unchanged.
        if (bestUrl == null) return
        // Only the six HTTPS/H5 types listed here are handled. Any other type, including the WSS
        // types, matches no branch and changes nothing.
        when (domainType) {
            DomainHttpType.NONTRADE_HTTPS -> {
                switchNontradeHttpsDomain(DomainUrlResolver.buildDomainKey(domainType), bestUrl)
            }
            DomainHttpType.ST_HTTPS -> {
                switchStHttpsDomain(DomainUrlResolver.buildDomainKey(domainType), bestUrl)
            }
            DomainH5Type.H5_HTTPS -> {
                switchH5Domain(DomainUrlResolver.buildDomainKey(domainType), bestUrl)
            }
            DomainHttpType.TRADE_HTTPS -> {
                switchTradeHttpsDomain(DomainUrlResolver.buildDomainKey(domainType), bestUrl)
            }
            DomainHttpType.TRADE2_HTTPS -> {
                switchTrade2HttpsDomain(DomainUrlResolver.buildDomainKey(domainType), bestUrl)
            }
            DomainHttpType.FUTURES_HTTPS -> {
                switchFuturesHttpsDomain(DomainUrlResolver.buildDomainKey(domainType), bestUrl)
            }
        }
    }

    fun switchFuturesHttpsDomain(bizName: String, bestUrl: SortedBizDomainBean) {
        // Before and after values are logged only in debug or test environments; the same pattern
        // repeats in each switch method.
        val isStaging = EnvConfig.instance.isDebugEnv() || EnvConfig.instance.isTestEnv()
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "bizName ----> $bizName    ========  替换最快域名  ========  替换前：${ServerUrlConfig.futuresHttpUrl}")
        }
        ServerUrlConfig.futuresHttpUrl = "https://${bestUrl.domain?.trimEnd('/')}/"
        SpManager.saveDomainUrl(DomainHttpType.FUTURES_HTTPS, ServerUrlConfig.futuresHttpUrl)
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "bizName ----> $bizName    ========  替换最快域名  ========  替换后：${ServerUrlConfig.futuresHttpUrl}")
        }
    }

    /**
     * WSS URLs are stored as the bare domain with trailing slashes removed and no scheme. A null
     * domain keeps the current value, but that value is still persisted.
     */
    fun switchFuturesWssDomain(bizName: String, bestUrl: SortedBizDomainBean) {
        val isStaging = EnvConfig.instance.isDebugEnv() || EnvConfig.instance.isTestEnv()
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "bizName ----> ${bizName} ========  替换第一个域名  ========  替换前：${ServerUrlConfig.futuresWssUrl}")
        }
        bestUrl.domain?.trimEnd('/')?.let { ServerUrlConfig.futuresWssUrl = it }
        SpManager.saveDomainUrl(DomainWssType.FUTURES_WSS, ServerUrlConfig.futuresWssUrl)
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "bizName ----> ${bizName}  ========  替换第一个域名  ========  替换后：${ServerUrlConfig.futuresWssUrl}")
        }
    }


    fun switchH5Domain(bizName: String, bestUrl: SortedBizDomainBean) {
        val isStaging = EnvConfig.instance.isDebugEnv() || EnvConfig.instance.isTestEnv()
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "bizName ----> $bizName    ========  替换最快域名  ========  替换前：${ServerUrlConfig.h5Url}")
        }
        ServerUrlConfig.h5Url = "https://${bestUrl.domain?.trimEnd('/')}/"
        SpManager.saveDomainUrl(DomainH5Type.H5_HTTPS, ServerUrlConfig.h5Url)
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "bizName ----> $bizName    ========  替换最快域名  ========  替换后：${ServerUrlConfig.h5Url}")
        }
    }

    fun switchNontradeHttpsDomain(bizName: String, bestUrl: SortedBizDomainBean) {
        val isStaging = EnvConfig.instance.isDebugEnv() || EnvConfig.instance.isTestEnv()
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "bizName ----> $bizName    ========  替换最快域名  ========  替换前：${ServerUrlConfig.nonTradeUrl}")
        }
        ServerUrlConfig.nonTradeUrl = "https://${bestUrl.domain?.trimEnd('/')}/vau/"
        SpManager.saveDomainUrl(DomainHttpType.NONTRADE_HTTPS, ServerUrlConfig.nonTradeUrl)
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "bizName ----> $bizName    ========  替换最快域名  ========  替换后：${ServerUrlConfig.nonTradeUrl}")
        }
    }

    fun switchStHttpsDomain(bizName: String, bestUrl: SortedBizDomainBean) {
        val isStaging = EnvConfig.instance.isDebugEnv() || EnvConfig.instance.isTestEnv()
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "bizName ----> $bizName    ========  替换最快域名  ========  替换前：${ServerUrlConfig.stTradeUrl}")
        }
        ServerUrlConfig.stTradeUrl = "https://${bestUrl.domain?.trimEnd('/')}/stTradeApp/sp/"
        SpManager.saveDomainUrl(DomainHttpType.ST_HTTPS, ServerUrlConfig.stTradeUrl)
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "bizName ----> $bizName    ========  替换最快域名  ========  替换后：${ServerUrlConfig.stTradeUrl}")
        }
    }

    fun switchTradeHttpsDomain(bizName: String, bestUrl: SortedBizDomainBean) {
        val isStaging = EnvConfig.instance.isDebugEnv() || EnvConfig.instance.isTestEnv()
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "bizName ----> $bizName    ========  替换最快域名  ========  替换前：${ServerUrlConfig.tradeUrl}")
        }
        ServerUrlConfig.tradeUrl = "https://${bestUrl.domain?.trimEnd('/')}/"
        SpManager.saveDomainUrl(DomainHttpType.TRADE_HTTPS, ServerUrlConfig.tradeUrl)
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "bizName ----> $bizName    ========  替换最快域名  ========  替换后：${ServerUrlConfig.tradeUrl}")
        }
    }

    fun switchTrade2HttpsDomain(bizName: String, bestUrl: SortedBizDomainBean) {
        val isStaging = EnvConfig.instance.isDebugEnv() || EnvConfig.instance.isTestEnv()
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "bizName ----> $bizName    ========  替换最快域名  ========  替换前：${ServerUrlConfig.trade2HttpUrl}")
        }
        ServerUrlConfig.trade2HttpUrl = "https://${bestUrl.domain?.trimEnd('/')}/"
        SpManager.saveDomainUrl(DomainHttpType.TRADE2_HTTPS, ServerUrlConfig.trade2HttpUrl)
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "bizName ----> $bizName    ========  替换最快域名  ========  替换后：${ServerUrlConfig.trade2HttpUrl}")
        }
    }

    /**
     * Stores the bare trimmed domain as the trade2 socket URL, or keeps the old value when the
     * domain is null.
     */
    fun switchTrade2WssDomain(bizName: String, bestUrl: SortedBizDomainBean) {
        val isStaging = EnvConfig.instance.isDebugEnv() || EnvConfig.instance.isTestEnv()
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "bizName ----> ${bizName} ========  替换第一个域名  ========  替换前：${ServerUrlConfig.trade2WssUrl}")
        }
        bestUrl.domain?.trimEnd('/')?.let { ServerUrlConfig.trade2WssUrl = it }
        SpManager.saveDomainUrl(DomainWssType.TRADE2_WSS, ServerUrlConfig.trade2WssUrl)
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "bizName ----> ${bizName}  ========  替换第一个域名  ========  替换后：${ServerUrlConfig.trade2WssUrl}")
        }
    }

    /**
     * Routes one config entry to its switch method by an exact key match. Callers must pass a
     * non-empty list, because first() throws on an empty one. replaceAllDomains guarantees this
     * through isValidDomainEntry.
     */
    fun switchBestDomain(bizName: String, sortedBizDomainBeans: List<SortedBizDomainBean>) {
        if (!isEnabled()) return
        val bestUrl = sortedBizDomainBeans.first()
        // A top entry with no domain leaves every URL unchanged rather than writing a hostless
        // URL.
        if (bestUrl.domain.isNullOrEmpty()) return
        // When the resolver's region is blank, the expected key ends in "global", matching keys
        // built for the global region.
        val nonTradeReg = DomainUrlResolver.nonTradeDomain.ifBlank { "global" }
        val tradeReg = DomainUrlResolver.tradeDomain.ifBlank { "global" }
        val isStaging = EnvConfig.instance.isDebugEnv() || EnvConfig.instance.isTestEnv()
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "switchBestUrl bizName ----> $bizName  ========  替换最快域名  ========  替换成：${bestUrl.domain}")
        }
        when {
            // Keys have the form "<bizName>_<protocol>_<region>". A key for a region other than
            // the current one matches nothing and is ignored, so only the active region's domains
            // are applied.
            bizName == "${DomainHttpType.NONTRADE_HTTPS.bizName}_${DomainProtocol.HTTPS.protocol}_${nonTradeReg}" -> {
                switchNontradeHttpsDomain(bizName, bestUrl)
            }
            bizName == "${DomainHttpType.TRADE_HTTPS.bizName}_${DomainProtocol.HTTPS.protocol}_${tradeReg}" -> {
                switchTradeHttpsDomain(bizName, bestUrl)
            }
            bizName == "${DomainHttpType.TRADE2_HTTPS.bizName}_${DomainProtocol.HTTPS.protocol}_${tradeReg}" -> {
                switchTrade2HttpsDomain(bizName, bestUrl)
            }
            // Futures and ST keys always use the "global" suffix, whatever the user's or account's
            // region.
            bizName == "${DomainHttpType.FUTURES_HTTPS.bizName}_${DomainProtocol.HTTPS.protocol}_${"global"}" -> {
                switchFuturesHttpsDomain(bizName, bestUrl)
            }
            bizName == "${DomainHttpType.ST_HTTPS.bizName}_${DomainProtocol.HTTPS.protocol}_${"global"}" -> {
                switchStHttpsDomain(bizName, bestUrl)
            }
            bizName == "${DomainH5Type.H5_HTTPS.bizName}_${DomainProtocol.HTTPS.protocol}_${nonTradeReg}" -> {
                switchH5Domain(bizName, bestUrl)
            }
            bizName == "${DomainWssType.TRADE2_WSS.bizName}_${DomainProtocol.WSS.protocol}_${tradeReg}" -> {
                switchTrade2WssDomain(bizName, bestUrl)
            }
            bizName == "${DomainWssType.FUTURES_WSS.bizName}_${DomainProtocol.WSS.protocol}_${"global"}" -> {
                switchFuturesWssDomain(bizName, bestUrl)
            }
        }
    }

    /**
     * Applies the top cached entry for trade HTTPS, trade2 HTTPS and trade2 WSS. It is meant for a
     * trade-region change and does nothing when disabled.
     */
    fun switchTradeDomains() {
        if (!isEnabled()) return
        try {
            val bizName = DomainUrlResolver.buildDomainKey(DomainHttpType.TRADE_HTTPS)
            val bizNameTrade2 = DomainUrlResolver.buildDomainKey(DomainHttpType.TRADE2_HTTPS)
            val bizNameWss = DomainUrlResolver.buildDomainKey(DomainWssType.TRADE2_WSS)
            sharedLock.readLock().lock()
            sortedDomainConfig?.data?.get(bizName)?.firstOrNull()?.let { switchTradeHttpsDomain(bizName, it) }
            sortedDomainConfig?.data?.get(bizNameTrade2)?.firstOrNull()?.let { switchTrade2HttpsDomain(bizNameTrade2, it) }
            sortedDomainConfig?.data?.get(bizNameWss)?.firstOrNull()?.let { switchTrade2WssDomain(bizNameWss, it) }
        } finally {
            sharedLock.readLock().unlock()
        }
    }

    /**
     * Clears the resolver's cache and jobs and resets the repository first, so no pending
     * resolution overwrites the fallback URLs restored below.
     */
    fun syncDomainSettings() {
        DomainUrlResolver.clearDomainCache()
        DomainUrlResolver.cancelJobs()
        DomainRepository.instance.resetDomains()
        // Each URL is written only when it differs from its fallback, so a second call persists
        // nothing. The global H5 URL and the sorted config are left as they are.
        if (ServerUrlConfig.nonTradeUrl != ServerUrlConfig.nonTradeFallback) {
            SpManager.saveDomainUrl(DomainHttpType.NONTRADE_HTTPS, ServerUrlConfig.nonTradeFallback)
            ServerUrlConfig.nonTradeUrl = ServerUrlConfig.nonTradeFallback
        }
        if (ServerUrlConfig.stTradeUrl != ServerUrlConfig.stTradeFallback) {
            SpManager.saveDomainUrl(DomainHttpType.ST_HTTPS, ServerUrlConfig.stTradeFallback)
            ServerUrlConfig.stTradeUrl = ServerUrlConfig.stTradeFallback
        }
        if (ServerUrlConfig.tradeUrl != ServerUrlConfig.tradeFallback) {
            SpManager.saveDomainUrl(DomainHttpType.TRADE_HTTPS, ServerUrlConfig.tradeFallback)
            ServerUrlConfig.tradeUrl = ServerUrlConfig.tradeFallback
        }
        if (ServerUrlConfig.trade2HttpUrl != ServerUrlConfig.trade2Fallback) {
            SpManager.saveDomainUrl(DomainHttpType.TRADE2_HTTPS, ServerUrlConfig.trade2Fallback)
            ServerUrlConfig.trade2HttpUrl = ServerUrlConfig.trade2Fallback
        }
        if (ServerUrlConfig.futuresHttpUrl != ServerUrlConfig.futuresHttpFallback) {
            SpManager.saveDomainUrl(DomainHttpType.FUTURES_HTTPS, ServerUrlConfig.futuresHttpFallback)
            ServerUrlConfig.futuresHttpUrl = ServerUrlConfig.futuresHttpFallback
        }
        if (ServerUrlConfig.trade2WssUrl != ServerUrlConfig.trade2WssFallback) {
            SpManager.saveDomainUrl(DomainWssType.TRADE2_WSS, ServerUrlConfig.trade2WssFallback)
            ServerUrlConfig.trade2WssUrl = ServerUrlConfig.trade2WssFallback
        }
        if (ServerUrlConfig.futuresWssUrl != ServerUrlConfig.futuresWssFallback) {
            SpManager.saveDomainUrl(DomainWssType.FUTURES_WSS, ServerUrlConfig.futuresWssFallback)
            ServerUrlConfig.futuresWssUrl = ServerUrlConfig.futuresWssFallback
        }
        if (ServerUrlConfig.h5Url != ServerUrlConfig.h5Fallback) {
            SpManager.saveDomainUrl(DomainH5Type.H5_HTTPS, ServerUrlConfig.h5Fallback)
            ServerUrlConfig.h5Url = ServerUrlConfig.h5Fallback
        }
    }

    /**
     * Runs on the executor thread. DomainUpdateTask runs synchronously here, so updating stays
     * true until the whole update finishes.
     */
    fun updateDomains() {
        try {
            if (updating) return
            updating = true
            val cachedJson = DomainCache.sortedDomainJson()
            val isStaging = EnvConfig.instance.isDebugEnv()  || EnvConfig.instance.isTestEnv()
            if (isStaging) {
                LogUtil.logDebugWithTag("DomainManager", "缓存的上次的排序域名信息：${cachedJson}")
            }
            // Cached JSON is loaded only when nothing is in memory yet, so a newer in-memory
            // config is never replaced by the cache.
            if (cachedJson.isNotEmpty() && sortedDomainConfig == null) {
                loadCachedDomains(cachedJson)
            }
            val finalUrls = ArrayList<String>()
            val domainOrigin = DomainCache.requestedUrlsJson()
            if (isStaging) {
                LogUtil.logDebugWithTag("DomainManager", "缓存的上次请求配置的URLs：${domainOrigin}")
            }
            // The host list comes from the last requested URLs saved as JSON. When that is empty
            // or unparseable, the registry's hosts are used instead.
            val parsedUrls = if (!TextUtils.isEmpty(domainOrigin)) {
                parseDomainList(domainOrigin)
            } else {
                null
            }
            val urlList = if (parsedUrls.isNullOrEmpty()) DomainRegistry.instance.hosts else parsedUrls
            if (urlList.isNotEmpty()) {
                // Writes the chosen list back into the registry so later runs start from the same
                // hosts.
                DomainRegistry.instance.hosts = urlList
                finalUrls.addAll(urlList)
            }
            if (finalUrls.isEmpty()) {
                finalUrls.addAll(DomainRegistry.instance.hosts)
            }
            DomainUpdateTask(finalUrls).run()
        } catch (e: Exception) {
            // Every failure is reported with a fixed prefix and is not rethrown; finally clears
            // the flag so later requests can run again.
            PushTokenManager.logError(Exception("domain UpdateDomainsRunnable:" + e.message))
        } finally {
            updating = false
        }
    }

    /**
     * Delegates entirely to DomainResetter.
     */
    fun resetDomain(protocol: DomainType) {
        DomainResetter.reset(protocol)
    }

    /**
     * 拉取域名配置
     * @param force 为 false 时，距上次更新不足 30 分钟则不拉取
     */
    fun requestDomainConfig(force: Boolean = true) {
        // UAT never fetches domain config. The check comes before the throttle so UAT always
        // returns here.
        if (RuntimeFlags.isUat()) {
            LogUtil.logDebugWithTag("DomainManager KMP", "UAT 环境不做域名配置拉取")
            return
        }
        if (updating) return
        // 1800000 ms is 30 minutes. An update 10 minutes ago gives 600000, which is under the
        // limit, so the call returns. With no config or no timestamp, the fetch goes ahead.
        if (!force) {
            val lastUpdateTime = sortedDomainConfig?.lastUpdateTime
            if (lastUpdateTime != null && System.currentTimeMillis() - lastUpdateTime < 1800000L) return
        }
        val isStaging = EnvConfig.instance.isDebugEnv() || EnvConfig.instance.isTestEnv()
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "缓存的userRegion: ${SpManager.getRegionUser()}")
        }
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "缓存的accountRegion: ${SpManager.getRegionAccount()}")
        }
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "缓存的deviceRegion: ${SpManager.getRegionDevice()}")
        }
        // Returns at once; the update runs later on the single executor thread.
        executor.execute { updateDomains() }
    }

    /**
     * 创建域名健康检查请求
     */
    fun healthCheckCall(sortedBizDomainBean: SortedBizDomainBean): Call {
        // Uses the 3-second check client, so a slow candidate fails quickly.
        val url = buildHealthCheckUrl(sortedBizDomainBean)
        val request = Request.Builder().url(url).build()
        return getCheckClient().newCall(request)
    }

    /**
     * 请求获取dns列表
     */
    fun requestCall(url: String): Call {
        // Also uses the check client, not the 5-second config client.
        val request = Request.Builder().url(url).build()
        return getCheckClient().newCall(request)
    }

    /**
     * 根据类型获取已排序的域名列表
     * @param domainType 域名类型
     */
    fun getDomainUrls(
        domainType: DomainType,
        userRegion: String? = DomainUrlResolver.nonTradeDomain,
        accountRegion: String? = DomainUrlResolver.tradeDomain
    ): List<String>? {
        // Null or blank regions fall back to the resolver's current domains, so passing "" acts
        // like using the defaults.
        val userReg = userRegion?.takeIf { it.isNotBlank() } ?: DomainUrlResolver.nonTradeDomain
        val accountReg = accountRegion?.takeIf { it.isNotBlank() } ?: DomainUrlResolver.tradeDomain
        val urls = ArrayList<String>()
        try {
            val isStaging =
                EnvConfig.instance.isDebugEnv() || EnvConfig.instance.isTestEnv()
            if (isStaging) {
                LogUtil.logDebugWithTag(
                    "DomainManager",
                    "type ----> $domainType ---- userRegion ----> $userReg ---- accountRegion ----> $accountReg"
                )
            }
            val bizName = DomainUrlResolver.buildDomainKey(domainType, userReg, accountReg)
            sharedLock.readLock().lock()
            if (isStaging) {
                LogUtil.logDebugWithTag(
                    "DomainManager",
                    "type ----> $domainType ---- 拼接业务名称 ----> $bizName"
                )
            }
            // Returning from inside try still runs finally, so the read lock is released on this
            // path as well.
            val sortedBizDomainBeans = sortedDomainConfig?.data?.get(bizName) ?: return null
            if (sortedBizDomainBeans.isNullOrEmpty()) return null
            for (sortedBizDomainBean in sortedBizDomainBeans) {
                when {
                    bizName.contains(DomainProtocol.HTTPS.protocol) -> {
                        urls.add("https://${sortedBizDomainBean.domain}/")
                    }
                    bizName.contains(DomainProtocol.WSS.protocol) -> {
                        urls.add(sortedBizDomainBean.domain?.trimEnd('/').toString())
                    }
                }
            }
        } finally {
            sharedLock.readLock().unlock()
        }
        return urls
    }

    /**
     * Like getDomainUrls, but it reads resourceData and always builds the key with the "global"
     * user and account regions.
     */
    fun getGlobalResourceUrls(domainType: DomainGlobalType): List<String>? {
        val urls = ArrayList<String>()
        try {
            val bizName = DomainUrlResolver.buildDomainKey(domainType, "global", "global")
            sharedLock.readLock().lock()
            val sortedBizDomainBeans = sortedDomainConfig?.resourceData?.get(bizName) ?: return null
            if (sortedBizDomainBeans.isNullOrEmpty()) return null
            for (sortedBizDomainBean in sortedBizDomainBeans) {
                when {
                    bizName.contains(DomainProtocol.HTTPS.protocol) ||
                    bizName.contains(DomainProtocol.RESOURCE.protocol)
                         -> {
                        urls.add("https://${sortedBizDomainBean.domain}/")
                    }
                    bizName.contains(DomainProtocol.WSS.protocol) -> {
                        when {
                            bizName.contains(DomainWssType.TRADE2_WSS.bizName) -> {
                                urls.add(sortedBizDomainBean.domain?.trimEnd('/').toString())
                            }
                            else -> {
                                urls.add("wss://${sortedBizDomainBean.domain?.trimEnd('/')}/websocket")
                            }
                        }
                    }
                }
            }
        } finally {
            sharedLock.readLock().unlock()
        }
        return urls
    }


    fun stripPort(domain: String?): String {
        return domain?.replace(Regex(":\\d+"), "") ?: ""
    }

    /**
     * 获取HttpClient
     * @return HttpClient
     */
    fun getCheckClient(): OkHttpClient = serviceHealthedClient

    /**
     * 获取HttpClient
     * @return HttpClient
     */
    fun getConfigClient(): OkHttpClient = getDnsClient

    /**
     * 获取HttpClient
     */
    fun getClient() = getConfigClient()

    /**
     * 获取Header中的其他参数
     */
    fun buildHeaderQueryString(
        userRegion: String? = SpManager.getRegionUser(),
        accountRegion: String? = SpManager.getRegionAccount(),
        sessionId: String? = UserSession.sessionId(),
        countryCode: String? = UserSession.countryCode()
    ): String {
        // Produces "ur=..&ar=..&sid=..&cc=..". Null or blank arguments fall back to the stored
        // region and session values, so an explicit blank acts like omitting the argument.
        val queryString = "ur=${
            userRegion?.takeIf { it.isNotBlank() } ?: SpManager.getRegionUser() 
        }&ar=${
            accountRegion?.takeIf { it.isNotBlank() } ?: SpManager.getRegionAccount() 
        }&sid=${
            sessionId?.takeIf { it.isNotBlank() } ?: UserSession.sessionId() 
        }&cc=${
            countryCode?.takeIf { it.isNotBlank() } ?: UserSession.countryCode() 
        }"
        val isStaging =
            EnvConfig.instance.isDebugEnv() || EnvConfig.instance.isTestEnv()
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "getHeaderQueryString: $queryString")
        }
        // NO_WRAP keeps the Base64 output on a single line with no trailing newline, so it fits in
        // one header value.
        return Base64.encodeToString(queryString.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    /**
     * 从 SortedBizDomainBean 构建健康检查 URL
     */
    fun buildHealthCheckUrl(sortedBizDomainBean: SortedBizDomainBean): String {
        val protocol = "https"
        val domain = sortedBizDomainBean.domain
        val path = sortedBizDomainBean.healthCheckHttpsPath
        return "$protocol://$domain$path"
    }

    /**
     * 根据域名类型和当前域名，获取按优先级排在其后的域名。
     *
     * 选取策略：
     * 1. 列表中只有一个域名时，直接返回该域名。
     * 2. 如果传入的 `currentDomain`（忽略端口）在已排序域名中存在，
     *    则选取它之后的下一个域名；如果已在末尾或未找到，则使用列表的第一个域名。
     * 3. 仅 WSS 类型返回去掉末尾 '/' 的域名，其它类型返回 null。
     *
     * @param protocol 域名类型
     * @param currentDomain 当前正在使用的域名
     */
    fun getBestDomain(
        protocol: DomainType, currentDomain: String?
    ): String? {
        try {
            val domain = DomainUrlResolver.buildDomainKey(protocol)
            sharedLock.readLock().lock()
            val isStaging =
                EnvConfig.instance.isDebugEnv() || EnvConfig.instance.isTestEnv()
            if (isStaging) {
                LogUtil.logDebugWithTag("DomainManager", "bizName ----> $domain")
            }
            // Returning from inside try still releases the read lock through finally.
            val beanList = sortedDomainConfig?.data?.get(domain) ?: return null
            if (isStaging) {
                LogUtil.logDebugWithTag("DomainManager", "list ----> $beanList")
            }
            // With exactly one entry, that domain is returned right away. This skips the WSS-only
            // filter and the trailing-slash trim applied below.
            if (beanList.size == 1) return beanList.firstOrNull()?.domain

            val newBestDomain = currentDomain?.takeIf { it.isNotBlank() }?.let { current ->
                val strippedCurrentDomain = stripPort(current)
                val index =
                    beanList.indexOfFirst { it.domain.let { d -> !d.isNullOrBlank() && strippedCurrentDomain.contains(stripPort(d)) } }
                if (isStaging) LogUtil.logDebugWithTag("DomainManager", "index ----> $index")
                // For the list [A, B, C]: a current value of B gives C; C is last and yields null,
                // so the elvis falls back to A; no match gives index -1 and also A.
                if (index < beanList.size - 1) {
                    if (index == -1) beanList.firstOrNull()?.domain else beanList.getOrNull(index + 1)?.domain
                } else {
                    null
                }
            } ?: beanList.firstOrNull()?.domain
            // Only WSS keys return a value here; any other key gives null even when a candidate
            // exists.
            return newBestDomain
                ?.takeIf { it.isNotBlank() && domain.contains(DomainProtocol.WSS.protocol) }
                ?.trimEnd('/')
        } finally {
            sharedLock.readLock().unlock()
        }
    }

    fun getDomainList(domainType: DomainType): List<SortedBizDomainBean>? {
        return try {
            sharedLock.readLock().lock()
            // Looks up the key for the current regions; it returns null when there is no config or
            // no entry.
            sortedDomainConfig?.data?.get(DomainUrlResolver.buildDomainKey(domainType))
        } finally {
            sharedLock.readLock().unlock()
        }
    }

    /**
     * Replaces one key's list under the write lock and returns the config. It does nothing and
     * returns null when no config is loaded.
     */
    fun putDomainList(
        protocol: DomainType, list: List<SortedBizDomainBean>
    ): SortedDomainBean? {
        return try {
            sharedLock.writeLock().lock()
            sortedDomainConfig?.data?.put(DomainUrlResolver.buildDomainKey(protocol), list)
            sortedDomainConfig
        } finally {
            sharedLock.writeLock().unlock()
        }
    }

    /**
     * Returns the current reference without taking the lock.
     */
    fun getSortedDomains(): SortedDomainBean? {
        return sortedDomainConfig
    }

    /**
     * Installs a new config and applies its chosen domains. A null argument keeps the current
     * config and URLs.
     */
    fun replaceAllDomains(sortedDomainBean: SortedDomainBean?) {
        if (sortedDomainBean == null) return
        try {
            sharedLock.writeLock().lock()
            sortedDomainConfig = sortedDomainBean
            val isStaging =
                EnvConfig.instance.isDebugEnv() || EnvConfig.instance.isTestEnv()
            if (isStaging) {
                LogUtil.logDebugWithTag("DomainManager", "全部替换成功，并设置region最快域名")
            }
            // switchBestDomain checks isEnabled, which now reads the new config's enable flag. A
            // config with enable off still replaces the old one but switches no data URLs.
            sortedDomainConfig?.data?.forEach { (key, value) ->
                if (isValidDomainEntry(key, value)) {
                    switchBestDomain(key, value)
                }
            }
            // The first entry of every resourceData key goes to the global H5 URL, whatever the
            // key, and without any isEnabled check.
            sortedDomainConfig?.resourceData?.forEach { (key, value) ->
                value.firstOrNull()?.let { switchGlobalH5Domain(key, it) }
            }
        } finally {
            sharedLock.writeLock().unlock()
        }
    }

    fun switchGlobalH5Domain(bizName: String, bestUrl: SortedBizDomainBean) {
        val isStaging =
            EnvConfig.instance.isDebugEnv() || EnvConfig.instance.isTestEnv()
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "bizName ----> $bizName  ========  替换最快域名  ========  替换前：${ServerUrlConfig.globalH5Url}")
        }
        ServerUrlConfig.globalH5Url = "https://${bestUrl.domain}/"
        SpManager.saveDomainUrl(DomainGlobalType.H5_HTTPS, ServerUrlConfig.globalH5Url)
        if (isStaging) {
            LogUtil.logDebugWithTag("DomainManager", "bizName ----> $bizName  ========  替换最快域名  ========  替换后：${ServerUrlConfig.globalH5Url}")
        }
    }

    /**
     * 判断域名条目是否有效，用于 replaceAllDomains 的过滤。
     */
    fun isValidDomainEntry(key: String, value: List<SortedBizDomainBean>?): Boolean {
        // A null or empty list is rejected, which also keeps switchBestDomain's first() from
        // seeing an empty list.
        if (value.isNullOrEmpty()) return false

        val isStaging =
            EnvConfig.instance.isDebugEnv() || EnvConfig.instance.isTestEnv()
        if (isStaging) {
            LogUtil.logDebugWithTag(
                "DomainManager",
                "key---->$key, ---->" + "${DomainWssType.TRADE2_WSS.bizName}_${DomainProtocol.WSS.protocol}_${DomainUrlResolver.tradeDomain}" + " , ----->" + "${DomainWssType.FUTURES_WSS.bizName}_${DomainProtocol.WSS.protocol}_global" + "   ----" + "" + ">${
                    key.contains("${DomainWssType.TRADE2_WSS.bizName}_${DomainProtocol.WSS.protocol}_${DomainUrlResolver.tradeDomain}") || key.contains(
                        "${DomainWssType.FUTURES_WSS.bizName}_${DomainProtocol.WSS.protocol}_global"
                    )
                }"
            )
        }

        // 对于 WSS 类型，跳过检查循环，直接验证 key 是否匹配并返回结果
        if (key.contains(DomainProtocol.WSS.protocol)) {
            // A WSS key passes only if it contains the trade2 WSS key for the current trade region
            // or the global futures WSS key; the timeToken test is skipped.
            return key.contains("${DomainWssType.TRADE2_WSS.bizName}_${DomainProtocol.WSS.protocol}_${DomainUrlResolver.tradeDomain}") || key.contains(
                "${DomainWssType.FUTURES_WSS.bizName}_${DomainProtocol.WSS.protocol}_global"
            )
        }

        // 对于非 WSS 类型，检查是否存在 timeToken 不为 Long.MAX_VALUE 的条目
        // 如果存在，则无需进一步检查，直接返回 true
        return value.any { it.timeToken < Long.MAX_VALUE }
    }

    /**
     * Checks for null again under the write lock, so a config installed by another thread
     * meanwhile is not overwritten. A parse result of null leaves the config empty.
     */
    fun loadCachedDomains(sortedDomainJson: String) {
        try {
            sharedLock.writeLock().lock()
            if (sortedDomainConfig == null) {
                val isStaging =
                    EnvConfig.instance.isDebugEnv() || EnvConfig.instance.isTestEnv()
                if (isStaging) {
                    LogUtil.logDebugWithTag(
                        "DomainManager",
                        "缓存的上次的排序域名信息：${sortedDomainJson}"
                    )
                }
                sortedDomainConfig = GsonUtil.instance.parseStringOrNull(
                    sortedDomainJson, SortedDomainBean::class.java
                )
            }
        } finally {
            sharedLock.writeLock().unlock()
        }
    }

    /**
     * All three conditions must hold: not UAT, config enabled, and either the stored switch-domain
     * setting or a debug build. With no config loaded, the result is false.
     */
    fun isEnabled(): Boolean {
        return !RuntimeFlags.isUat()
                && sortedDomainConfig?.enable == true
                && (SpManager.isUesSwitchDomain() || BuildEnvironment.isDebugBuild())
    }

    /**
     * The TypeToken keeps the generic list type at runtime for parsing. Blank input, or a result
     * that is not a CopyOnWriteArrayList, gives an empty list instead of null.
     */
    fun parseDomainList(json: String): CopyOnWriteArrayList<String> {
        if (json.isBlank()) return CopyOnWriteArrayList()
        val any = object : TypeToken<CopyOnWriteArrayList<String>>() {}.type
        val mutableListType =
            GsonUtil.instance.parseStringOfType(json, any) as? CopyOnWriteArrayList<String>
        return mutableListType ?: CopyOnWriteArrayList<String>()
    }
}
