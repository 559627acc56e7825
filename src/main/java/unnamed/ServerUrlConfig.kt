package unnamed

import cn.com.torrovo.BuildConfig
import java.net.URI
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 服务器地址配置
 *
 * Every base URL is built from one server address, the setting SERVER_URL_PROPERTY (a system
 * property such as "http://127.0.0.1:8080"). DomainManager and the domain fail-over code replace
 * the current URLs with faster domains at run time; the fallbacks always stay on the configured
 * server. HTTP URLs end with '/', socket URLs are the bare host[:port].
 */
object ServerUrlConfig {

    const val SERVER_URL_PROPERTY = "vau.server.url"

    /**
     * Used when the setting is absent: a server on this machine.
     */
    private const val DEFAULT_SERVER_URL = "http://localhost:8080"

    /**
     * The configured server, read on each call, without a trailing '/'.
     */
    private val serverUrl: String
        get() = (System.getProperty(SERVER_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_SERVER_URL)
            .trimEnd('/')

    private val serverHost: String
        get() = URI(serverUrl).authority

    val nonTradeFallback: String get() = "$serverUrl/vau/"
    val stTradeFallback: String get() = "$serverUrl/stTradeApp/sp/"
    val tradeFallback: String get() = "$serverUrl/"
    val trade2Fallback: String get() = "$serverUrl/"
    val futuresHttpFallback: String get() = "$serverUrl/"
    val h5Fallback: String get() = "$serverUrl/"
    val globalH5Fallback: String get() = "$serverUrl/"
    val walletFallback: String get() = "$serverUrl/"
    val securityFallback: String get() = serverHost
    val trade2WssFallback: String get() = serverHost
    val futuresWssFallback: String get() = serverHost

    /**
     * 埋点上报地址: the analytics (SensorsData) receiver on the configured server.
     */
    val analyticsUrl: String get() = "$serverUrl/sa"

    private val nonTrade = CachedUrl { nonTradeFallback }
    private val stTrade = CachedUrl { stTradeFallback }
    private val trade = CachedUrl { tradeFallback }
    private val trade2Http = CachedUrl { trade2Fallback }
    private val futuresHttp = CachedUrl { futuresHttpFallback }
    private val h5 = CachedUrl { h5Fallback }
    private val globalH5 = CachedUrl { globalH5Fallback }
    private val wallet = CachedUrl { walletFallback }
    private val security = CachedUrl { securityFallback }
    private val trade2Wss = CachedUrl { trade2WssFallback }
    private val futuresWss = CachedUrl { futuresWssFallback }

    private val allUrls = listOf(
        nonTrade, stTrade, trade, trade2Http, futuresHttp, h5, globalH5, wallet, security, trade2Wss, futuresWss
    )

    var nonTradeUrl: String by nonTrade
    var stTradeUrl: String by stTrade
    var tradeUrl: String by trade
    var trade2HttpUrl: String by trade2Http
    var futuresHttpUrl: String by futuresHttp
    var h5Url: String by h5
    var globalH5Url: String by globalH5
    var walletUrl: String by wallet
    var securityUrl: String by security
    var trade2WssUrl: String by trade2Wss
    var futuresWssUrl: String by futuresWss

    /**
     * True once applyServerUrls has run, until clear.
     */
    @Volatile
    var isInitialized: Boolean = false
        private set

    /**
     * True for the release build. Every caller treats true as the production environment: debug
     * headers and overrides are only added when this is false.
     */
    fun isTestEnv(): Boolean = !BuildConfig.DEBUG

    /**
     * Resolves every URL now, so later reads return at once.
     */
    fun applyServerUrls() {
        allUrls.forEach { it.resolve() }
        isInitialized = true
    }

    /**
     * Forgets the current URLs; the next read takes the fallback for the current setting.
     */
    fun clearCachedUrls() {
        allUrls.forEach { it.clear() }
    }

    /**
     * Forgets the current URLs and marks the config not initialized until applyServerUrls runs
     * again.
     */
    fun clear() {
        clearCachedUrls()
        isInitialized = false
    }

    /**
     * Holds one URL. Until a value is set, the first read stores the fallback.
     */
    private class CachedUrl(private val fallback: () -> String) : ReadWriteProperty<Any?, String> {
        @Volatile
        private var value: String? = null

        fun resolve(): String = value ?: fallback().also { value = it }

        fun clear() {
            value = null
        }

        override fun getValue(thisRef: Any?, property: KProperty<*>): String = resolve()

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
            this.value = value
        }
    }
}
