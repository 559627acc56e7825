/*
 * Decides, for each OkHttp request, whether it runs as a DomainCall on an ApiClient or goes to the
 * wrapped fallback factory. The companion's create caches one shared client under a fixed key and
 * one client per DomainHttpType, each built lazily on first use. The returned factory picks
 * between those two clients on every call by reading the KMP feature flag.
 */
package unnamed

import com.quavalor.vau.common.net.domain.data.DomainHttpType
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.MultipartBody
import okhttp3.Request

/**
 * Call.Factory 委托：根据 DomainHttpType 创建 DomainCall。
 */
class DomainCallFactory(
    private val domainType: DomainHttpType,
    private val fallbackFactory: Call.Factory,
    private val clientProvider: () -> ApiClient,
    private val requestMatcher: RequestMatcher = DefaultRequestMatcher,
) : Call.Factory {

    /**
     * If choosing or building the call throws, including inside the client provider, the request
     * goes to the fallback factory instead of failing.
     */
    override fun newCall(request: Request): Call =
        try {
            createCall(request)
        } catch (_: Exception) {
            fallbackFactory.newCall(request)
        }

    private fun createCall(request: Request): Call =
        when {
            // Multipart bodies always take the fallback path, as do requests the matcher rejects.
            request.body is MultipartBody -> fallbackFactory.newCall(request)
            requestMatcher.matches(request).not() -> fallbackFactory.newCall(request)
            else -> DomainCall(request, clientProvider(), domainType)
        }

    companion object {

        private val sharedClients = ConcurrentHashMap<String, Lazy<ApiClient>>()
        private val typedClients = ConcurrentHashMap<DomainHttpType, Lazy<ApiClient>>()

        @JvmStatic
        fun create(
            baseUrl: String,
            fallbackFactory: Call.Factory,
            domainType: DomainHttpType
        ): DomainCallFactory {
            val options = RequestOptions(baseUrl, { baseUrl }, 60_000L, 60_000L, 60_000L)
            // There is one shared entry for every caller. Its client is built from the options of
            // whichever create call inserted it, so later base URLs do not change it.
            val sharedClient = sharedClients.computeIfAbsent("kmp-shared-client") {
                lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkHelper.createTradeClientOrDefault(options) }
            }
            val typedClient = typedClients.computeIfAbsent(domainType) {
                lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                    NetworkHelper.createApiClientOrDefault(options, domainType)
                }
            }
            return DomainCallFactory(
                domainType = domainType,
                fallbackFactory = fallbackFactory,
                clientProvider = {
                    if (FeatureFlags.isKmpEnabled()) sharedClient.value
                    else typedClient.value
                }
            )
        }
    }

}
