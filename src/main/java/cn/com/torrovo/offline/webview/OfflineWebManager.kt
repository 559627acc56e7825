/*
 * Decides whether a WebView request can be served from a locally unpacked offline package, and
 * builds the response when it can. init and applyConfig fill an ordered configList and a
 * page-blacklist table, which are used for gating. Per-type records are persisted in an MMKV store
 * and mirrored in the concurrent configCache, which is used to resolve responses. Callers can gate
 * a URL with shouldSkipOffline. getOfflineResponse then matches the URL against configCache, asks
 * the path resolver for a local file, and returns a stream or null for the network. Load timing
 * needs the calls in order: markLoadStart, then a page hit in getOfflineResponse, then
 * reportLoadTime.
 */
package cn.com.torrovo.offline.webview

import android.app.Activity
import android.content.Context
import android.webkit.WebResourceResponse
import cn.com.torrovo.offline.webview.info.OfflineConfigData
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import org.json.JSONObject
import unnamed.DebugLog
import unnamed.JsonUtils
import unnamed.OfflineReporter
import unnamed.OfflineResourceResolver
import unnamed.RequestOptions

/**
 * 离线包 管理
 */
object OfflineWebManager {

    private var mContext: Context by PropertyDelegates.create() // Application Context
    /**
     * Serialises the writers putConfig and resetCanUse so that memory, per-type entries and the
     * combined snapshot change together; readers of configCache do not take it.
     */
    private val lock = Any()
    private var debugEnabled = false

    val isDebug: Boolean get() = debugEnabled

    // 离线包的本地临时缓存 key 和 离线包配置 缓存key值相互独立
    val cacheStore: MMKV = MMKV.mmkvWithID("off_web")

    // 存储最后一个正在加载的URL
    private var lastLoadedUrl: String = ""

    // ===== 统计耗时计算字段 =====
    private var loadStartTime: Long = 0

    /**
     * Key of the combined snapshot of configCache. configCache below is filled from this snapshot
     * during object initialisation, which works only because cacheStore is declared above it.
     */
    private const val cacheKeyLatest = "key_last_data_cache"
    // 离线包 数据配置缓存，避免频繁查询 cacheStore ，线程安全
    private val configCache = loadLastConfigData()
    // 观察者
    val listeners = CopyOnWriteArrayList<Any>()
    // 线程池
    val executor: ExecutorService get() = ThreadPools.executor()


    var configProvider: ConfigProvider = DefaultConfigProvider()
        private set


    /** 统一的离线资源解析器：把 URL 映射到本地文件路径 */
    private var pathResolver: PathResolver = OfflineResourceResolver()

    // 延迟初始化的 Service 实例
    private val lazyService: OfflineService by lazy {
        // Created on the first read of service; Kotlin's default lazy is synchronized, so every
        // caller shares one instance.
        ServiceImpl()
    }

    val service: OfflineService get() = lazyService

    /**
     * 预留 Hook 口，当前始终为 null
     */
    val hook: OfflineHook?
        get() = null

    /** 当前 App 的 key */
    var appKey: String = ""
        private set

    /** 当前 渠道号 */
    var appChannel: String = ""
        private set

    /** 离线包开关：true 使用离线包逻辑，false 直接走线上 */
    private var offlineEnabled = true
    val isOfflineEnabled: Boolean get() = offlineEnabled

    /** 内部预加载开关 */
    private var preloadEnabled = false
    val isPreloadEnabled: Boolean get() = preloadEnabled

    /**
     * Ordered list set only by applyConfig and never persisted. findConfigInList returns the first
     * match, so earlier entries win when several accept a URL.
     */
    var configList: List<OfflineConfigData> = arrayListOf()
        private set
    /**
     * Derived from configList by groupBlackRules and rebuilt whenever configList is replaced.
     */
    private var pageBlackRuleConfigs: List<PageBlackRuleConfig> = emptyList()

    /** 统一的上报实现 */
    var reporter: OfflineCallback? = null
        private set

    val context: Context get() = mContext


    fun setContext(context: Context) {
        mContext = context
    }

    /* ---------------------------------------------------------------------------------------------
       初始化
       --------------------------------------------------------------------------------------------- */

    /**
     * 保存 Application Context 并应用外部传入的配置
     */
    fun init(context: Context, options: RequestOptions) {
        // Only the application context is stored, so the singleton keeps no reference to the
        // caller's Activity.
        setContext(context.applicationContext)
        applyConfig(options)
        if (isDebug) DebugLog.logInfo("tag_offline", "init success ")
    }


    /**
     * 应用配置
     * @param options RequestOptions? 配置信息
     */
    fun applyConfig(options: RequestOptions?) {
        // A null options leaves every setting as it was. Below, nullable fields replace the
        // current value only when present, whereas the debug, preload and offline flags, the key
        // and the channel are overwritten on every call.
        options ?: return
        // debug
        debugEnabled = options.flagged
        DebugLog.setEnabled(debugEnabled)
        // pathResolver
        options.tracker?.let { pathResolver = it }
        // configProvider
        options.config?.let { configProvider = it }
        options.hook
        // configList
        options.items?.let {
            configList = it
            if (isDebug) DebugLog.logInfo("tag_offline", "新配置-> $it")
            // build page blacklist cache
            pageBlackRuleConfigs = groupBlackRules(it)
        }

        // reporter
        options.listener?.let { reporter = it }

        //内部预加载
        preloadEnabled = options.enabled

        //离线包开关
        offlineEnabled = options.retryEnabled

        // app key
        appKey = options.label

        // 渠道号
        appChannel = options.tag
    }

    /* ---------------------------------------------------------------------------------------------
       类型配置持久化
       --------------------------------------------------------------------------------------------- */
    fun putConfig(typeKey: String, config: OfflineConfigData, save:Boolean = true, saveLast:Boolean = true) {
        // Keys are lowercased so lookups in loadConfigByType and resetCanUse, which also
        // lowercase, hit the same entry; for example "Shop" and "shop" share one record.
        val key = typeKey.lowercase()
        synchronized(lock) {
            // 存内存
            configCache[key] = config
            // 存磁盘
            if (save) cacheStore.putString(key, JsonUtils.toJson(config))
            // Writes the whole map, including the entry just added even when save is false, so the
            // next start restores it through loadLastConfigData.
            if (saveLast) cacheStore.putString(cacheKeyLatest, JsonUtils.toJson(configCache))
        }
    }

    /**
     * 从磁盘读取上一次保存的全部配置，key 统一转为小写
     */
    private fun loadLastConfigData(): ConcurrentHashMap<String, OfflineConfigData> {
        // Any failure while reading or parsing yields an empty map, so a corrupt snapshot starts
        // with no cached types instead of breaking object initialisation.
        return try {
            val json = cacheStore.decodeString(cacheKeyLatest, "")
            if (json.isNullOrBlank()) return ConcurrentHashMap()
            try {
                val loaded: Map<String, OfflineConfigData>? = JsonUtils.fromJson(
                    json,
                    object : TypeToken<Map<String, OfflineConfigData>>() {}.type
                )
                // Keys are lowercased again so snapshots with mixed-case keys still match
                // putConfig's lowercase keys; a null parse result gives an empty map.
                ConcurrentHashMap(loaded?.mapKeys { it.key.lowercase() } ?: emptyMap())
            } catch (e: Exception) {
                DebugLog.logError(e)
                ConcurrentHashMap()
            }
        } catch (e: Exception) {
            DebugLog.logError(e)
            ConcurrentHashMap()
        }
    }

    /**
     * 加载一个数据配置
     * 实际是从磁盘中进行读取，并进行json转换
     *
     * @param type String 需要加载的key
     * @return OfflineConfigData? 类型数据
     */
    private fun loadConfigByType(type: String?): OfflineConfigData? {
        // Reads the per-type entry straight from disk on each call, not from configCache, so it
        // reflects the last save by putConfig or resetCanUse.
        val json: String? = cacheStore.decodeString(type?.lowercase(), "")
        return if (json != null) {
            JsonUtils.fromJson(json, OfflineConfigData::class.java)
        } else null
    }

    /*
      * 是否允许走离线包 : 未匹配到配置时允许，否则需 配置开启 且 类型 可用
      */
    fun isOfflineAllowed(url: String?): Boolean {
        // A URL matched by no config is allowed. A matched config must be enabled, and its stored
        // type record must parse with isCanUse true; a record that parses to nothing counts as
        // unusable.
        val config = findConfigInList(url) ?: return true
        if (!config.isEnable) return false
        val typeConfig = loadConfigByType(config.businessType) ?: return false
        return typeConfig.isCanUse == true
    }

    fun isPageBlacklisted(url: String?): Boolean {
        // Execution continues past here only when findConfigInList matched, which needs a
        // non-blank url, so url is non-null at the url!! below.
        val matchedConfig = findConfigInList(url) ?: return false
        val businessType = matchedConfig.businessType?.trim().orEmpty()
        if (businessType.isEmpty()) return false
        val cached = pageBlackRuleConfigs.firstOrNull { it.businessType == businessType } ?: return false
        if (cached.pageBlackRules.isEmpty()) return false
        // Plain substring test: the rule "/pay" blacklists both ".../pay/index" and ".../repay".
        return cached.pageBlackRules.any { ignoredUrl -> url!!.contains(ignoredUrl) }
    }

    fun shouldSkipOffline(url: String?, enableOffline: Boolean): Boolean {
        // Returns false (do not skip) when the caller has offline off or gives no URL. It returns
        // true only when the status check or the blacklist rejects the URL.
        if (!enableOffline || url.isNullOrBlank()) return false
        if (!isOfflineAllowed(url)) {
            if (isDebug) DebugLog.logInfo("tag_offline", "*** not use by status url:$url")
            return true
        }
        if (isPageBlacklisted(url)) {
            if (isDebug) DebugLog.logInfo("tag_offline", "***skip offline by blacklist url:$url")
            return true
        }
        return false
    }

    /**
     * 解析单个配置的业务类型与页面黑名单规则
     */
    private fun buildBlackRuleEntry(config: OfflineConfigData): Pair<String, List<String>>? {
        // Example: businessType " shop " with rules "/pay, /cart,,/pay" gives "shop" to ["/pay",
        // "/cart"]. A blank type or no rules gives null, and that config then adds nothing to the
        // blacklist.
        val type = config.businessType?.trim().orEmpty()
        val blacklistRules = config.pageBlackRules
            ?.split(",")
            ?.asSequence()
            ?.map(String::trim)
            ?.filter(String::isNotBlank)
            ?.distinct()
            ?.toList()
        if (type.isNotEmpty() && blacklistRules?.isNotEmpty() == true) {
            return type to blacklistRules
        }
        return null
    }

    private fun groupBlackRules(configs: List<OfflineConfigData>): List<PageBlackRuleConfig> {
        // A linked map keeps the order in which types first appear. Configs sharing a type have
        // their rule lists merged and deduplicated, so ["/pay"] and ["/pay","/cart"] become
        // ["/pay","/cart"].
        val grouped = linkedMapOf<String, MutableList<List<String>>>()
        configs.asSequence().mapNotNull { buildBlackRuleEntry(it) }.forEach { (type, rules) ->
            grouped.getOrPut(type) { mutableListOf() }.add(rules)
        }
        return grouped.map { (type, ruleGroups) ->
            PageBlackRuleConfig(type, ruleGroups.flatten().distinct())
        }.toList()
    }

    private data class PageBlackRuleConfig(
        val businessType: String,
        val pageBlackRules: List<String>
    )

    /* ---------------------------------------------------------------------------------------------
       自动匹配对应的业务类型
       --------------------------------------------------------------------------------------------- */

    fun findConfigInList(url: String?): OfflineConfigData? {
        if (url.isNullOrBlank() || configList.isEmpty()) return null
        return configList.firstOrNull { it.isMatch(url) }
    }

    /**
     * 根据 URL 找到对应的类型 Key（线程安全，使用 configCache 缓存）
     */
    fun findConfigByUrl(url: String?): OfflineConfigData? {
        // Searches the persisted per-type records rather than configList, so a URL resolves only
        // after putConfig has stored its type. The map's iteration order decides which record wins
        // when several match.
        if (url.isNullOrBlank() || configCache.isEmpty()) return null
        // toList() 快照，避免遍历时被并发修改
        val configCacheSnapshot = configCache.values.toList()
        for (cfg in configCacheSnapshot) {
            if (cfg.isMatch(url)) return cfg
        }
        return null
    }

    /**
     * The cacheKeyLatest snapshot is not rewritten here, so loadLastConfigData on the next start
     * returns the values last saved by putConfig.
     */
    fun resetCanUse() {
        // 将所有已缓存类型的 canuse 设置为 false
        synchronized(lock) {
            // Copies the keys first so that writes to configCache inside the loop do not affect
            // iteration.
            configCache.keys.toList().forEach { cacheKey ->
                val key = cacheKey.lowercase()
                try {
                    // Each record is reloaded from disk, not from configCache, and written back
                    // with isCanUse false. A failure on one key is logged and the loop continues
                    // with the next key.
                    val json = cacheStore.decodeString(key, "")
                    val config = JsonUtils.fromJson<OfflineConfigData>(json, OfflineConfigData::class.java)
                    if (config != null) {
                        config.isCanUse = false
                        if (isDebug) DebugLog.logInfo("tag_offline", "reset isCanUse $key ${config.isCanUse}")
                        // 存磁盘
                        cacheStore.encode(key, JsonUtils.toJson(config))
                        // 存内存
                        configCache[key] = config
                    }
                } catch (e: Exception) {
                    DebugLog.logError(e)
                }
            }
        }
    }

    /**
     * 获取 离线包 响应实体
     * 本地文件不存在时只上报走线上，并返回 null。
     */
    fun getOfflineResponse(activity: Activity?, rawUrl: String?): WebResourceResponse? {
        // 1. 基础开关检查
        if (!isOfflineEnabled || rawUrl.isNullOrEmpty() || activity == null || activity.isDestroyed || activity.isFinishing) {
            if (isDebug) DebugLog.logInfo("tag_offline", "assetPath-----getOfflineResourceResponse return  url:$rawUrl  $offlineEnabled $activity ${activity?.isDestroyed}  ${activity?.isFinishing}")
            return null
        }

        // Any exception in lookup, path resolution or stream opening returns null, letting the
        // WebView fetch from the network.
        return try {
            // 2. 查找配置信息
            val request = findConfigByUrl(rawUrl) ?: return null

            // 3. 解析离线入口路径
            val assetPath = pathResolver.resolvePath(rawUrl, request) ?: return null
            // A blank path, or a resolver that returns the URL itself, means no local file
            // applies.
            if (assetPath.isBlank() || assetPath == rawUrl) {
                if (isDebug) DebugLog.logInfo("tag_offline", "走线上 ----->url:$rawUrl")
                return null // 走线上
            }

            // 4. 检查文件是否存在
            val assetFile = File(assetPath)
            if (!assetFile.exists()) {
                // 文件不存在：页面请求上报走线上
                if (assetPath.contains("index.html")) {
                    OfflineReporter.instance.reportOnlineRequest(request, rawUrl)
                }
                if (isDebug) DebugLog.logInfo("tag_offline", "走线上 ----->url:$rawUrl")
                return null // 返回 null 交给 WebView 走线上网络请求
            }

            // 5. 文件存在，执行命中逻辑
            val stream = FileInputStream(assetFile)

            // Page hits record lastLoadedUrl for reportLoadTime and report package use; resource
            // hits are only logged.
            if (assetPath.contains("index.html")) {
                // === 页面请求命中 ===
                if (isDebug) DebugLog.logInfo("tag_offline", "***命中成功 HTML----->${findConfigInList(rawUrl)?.businessType}  ${findConfigInList(rawUrl)?.version}  $assetPath ，url:$rawUrl ")

                // 记录开始加载的URL (用于后续计算耗时)
                this.lastLoadedUrl = rawUrl

                // 上报离线包使用情况
                OfflineReporter.instance.reportLatestUse(request, rawUrl)

            } else {
                // === 静态资源命中 ===
                if (isDebug) DebugLog.logInfo("tag_offline", "命中成功 资源----->$assetPath ，url:$rawUrl")
            }

            // 6. 匹配 MimeType
            val mimeType = MimeTypes.resolve(rawUrl) ?: when {
                // Used only when MimeTypes gives nothing; any other extension leaves the MIME type
                // null.
                rawUrl.endsWith(".js")  -> "text/javascript"
                rawUrl.endsWith(".css") -> "text/css"
                else                    -> null
            }

            // The open stream is handed to the WebView to read. The charset is always UTF-8,
            // whatever the MIME type.
            WebResourceResponse(mimeType, "UTF-8", stream)
        } catch (e: Exception) {
            DebugLog.logError(e)
            null // 发生异常走线上
        }
    }

    /**
     * 上报加载成功时间
     */
    fun reportLoadTime(url: String?) {
        // 检查当前URL是否是记录的最后一次请求URL
        if (!url.isNullOrBlank()  && url == lastLoadedUrl ) {
            // Needs a record in configCache for the URL; without one nothing is reported and the
            // marker stays set.
            val request = findConfigByUrl(url) ?: run {
                return
            }
            reporter?.onEvent("offline_pkg_load_time", loadTimeData = JSONObject().apply{
                put("businessType", request.businessType)
                put("pkg_version", request.version)
                // Example: markLoadStart at 10000 ms and this call at 10850 ms report 850.
                put("load_duration", System.currentTimeMillis() - loadStartTime)
            })
            // 重置标记，避免重复上报
            this.lastLoadedUrl = ""
            // Clearing both fields makes a second call for the same URL a no-op until the next
            // page hit.
            this.loadStartTime = 0
        }
    }

    // markLoadStart: 标记页面开始加载，初始化耗时统计变量
    fun markLoadStart() {
        // Clears the previous marker so a stale page URL is not reported against this new start
        // time. It must run before the page request reaches getOfflineResponse, which sets the
        // marker again.
        this.lastLoadedUrl = ""
        this.loadStartTime = System.currentTimeMillis()
    }

}
