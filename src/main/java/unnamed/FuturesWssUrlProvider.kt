/*
 * Picks the host for the perpetual public futures WebSocket on each connect or retry.
 * getFuturesWssUrl keeps the configured host unless the URL being retried is on it. Past the retry
 * limit with the network up, it asks DomainManager for a better domain, or it uses the configured
 * fallback when DomainManager is disabled. The chosen host is saved through persistFuturesHost,
 * which moves the configured host that later calls compare against.
 */
package unnamed

import com.quavalor.vau.common.net.domain.DomainManager
import com.quavalor.vau.common.net.domain.data.DomainWssType
import com.quavalor.vau.common.storage.SpManager

class FuturesWssUrlProvider : UrlProvider {

    companion object {
        @JvmField
        val DEFAULT_CONFIG_ID: Int = ConnectionConfig.DEFAULT_CONFIG_ID
    }

    override val connectConfigs: ConnectionConfig = ConnectionConfig(ChannelType2.PERPETUAL_PUBLIC)

    override fun getFuturesWssUrl(params: ConnectParams): String {
        val domainManager = DomainManager

        if (FeatureFlags4.isFeatureTwo() || FeatureFlags4.isFeatureOne())
            Logger4.logDebugWithTag(
                "DomainManager",
                "获取到的 params.currentUrl ----> \$${params.currentUrl}  params.currentRetryCount  ----> ${params.currentRetryCount} connectConfigs.maxUrlRetryCount -----> ${connectConfigs.maxUrlRetryCount} HttpUrl.WsFutures ----> ${ServerUrlConfig.getFuturesWssUrl()}"
            )


        // 2. 非当前 URL 失败，直接返回当前 URL
        val currentUrl = params.currentUrl
        // A null current URL, or one on another host, means the configured host was not the one
        // failing, so it is returned unchanged.
        if (currentUrl == null || !currentUrl.contains(domainManager.stripPort(ServerUrlConfig.getFuturesWssUrl()))) {
            return buildWssUrl(ServerUrlConfig.getFuturesWssUrl())
        }

        // 3. 重试阈值判断
        val targetHost = if (domainManager.isEnabled()) {
            when {
                // With a limit of 3, a retry count of 3 switches domains, while counts 0 to 2 stay
                // on the configured host. isFallback is set only on this branch.
                params.currentRetryCount >= connectConfigs.maxUrlRetryCount && NetworkStatus.isNetworkAvailable() -> {
                    params.isFallback = true
                    domainManager.getBestDomain(DomainWssType.FUTURES_WSS, ServerUrlConfig.getFuturesWssUrl())
                }

                else -> ServerUrlConfig.getFuturesWssUrl()

            }
        } else ServerUrlConfig.getFuturesWssFallback()



        if (FeatureFlags4.isFeatureTwo() || FeatureFlags4.isFeatureOne())
            Logger4.logDebugWithTag(
                "DomainManager",
                "获取到的下一个futures ws连接地址 ----> $targetHost"
            )


        val currentUrlNew = params.currentUrl
        val finalHost = when {
            currentUrlNew != null &&
                    currentUrlNew.contains(
                        domainManager.stripPort(ServerUrlConfig.getFuturesWssUrl())
                    ) &&
                    !targetHost.isNullOrBlank() -> {
                // After this, the configured URL equals this host, so the next call compares
                // against it.
                persistFuturesHost(targetHost)
                targetHost
            }

            else -> {
                // This branch covers a null or blank target: the fallback is stored and a domain
                // refresh is started without waiting for it.
                val fallbackHost = ServerUrlConfig.getFuturesWssFallback()
                persistFuturesHost(fallbackHost)
                domainManager.refreshBestDomainAsync()
                fallbackHost
            }
        }


        // 返回最终完整 URL
        val wssUrl = buildWssUrl(finalHost!!)
        return wssUrl.also {
            if (FeatureFlags4.isFeatureTwo() || FeatureFlags4.isFeatureOne())
                Logger4.logDebugWithTag(
                    "DomainManager",
                    "futures ws连接地址 ----> $wssUrl"
                )
        }
    }


    private fun buildWssUrl(host: String) = "wss://$host/ws"



    /**
     * Writes only when the host differs from the stored one, which reads as empty when none is
     * saved, updating both the config and storage.
     */
    private fun persistFuturesHost(host: String) {
        val oldHost = SpManager.getDomainCurrentUrl(
            DomainWssType.FUTURES_WSS,
            ""
        )
        val hostChanged = host != oldHost
        if (!hostChanged) return
        ServerUrlConfig.setFuturesWssUrl(host)
        SpManager.saveDomainUrl(DomainWssType.FUTURES_WSS, host)
    }

}
