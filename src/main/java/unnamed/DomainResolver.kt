/*
 * Rotates the TRADE2_WSS WebSocket URL through DomainManager's configured domain list when a
 * connection fails. resolveDomain compares the failed host with the current URL from
 * ServerUrlConfig. If the hosts match, nextDomain picks a successor and saveDomain writes it both
 * to ServerUrlConfig and to SpManager. If no successor exists, DomainManager is reset and null is
 * returned. Hosts are compared through extractHost and isSameHost, which parse each URL and ignore
 * case.
 */
package unnamed

import com.quavalor.vau.common.net.domain.DomainManager
import com.quavalor.vau.common.net.domain.data.DomainWssType
import com.quavalor.vau.common.storage.SpManager

object DomainResolver {
    private const val TAG = "DomainManager"

    fun resolveDomain(failedUrl: String?): String? {
        val currentUrl = ServerUrlConfig.getTrade2WssUrl()
        // A null or blank failed URL falls back to the current host, so the check below passes and
        // rotation proceeds.
        val failedHost = extractHost(failedUrl).ifBlank { extractHost(currentUrl) }
        // The failure refers to a host that is no longer current, so the current URL is returned
        // without advancing.
        if (!isSameHost(failedHost, currentUrl)) {
            if (LogSwitch.getIS_FEATURE_TWO() || LogSwitch.getIS_FEATURE_ONE()) {
                Logger4.logDebugWithTag(TAG, "" + currentUrl)
            }
            return currentUrl
        }

        val nextUrl = nextDomain(failedHost)
        if (LogSwitch.getIS_FEATURE_TWO() || LogSwitch.getIS_FEATURE_ONE()) {
            Logger4.logDebugWithTag(TAG, "" + nextUrl)
        }
        if (nextUrl == null) {
            if (LogSwitch.getIS_FEATURE_TWO() || LogSwitch.getIS_FEATURE_ONE()) {
                Logger4.logDebugWithTag(TAG, "")
            }
            // Null means no usable successor; DomainManager is reset and the caller receives null.
            DomainManager.reset()
            return null
        }

        saveDomain(nextUrl)
        return nextUrl
    }

    fun refreshDomain(): String {
        // Takes the resolved URL from ServerUrlConfig and persists it as current.
        val url = ServerUrlConfig.getTrade2WssResolvedUrl()
        saveDomain(url)
        return url
    }

    fun getStoredDomain(): String = ServerUrlConfig.getTrade2WssUrl()

    fun extractHost(url: String?): String {
        val normalized = url?.trim().orEmpty().let { value ->
            if (value.contains("://")) value else "" + value
        }
        // Blank input returns "" and never reaches the parser.
        if (normalized.isBlank()) return ""
        return UrlFactory.parse(normalized).host
    }

    // Picks the configured domain that follows the current host in the list.
    fun nextDomain(currentUrl: String?): String? {
        val urls = DomainManager.getDomainUrls(DomainWssType.TRADE2_WSS).orEmpty()
            .filter { it.isNotBlank() }
        if (LogSwitch.getIS_FEATURE_TWO() || LogSwitch.getIS_FEATURE_ONE()) {
            Logger4.logDebugWithTag(TAG, "" + urls)
        }
        if (urls.isEmpty()) return null

        // The index is -1 when the current host is absent from the list.
        val currentIndex = urls.indexOfFirst { isSameHost(it, currentUrl) }
        if (LogSwitch.getIS_FEATURE_TWO() || LogSwitch.getIS_FEATURE_ONE()) {
            Logger4.logDebugWithTag(TAG, "" + currentIndex)
        }
        // For the list [a, b, c], current b gives c, current c gives c, and an unknown host gives
        // c; a result matching the current host becomes null below.
        val nextUrl = when {
            currentIndex < 0 -> urls.last()
            currentIndex < urls.lastIndex -> urls[currentIndex + 1]
            else -> urls.last()
        }
        // Trailing slashes are stripped, and a result equal to the current host is rejected.
        return nextUrl.trimEnd('/').takeIf { it.isNotBlank() && !isSameHost(it, currentUrl) }
    }

    fun isSameHost(first: String?, second: String?): Boolean {
        val firstHost = extractHost(first)
        val secondHost = extractHost(second)
        // Blank hosts never match, so two unparseable URLs count as different.
        return firstHost.isNotBlank() && firstHost.equals(secondHost, ignoreCase = true)
    }

    fun saveDomain(url: String) {
        if (url.isBlank()) return
        val oldUrl = ServerUrlConfig.getTrade2WssUrl()
        val storedUrl = SpManager.getDomainCurrentUrl(DomainWssType.TRADE2_WSS, "")
        // Writes are skipped only when both the in-memory and the persisted values already equal
        // url.
        if (url == oldUrl && url == storedUrl) return

        ServerUrlConfig.setTrade2WssUrl(url)
        SpManager.saveDomainUrl(DomainWssType.TRADE2_WSS, url)

        if (LogSwitch.getIS_FEATURE_TWO() || LogSwitch.getIS_FEATURE_ONE()) {
            Logger4.logDebugWithTag(TAG, "" + url)
        }
    }
}
