/*
 * Keeps an in-memory table mapping each business line to one host and answers lookups from a
 * locally cached URL, then that table, then the built-in defaults. The shared state is `config`
 * (the current ServerConfig) and `domainNames`; `replaceWithFastest` fills the table from the
 * first valid host of each line in `config`. `initDomainTable` starts from the environment's
 * built-in config, overlays the persisted sorted config, then fills the table. `updateAllDomains`
 * fetches, decrypts, parses and probes a new config and stores it through `persistConfig`, while
 * `onRegionChanged` re-probes single lines. `setDomainEnv` clears the cache and rebuilds the
 * table.
 */
package unnamed

import com.quavalor.vau.common.net.domain.data.DomainGlobalType as H5ProtocolSet
import com.quavalor.vau.common.net.domain.data.DomainHttpType as CoreProtocol
import com.quavalor.vau.common.net.domain.data.DomainType as ProtocolType
import com.quavalor.vau.common.net.domain.data.DomainWssType as WssProtocol
import io.ktor.client.HttpClient
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import java.lang.System.currentTimeMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

// ═══════════════════════════════════════════
// 域名管理器
// ═══════════════════════════════════════════

/**
 * 域名管理器。
 *
 * 管理业务线域名：
 *  - 从服务器拉取域名配置文件并进行赛马测速
 *  - 缓存域名配置到本地（kv 持久化）
 *  - 区域变化时对受影响的业务线进行探活重排
 *  - 环境切换：setDomainEnv() 清空缓存并重建域名表
 */
object DomainManager2 {
    /** 域名表是否已装载 */
    @Volatile var initialized = false
    /**
     * This single Json instance both writes and reads the persisted sorted ServerConfig and the
     * cached request-URL list, so both stored formats depend on its settings.
     */
    private val cache = Json { configureCacheSettings(this) }
    /** 域名表互斥锁 */
    private val domainLock = Mutex()
    /** 更新任务互斥锁（防并发更新） */
    private val updateLock = Mutex()
    /** 当前域名配置 */
    private var config = loadDefaultConfig()
    /** 当前使用的域名表（业务线 -> 域名） */
    @Volatile private var domainNames: Map<ProtocolType, String> = emptyMap()
    /** onRegionChanged() 启动的重排任务，用于取消旧任务 */
    var updateJob: Job? = null
    private fun configureCacheSettings(builder: JsonBuilder) = builder.g(true)
    /**
     * 获取本地存储的业务线 URL。
     * shouldUpdateDomains() 为 true 时返回 null；否则读取并解码本地存储的值，失败返回 null。
     * @return 缓存 URL 或 null
     */
    fun getCachedUrl(v: ProtocolType): String? {
        // When `shouldUpdateDomains()` is true, a stored URL is ignored and `getDomain` falls
        // through to the table. Any exception from reading or decoding also yields null rather
        // than failing the lookup.
        return if (shouldUpdateDomains()) null
        else try {
            val raw = ConfigHolder2.settings().getString(v.key)
            ConfigCodec.decode(raw)
        } catch (_: Throwable) {
            null
        }
    }
    /**
     * 非 UAT、配置已启用，且 isRelease() 或处于正式环境时返回 true。
     */
    fun shouldUpdateDomains(): Boolean {
        val settings = ConfigHolder2.settings()
        // UAT always gives false. For example, OFFICIAL with `config.enable` true gives true even
        // in a non-release build, and a non-official environment needs both a release build and an
        // enabled config.
        return getCurrentEnv() != Environment.UAT
                && config.enable
                && (settings.isRelease() || getCurrentEnv() == Environment.OFFICIAL)
    }
    // ─── 域名查询 ──────────────────────────────
    /** 当前域名环境 */
    fun getCurrentEnv(): Environment = EnvironmentStore.getEnvironment()

    /** 当前域名环境 */
    fun getDomainEnv(): Environment = getCurrentEnv()

    /**
     * 获取业务线域名：本地缓存 URL → 域名表 → 内置配置默认域名。
     */
    fun getDomain(v: ProtocolType): String =
        getCachedUrl(v) ?: domainNames[v] ?: defaultUrlFor(v)

    /**
     * 当前环境内置配置中的默认域名。
     * 非正式环境缺少该业务线时，回落到正式环境配置；都找不到时返回空串。
     */
    fun defaultUrlFor(v: ProtocolType): String {
        // The lookup order is: this environment's entry for the line, then the OFFICIAL entry for
        // the line, then the first valid host of any OFFICIAL line, then the first valid host of
        // any line in this environment, and finally "". The OFFICIAL steps run only when the
        // environment is not OFFICIAL.
        val env = getCurrentEnv()
        val bizName = ProtocolSchemeHelper.buildKey(v)
        val envConfig = NetworkConfigs.defaultConfigFor(env)
        findFirstDomain(envConfig, v, bizName)?.let { return it }
        if (env != Environment.OFFICIAL) {
            LogSink2.warn("KmpDomain", "defaultUrlFor: $env 环境缺少业务线 $bizName，回落正式环境兜底")
            val officialConfig = NetworkConfigs.defaultConfigFor(Environment.OFFICIAL)
            findFirstDomain(officialConfig, v, bizName)?.let { return it }
            officialConfig.domains?.values
                ?.firstNotNullOfOrNull { list -> list.firstNotNullOfOrNull { extractHost(it.domain) } }
                ?.let { return it }
        }
        return envConfig.domains?.values
            ?.firstNotNullOfOrNull { list -> list.firstNotNullOfOrNull { extractHost(it.domain) } }
            ?: ""
    }

    /** 在配置中查找业务线的第一个有效域名（H5 业务线查 h5Domains） */
    private fun findFirstDomain(source: ServerConfig, v: ProtocolType, bizName: String): String? {
        // H5 types are looked up in `h5Domains` and all other types in `domains`, both keyed by
        // `buildKey(v)`.
        val domains = if (v is H5ProtocolSet) source.h5Domains else source.domains
        return domains?.get(bizName)?.firstNotNullOfOrNull { extractHost(it.domain) }
    }

    /**
     * 当前配置中业务线的全部有效域名（保持配置中的顺序）。
     * @return 域名列表，配置中没有该业务线时为 null
     */
    fun getDomainList(type: CoreProtocol, region: String? = null): List<String>? {
        val bizName = ProtocolSchemeHelper.buildKey(type, region = region)
        // This returns null only when the key is absent. If every entry is rejected by
        // `extractHost`, the result is an empty list.
        val endpoints = config.domains?.get(bizName) ?: return null
        return endpoints.mapNotNull { extractHost(it.domain) }
    }

    /**
     * 拼接 ur/ar/sid/cc 查询串并 Base64 编码。
     * 参数为 null 或空白时使用默认值。
     */
    @OptIn(ExperimentalEncodingApi::class)
    fun getHeaderQueryString(
        ur: String? = ProtocolSchemeHelper.getUr(),
        ar: String? = ProtocolSchemeHelper.getAr(),
        sid: String? = ClientInfo.getSid(),
        cc: String? = ClientInfo.getCc(),
    ): String {
        // Both null and blank arguments are replaced with a freshly fetched default. The defaults
        // in the signature only cover omitted arguments, so a blank string passed explicitly still
        // ends up as the default.
        val urValue = ur?.ifBlank { ProtocolSchemeHelper.getUr() } ?: ProtocolSchemeHelper.getUr()
        val arValue = ar?.ifBlank { ProtocolSchemeHelper.getAr() } ?: ProtocolSchemeHelper.getAr()
        val sidValue = sid?.ifBlank { ClientInfo.getSid() } ?: ClientInfo.getSid()
        val ccValue = cc?.ifBlank { ClientInfo.getCc() } ?: ClientInfo.getCc()
        // The values are joined without URL-encoding. The whole string is then encoded with the
        // standard Base64 alphabet, with padding.
        val query = "ur=$urValue&ar=$arValue&sid=$sidValue&cc=$ccValue"
        LogSink2.debug("KmpDomain", "getHeaderQueryString: $query")
        return Base64.Default.encode(query.encodeToByteArray())
    }
    // ─── 探活重排 ──────────────────────────────
    /**
     * 区域变化：取消进行中的重排任务，后台先按当前配置替换最快域名，
     * 再对受影响的业务线逐个探活重排。
     *
     * @param types 受影响的业务线列表
     */
    fun onRegionChanged(types: List<ProtocolType>) {
        LogSink2.debug("KmpDomain", "onRegionChanged: 受影响业务线=$types")
        // Cancelling the previous job means a quick second region change supersedes the first.
        // Cancellation only takes effect at the old job's suspension points, such as lock waits
        // and probes.
        updateJob?.cancel()
        updateJob = CoroutineScope(Dispatchers.IO).launch {
            // 所有业务线替换最快域名
            try {
                // A failure in `replaceWithFastest` is swallowed, so the per-line re-probing below
                // still runs.
                domainLock.withLock {
                    replaceWithFastest()
                }
            } catch (_: Throwable) { }
            // 受影响业务线逐个探活重排
            types.forEach { v ->
                try { reprobeBiz(v) }
                catch (e: Throwable) { LogSink2.error("KmpDomain", "onRegionChanged: $v 探活重排失败", e) }
            }
        }
    }

    /**
     * 对单个业务线的端点探活排序，写回配置与域名表并持久化。
     */
    private suspend fun reprobeBiz(v: ProtocolType) {
        val bizName = ProtocolSchemeHelper.buildKey(v)
        val endpoints = config.domains?.get(bizName)
        if (endpoints.isNullOrEmpty()) return
        // Probing happens before the lock is taken, so slow network checks do not block
        // `putDomain`, `persistConfig` or other table writers.
        val sorted = DomainProbe(slowClient).probeEndpoints(endpoints.toList(), bizName)
        domainLock.withLock {
            // The map is copied and `config` is replaced with a copy rather than mutated in place.
            // This leaves concurrent readers holding a consistent snapshot.
            val domains = config.domains?.toMutableMap() ?: LinkedHashMap()
            domains[bizName] = sorted
            config = config.copy(domains = domains)
            val fastest = sorted.firstNotNullOfOrNull { extractHost(it.domain) }
            // If no sorted entry yields a valid host, this line keeps its previous table value,
            // but the re-sorted config is still persisted.
            if (fastest != null) {
                LogSink2.debug("KmpDomain", "bizName ----> $bizName ======== 替换最快域名 ======== 替换前：${domainNames[v]}")
                domainNames = domainNames.toMutableMap().also { m -> m[v] = fastest }
                LogSink2.debug("KmpDomain", "bizName ----> $bizName ======== 替换最快域名 ======== 替换后：${domainNames[v]}")
            }
            // The whole config is saved, not just this line, so the next `initDomainTable`
            // restores every line's latest order.
            DomainCache.saveSortedConfig(cache.encodeToString(ServerConfig.serializer(), config))
        }
    }

    // ─── 系统初始化 ──────────────────────────────
    /**
     * 初始化域名环境，读取本地保存的环境名。
     *
     * 流程：
     *  1. 本地值可识别且 preferSavedEnv=true：使用本地环境
     *  2. 否则使用传入的编译期环境
     *  3. 委托 setDomainEnv() 完成域名表重建
     *  4. 本地有保存值且与最终环境不同：写回最终环境
     *
     * @param compileEnv 编译期环境（作为默认值）
     * @param preferSavedEnv 是否优先使用本地保存的环境
     */
    fun initDomainEnv(compileEnv: Environment, preferSavedEnv: Boolean) {
        // A failed read is treated the same as having nothing saved.
        val savedName = try { DomainCache.getSavedEnvName() } catch (_: Throwable) { null }
        val savedEnv = savedName?.let { n -> Environment.entries.find { it.name == n } }
        // A recognized saved value with `preferSavedEnv` true wins. A recognized value with it
        // false, an unrecognized name, or no saved value all fall back to `compileEnv`.
        val effective = if (savedEnv != null) {
            if (preferSavedEnv) savedEnv else compileEnv
        } else compileEnv
        if (savedName != null && savedEnv == null) {
            LogSink2.warn("KmpDomain", "initDomainEnv: 本地环境值无法识别（$savedName），按编译期环境 $compileEnv 运行")
        } else if (savedEnv != null && effective != savedEnv) {
            LogSink2.warn("KmpDomain", "initDomainEnv: 忽略本地环境 $savedEnv，按编译期环境 $compileEnv 运行")
        }
        // `setDomainEnv` compares against the environment the store currently reports, so it may
        // skip the rebuild if nothing changed.
        setDomainEnv(effective)
        // 本地保存的环境与最终环境不同时，写回最终环境
        if (savedName != null && savedEnv != effective) {
            EnvironmentStore.saveEnvironment(effective, true)
        }
    }
    // ─── 域名环境切换 ──────────────────────────────
    /**
     * 设置域名环境。
     *
     * 如果本地环境未变且 [force]=false 且域名表已初始化，跳过重装。
     * 如果本地环境未变但域名表未初始化，补调 initDomainTable。
     * 否则：更新本地 Store → 取消进行中的重排任务 → 清理缓存 → 重建域名表。
     *
     * @param t 目标环境值
     * @param force 是否强制重装（即使环境未变）
     */
    fun setDomainEnv(t: Environment, force: Boolean = false) {
        val t1 = getCurrentEnv()
        // With the same environment and no `force`, nothing is cleared. The table is only loaded
        // if no earlier `initDomainTable` has completed.
        if (t1 == t && !force) {
            if (initialized) {
                LogSink2.debug("KmpDomain", "setDomainEnv: 环境未变化（$t），不重装域名表")
                return
            }
            // 环境没变但域名表未初始化，补一次 init
            LogSink2.debug("KmpDomain", "setDomainEnv: 环境未变化（$t），但域名表尚未装载，补一次 init()")
            initDomainTable()
            return
        }
        LogSink2.debug("KmpDomain", "setDomainEnv: 域名环境切换 $t1 -> $t，清空缓存并重装内置域名表")
        // The store must be updated before `initDomainTable`, because `initDomainTable` and
        // `defaultUrlFor` read the environment back through `getCurrentEnv()`.
        EnvironmentStore.saveEnvironment(t)
        updateJob?.cancel()
        try {
            // A failed clear is logged and the rebuild continues anyway, so old sorted data may
            // then be reloaded.
            DomainCache.clear()
        } catch (e: Throwable) {
            LogSink2.error("KmpDomain", "setDomainEnv: 清理域名缓存失败", e)
        }
        // The table is emptied first because `replaceWithFastest` starts from the existing map.
        // Without this, lines missing from the new config would keep the previous environment's
        // hosts.
        domainNames = emptyMap()
        initDomainTable()
    }
    // ─── 全量更新 ──────────────────────────────
    /**
     * 后台强制更新全部域名配置（忽略时间间隔限制）。
     */
    fun startUpdateAllDomains() {
        CoroutineScope(Dispatchers.IO).launch {
            // `force = true` skips the 30-minute interval. All errors are swallowed because
            // nothing awaits this job.
            try { updateAllDomains(true) } catch (_: Throwable) { }
        }
    }
    /**
     * 从服务器拉取域名配置文件并进行赛马测速。
     *
     * 流程：
     *  1. 检查是否需要更新（时间间隔 / 环境限制）
     *  2. tryLock 防并发（已在更新中则跳过）
     *  3. 拉取加密域名配置文件 → 解密 → 解析
     *  4. 对配置中的请求地址列表进行赛马测速排序
     *  5. 对各业务线域名进行赛马测速排序
     *  6. 替换最快域名并持久化新配置到 kv
     *
     * @param force 是否强制更新（忽略时间间隔限制）
     */
    suspend fun updateAllDomains(force: Boolean) {
        // UAT 环境不更新
        if (getCurrentEnv() == Environment.UAT) {
            LogSink2.debug("KmpDomain", "updateAllDomains: UAT 环境不做域名配置拉取")
            return
        }
        // 更新间隔检查（30分钟）
        if (!force && currentTimeMillis() - (config.updateTime ?: 0L) < 30 * 60 * 1000L) return
        // 防并发：已在更新中则跳过
        if (!updateLock.tryLock()) {
            LogSink2.debug("KmpDomain", "updateAllDomains: 已有更新在进行中，本次跳过")
            return
        }
        try {
            val urlList = loadUrlList()
            val enc = DomainFetcher(fastClient, urlList).fetchDomains()
            // Step 1: 拉取 + 解密 + 解析
            if (enc == null) {
                LogSink2.warn("KmpDomain", "updateAllDomains: 拉取域名配置文件失败，本次更新中止")
                return
            }
            ConfigHolder2.settings().isDebug()
            // This local `config` shadows the field, which is only replaced later inside
            // `persistConfig`. The decryption secret is chosen per current environment.
            val config = ConfigParser(
                NetworkConfigs.secretFor(
                    getCurrentEnv(),
                )
            )
                .parse(enc)
            if (config == null) {
                LogSink2.warn("KmpDomain", "updateAllDomains: 域名配置解密/解析失败，本次更新中止")
                return
            }
            // Step 2: 对请求地址列表进行赛马测速排序
            val requestUrls = DomainProbe2(slowClient, config.requestUrls).probeAll()
            // Step 3: 对各业务线域名进行赛马测速排序
            val domains = ResourceMapBuilder(config.domains).build()
            DomainProbe(slowClient).probeAll(domains)
            // `updateTime` is set to now, which restarts the 30-minute interval for later
            // non-forced calls.
            val newConfig = ServerConfig(
                config.version, currentTimeMillis(),
                requestUrls,
                config.enable,
                domains,
                H5ResourceMapBuilder(config.h5Domains).build(),
            )
            // Step 4: 持久化
            persistConfig(newConfig)
            LogSink2.debug(
                "KmpDomain",
                "updateAllDomains: 更新完成，业务线数量=${domains.size} enable=${newConfig.enable}"
            )
        } catch (e: Exception) {
            LogSink2.error("KmpDomain", "updateAllDomains: 更新流程异常", e)
        } finally {
            updateLock.unlock()
        }
    }
    // ─── 默认配置和 URL 加载 ──────────────────────────────
    /**
     * 懒加载的 HTTP 客户端，用于拉取域名配置文件。
     * 超时设置：5s。
     */
    val fastClient: HttpClient by lazy {
        // The placeholder base URL is never the target, since the callers supply full addresses.
        // Redirects are off and all three timeouts are 5 s.
        HttpClientFactory.create(
            RequestOptions2(
                baseUrl = "https://placeholder",
                timeoutMillis = 5_000,
                connectTimeoutMillis = 5_000,
                socketTimeoutMillis = 5_000,
                followRedirects = false,
            ),
        )
    }
    /**
     * 懒加载的 HTTP 客户端，用于赛马测速。
     * 超时设置：3s。
     */
    val slowClient: HttpClient by lazy {
        // The 3 s limits bound how long one probe can take, so a slow host fails its probe instead
        // of holding up the sort.
        HttpClientFactory.create(
            RequestOptions2(
                baseUrl = "https://placeholder",
                timeoutMillis = 3_000,
                connectTimeoutMillis = 3_000,
                socketTimeoutMillis = 3_000,
                followRedirects = false,
            ),
        )
    }
    /**
     * 加载默认配置（内嵌配置），委托 NetworkConfigs。
     * @return 默认配置
     */
    private fun loadDefaultConfig(): ServerConfig = NetworkConfigs.builtinConfig()
    /**
     * 加载域名配置文件拉取地址列表。
     * 优先使用 KV 缓存的地址列表，为空则回退到内置配置。
     * @return 地址列表
     */
    private fun loadUrlList(): List<String> {
        // 优先使用缓存的上次请求配置，为空则回退内嵌配置
        val rawList = DomainCache.getRequestUrls()
        LogSink2.debug("KmpDomain", "缓存的上次请求配置的URLs：$rawList")
        // A blank value, unparsable JSON or an empty list all fall back to the built-in URLs for
        // the current environment.
        val list = if (rawList.isNotBlank()) try {
            cache.decodeFromString(ListSerializer(String.serializer()), rawList).takeIf { it.isNotEmpty() }
        } catch (_: Throwable) { null } else null
        if (list != null) return list
        ConfigHolder2.settings().isDebug()
        return NetworkConfigs.defaultUrlsFor(getCurrentEnv())
    }
    // ─── 本地环境初始化 ──────────────────────────────
    /**
     * 域名表初始化。
     *
     * 流程：
     *  1. 取当前环境内置配置作为初始配置
     *  2. 优先使用 KV 缓存的上次赛马排序结果覆盖内置配置
     *  3. 用配置中的最快域名替换域名表
     */
    fun initDomainTable() {
        // `config` is reset to the built-in config first, so a missing or unparsable saved config
        // leaves the environment defaults in place. The saved config carries no environment tag,
        // which is why `setDomainEnv` clears it on a switch.
        config = NetworkConfigs.defaultConfigFor(getCurrentEnv())
        // 优先使用 KV 缓存的上次赛马排序结果
        val saved = DomainCache.getSortedConfig()
        LogSink2.debug("KmpDomain", "缓存的上次的排序域名信息：$saved")
        if (saved.isNotBlank()) try {
            saved.let { cache.decodeFromString(ServerConfig.serializer(), it) }?.let { config = it }
        } catch (_: Throwable) { /* ignore */ }
        // `initialized` is set only after the table is filled. `setDomainEnv` uses this flag to
        // decide whether a same-environment call still needs a load.
        replaceWithFastest()
        initialized = true
    }
    // ─── 域名表操作（线程安全） ──────────────────────────────
    /**
     * 清空域名表、取消重排任务，并清空协议名表。
     */
    fun resetDomains() {
        updateJob?.cancel()
        ProtocolSchemeHelper.clearDomains()
        // The table is emptied later on a background coroutine under the lock, so reads right
        // after this call may still see old entries. `initialized` is left true.
        CoroutineScope(Dispatchers.IO).launch {
            try { domainLock.withLock { domainNames = emptyMap() } } catch (_: Throwable) { }
        }
    }
    /**
     * 设置单个业务线的域名（线程安全）。
     * @param type 业务线
     * @param domain 域名
     */
    suspend fun putDomain(type: CoreProtocol, domain: String) {
        // Copy-on-write is used: a whole new map is assigned to the volatile field, so readers see
        // either the old map or the new one, never a partial update.
        domainLock.withLock { domainNames = domainNames.toMutableMap().also { m -> m[type] = domain } }
    }
    /**
     * 移除业务线域名（线程安全）。
     * 移除后 getDomain() 会回退到 defaultUrlFor()。
     * @param type 业务线
     */
    suspend fun removeDomain(type: CoreProtocol) {
        domainLock.withLock { domainNames = domainNames.toMutableMap().also { m -> m.remove(type) } }
    }
    /**
     * 替换域名表：将已赛马的最优端点域名更新到域名表。
     * 从 config 中获取每个业务线排序后的第一个有效端点域名并更新到域名表。
     */
    private fun replaceWithFastest() {
        // The work starts from a copy of the current table, so a line with no valid host in
        // `config` keeps its existing value. Every entry of the three type enums is visited.
        val map = domainNames.toMutableMap()
        val list = mutableListOf<ProtocolType>()
        list.addAll(CoreProtocol.entries)
        list.addAll(WssProtocol.entries)
        list.addAll(H5ProtocolSet.entries)
        list.forEach { v ->
            val bizName = ProtocolSchemeHelper.buildKey(v)
            val fallback = (if (v is H5ProtocolSet) config.h5Domains
            else config.domains
            )?.get(bizName)?.firstNotNullOfOrNull { extractHost(it.domain) }
            if (fallback != null) {
                // 替换为第一个有效端点的域名（排序后第一个即最快域名）
                LogSink2.debug("KmpDomain", "bizName ----> $bizName ======== 替换最快域名 ======== 替换前：${map[v]}")
                map[v] = fallback
                LogSink2.debug("KmpDomain", "bizName ----> $bizName ======== 替换最快域名 ======== 替换后：${map[v]}")
            }
        }
        domainNames = map
        LogSink2.debug("KmpDomain", "全部替换成功，并设置region最快域名")
    }
    /**
     * 去掉末尾的 '/'，结果为空白或含 "://" 时视为无效。
     * @param s 域名字符串
     * @return 域名，无效时为 null
     */
    private fun extractHost(s: String?): String? =
        s?.trimEnd('/')?.takeIf { it.isNotBlank() && !it.contains("://") }
    // ─── 配置持久化 ──────────────────────────────
    /**
     * 在域名表锁内更新配置、替换最快域名，并序列化持久化到 kv。
     * @param c 新配置
     */
    private suspend fun persistConfig(c: ServerConfig) {
        // The config swap, the table refresh and the save happen under one lock, so a concurrent
        // `reprobeBiz` cannot interleave its own write between them.
        domainLock.withLock {
            // 更新内存中的配置，使后续请求立即使用最新排序的域名
            config = c
            replaceWithFastest()  // 按新配置替换最快域名
            // 持久化到 KV，下次启动时恢复
            DomainCache.saveSortedConfig(cache.encodeToString(ServerConfig.serializer(), c))
        }
    }
}
