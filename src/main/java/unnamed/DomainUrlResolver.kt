/*
 * Resolves which region applies to each domain type, builds region-specific cache keys, checks
 * whether a URL belongs to the current region, and switches stored regions. getTradeDomain and
 * getNonTradeDomain are the single source of region values. When logged in they return the account
 * or user region; otherwise both return the device region. The three setters save a region to
 * SpManager, call the DomainManager switch methods and ProtocolSchemeHelper synchronously, then
 * launch resets on the IO dispatcher. Each reset Job is kept in a shared field so a later switch
 * or cancelJobs can cancel a reset that is still running.
 */
package unnamed

import com.quavalor.vau.common.net.domain.DomainManager
import com.quavalor.vau.common.net.domain.data.DomainGlobalType
import com.quavalor.vau.common.net.domain.data.DomainH5Type
import com.quavalor.vau.common.net.domain.data.DomainHttpType
import com.quavalor.vau.common.net.domain.data.DomainType
import com.quavalor.vau.common.net.domain.data.DomainWssType
import com.quavalor.vau.common.storage.SpManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 域名 URL 工具类
 *
 * 职责：
 * - 根据域名类型获取对应的域名后缀（用于构建 Cache Key）
 * - 构建域名缓存的 Key
 * - 切换地区并刷新相关 Domain
 *
 */

object DomainUrlResolver {

    /**
     * The last launched reset Job per domain group, shared by setTradeHost, setAccountHost and
     * setNonTradeHost; replacing a field only after cancelling it keeps at most one tracked reset
     * per group.
     */
    private var tradeJob: Job? = null
    private var trade2Job: Job? = null
    private var nonTradeJob: Job? = null
    private var h5Job: Job? = null

    /**
     * 判断 URL 是否属于当前域名
     *
     *
     * 支持的域名类型：
     * - NONTRADE_HTTPS / H5_HTTPS: 非交易域和H5域
     * - TRADE_HTTPS / TRADE2_HTTPS: 交易域
     * - ST_HTTPS / FUTURES_HTTPS: 全球域
     */
    fun matchesCurrentDomain(oldUrl: String?): Boolean {
        // Null, empty or whitespace-only URLs never match.
        if (oldUrl.isNullOrBlank()) return false

        // Branches are tried in order and the first bizName found in the URL wins; each paired
        // branch computes the same check, so which of a pair matches first does not change the
        // result.
        val match = when {
            // 非交易域和H5域：都用 user 的地区
            oldUrl.contains(DomainHttpType.NONTRADE_HTTPS.bizName) -> {
                val nonTradeDomain = getNonTradeDomain()
                nonTradeDomain.isNotBlank() && oldUrl.contains(nonTradeDomain)
            }
            oldUrl.contains(DomainH5Type.H5_HTTPS.bizName) -> {
                val nonTradeDomain = getNonTradeDomain()
                nonTradeDomain.isNotBlank() && oldUrl.contains(nonTradeDomain)
            }

            // 交易域：都用 account 的地区
            oldUrl.contains(DomainHttpType.TRADE_HTTPS.bizName) -> {
                val tradeDomain = getTradeDomain()
                tradeDomain.isNotBlank() && oldUrl.contains(tradeDomain)
            }
            oldUrl.contains(DomainHttpType.TRADE2_HTTPS.bizName) -> {
                val tradeDomain = getTradeDomain()
                tradeDomain.isNotBlank() && oldUrl.contains(tradeDomain)
            }

            // 全球域
            oldUrl.contains(DomainHttpType.ST_HTTPS.bizName) -> {
                // Global-domain URLs match only by containing the literal "global", independent of
                // any stored region.
                oldUrl.contains("global")
            }
            oldUrl.contains(DomainHttpType.FUTURES_HTTPS.bizName) -> {
                oldUrl.contains("global")
            }

            else -> false
        }
        return match
    }

    /**
     * 获取交易地区 (region)，用于构建 cache key 和判断地区是否切换。
     *
     * 场景：
     * 未登录 使用 device 的地区
     * 已登录 使用 account 的地区
     *
     */
    fun getTradeDomain(): String {
        // Login state selects the source, so the same call can return a different region before
        // and after login.
        return if (UserSession.isLoggedIn()) SpManager.getRegionAccount()
        else SpManager.getRegionDevice()
    }

    /**
     * Builds "<bizName>_<protocol>_<region>"; e.g. a TRADE_HTTPS type with account region "eu"
     * yields "<bizName>_<protocol>_eu", and a blank account region yields
     * "<bizName>_<protocol>_global".
     */
    fun buildDomainKey(
        type: DomainType,
        oldRegion: String? = getNonTradeDomain(),
        newRegion: String? = getTradeDomain()
    ): String {
        // Null or blank arguments fall back to the live region, so passing "" behaves like
        // omitting the argument; oldRegion feeds the non-trade branch and newRegion the trade
        // branch.
        val user = oldRegion?.takeIf { it.isNotBlank() } ?: getNonTradeDomain()
        val account = newRegion?.takeIf { it.isNotBlank() } ?: getTradeDomain()
        return when {
            // 非交易域和H5域：都用 user 的地区
            type == DomainHttpType.NONTRADE_HTTPS || type == DomainH5Type.H5_HTTPS -> {
                "${type.bizName}_${type.protocol}_${user.ifBlank { "global" }}"
            }

            // 交易域：都用 account 的地区
            type == DomainHttpType.TRADE_HTTPS || type == DomainHttpType.TRADE2_HTTPS ||
                    type == DomainWssType.TRADE2_WSS -> {
                "${type.bizName}_${type.protocol}_${account.ifBlank { "global" }}"
            }

            // 全球域
            type == DomainHttpType.ST_HTTPS || type == DomainHttpType.FUTURES_HTTPS ||
                    type == DomainWssType.FUTURES_WSS || type == DomainGlobalType.H5_HTTPS -> {
                "${type.bizName}_${type.protocol}_global"
            }

            else -> {
                // Unlisted types log and return an empty key rather than throwing, so callers
                // receive "" as the key.
                Logger4.log("------type 类型有误")
                ""
            }
        }
    }



    /**
     * 获取域名后缀（地区标识）
     */
    fun getDomainSuffix(type: DomainType): String {
        // Unlike buildDomainKey, this returns the raw region with no "global" fallback, so a blank
        // stored region comes back blank.
        return when {
            // 非交易域和H5域：都用 user 的地区
            type == DomainHttpType.NONTRADE_HTTPS ||
                    type == DomainH5Type.H5_HTTPS -> {
                getNonTradeDomain()
            }

            // 交易域：都用 account 的地区
            type == DomainHttpType.TRADE_HTTPS ||
                    type == DomainHttpType.TRADE2_HTTPS ||
                    type == DomainWssType.TRADE2_WSS -> {
                getTradeDomain()
            }

            // 全球域
            type == DomainHttpType.FUTURES_HTTPS ||
                    type == DomainHttpType.ST_HTTPS -> {
                "global"
            }

            else -> {
                Logger4.log("------type 类型有误")
                ""
            }
        }
    }

    /**
     * 获取非交易地区(region)，用于构建 cache key 和判断地区是否切换。
     *
     * 场景：
     * 未登录 使用 device 的地区
     * 已登录 使用 user 的地区
     *
     */
    fun getNonTradeDomain(): String {
        return if (UserSession.isLoggedIn()) SpManager.getRegionUser()
                else SpManager.getRegionDevice()
    }

    /**
     * 清除已保存的 user 和 account 地区
     */
    fun clearDomainCache() {
        // Empty strings clear the saved user and account regions; the device region is left as it
        // is.
        SpManager.saveUserRegion("")
        SpManager.saveAccountRegion("")
    }

    /**
     * Cancels any pending resets without clearing the fields; a later setter cancels them again
     * harmlessly before relaunching.
     */
    fun cancelJobs() {
        tradeJob?.cancel()
        trade2Job?.cancel()
        nonTradeJob?.cancel()
        h5Job?.cancel()
    }

    /**
     * 切换交易地区并刷新相关 Domain
     *
     * @param area 目标交易地区
     * @param force 是否强制更新（默认 false）
     */
    fun setTradeHost(area: String?, force: Boolean = false) {
        // Does nothing when domain handling is disabled or no area is given, so null or blank
        // never overwrites the account region.
        if (!DomainManager.isEnabled() || area.isNullOrBlank()) return

        // 判断是否需要更新：强制更新 或 地区与当前账户不同
        val shouldUpdate = force || area.lowercase() != SpManager.getRegionAccount()
        // The area is lowercased before it is compared with the stored account region, so "EU" and
        // "eu" count as equal and cause no update.
        if (!shouldUpdate) return

        // Saved before switching so that getTradeDomain and the key builders read the new region
        // from here on.
        SpManager.saveAccountRegion(area)

        DomainManager.switchTradeDomains()
        ProtocolSchemeHelper.applyTradeProtocols()

        // 异步 reset
        tradeJob?.cancel()
        trade2Job?.cancel()
        // Each reset runs in a fresh IO-dispatcher scope not tied to a caller lifecycle; the two
        // trade resets run concurrently.
        tradeJob = CoroutineScope(Dispatchers.IO).launch {
            DomainManager.resetDomain(DomainHttpType.TRADE_HTTPS)
        }
        trade2Job = CoroutineScope(Dispatchers.IO).launch {
            DomainManager.resetDomain(DomainHttpType.TRADE2_HTTPS)
        }

    }

    /**
     * 切换 device 地区并刷新交易域和非交易域
     *
     * @param area 目标地区
     */
    fun setAccountHost(area: String) {

        // The area is non-null here, and there is no blank check, so a blank area still proceeds
        // if it differs from the device region.
        if (!DomainManager.isEnabled()) return

        // Skips when the lowercased area already equals the stored device region.
        if (area.lowercase() == SpManager.getRegionDevice()) return

        SpManager.saveDeviceRegion(area)

        // The device region feeds both getTradeDomain and getNonTradeDomain when logged out, so
        // both cached and trade domains are switched and all protocols reapplied.
        DomainManager.switchCachedDomains()
        DomainManager.switchTradeDomains()
        ProtocolSchemeHelper.applyAllProtocols()

        // 异步 reset
        nonTradeJob?.cancel()
        h5Job?.cancel()
        // All four groups are reset here, cancelling any earlier resets for them first.
        nonTradeJob = CoroutineScope(Dispatchers.IO).launch {
            DomainManager.resetDomain(DomainHttpType.NONTRADE_HTTPS)
        }
        h5Job = CoroutineScope(Dispatchers.IO).launch {
            DomainManager.resetDomain(DomainH5Type.H5_HTTPS)
        }

        // 异步 reset
        tradeJob?.cancel()
        trade2Job?.cancel()
        tradeJob = CoroutineScope(Dispatchers.IO).launch {
            DomainManager.resetDomain(DomainHttpType.TRADE_HTTPS)
        }
        trade2Job = CoroutineScope(Dispatchers.IO).launch {
            DomainManager.resetDomain(DomainHttpType.TRADE2_HTTPS)
        }
    }

    /**
     * 切换非交易地区并刷新相关 Domain
     *
     * @param area 目标非交易地区
     * @param force 是否强制更新（默认 false）
     */
    fun setNonTradeHost(area: String?, force: Boolean = false) {
        // Same guards as setTradeHost, applied to the user region that getNonTradeDomain returns
        // when logged in.
        if (!DomainManager.isEnabled() || area.isNullOrBlank()) return

        // 判断是否需要更新：强制更新 或 地区与当前域名不同
        val shouldUpdate = force || area.lowercase() != SpManager.getRegionUser()
        if (!shouldUpdate) return

        // Saved before switchCachedDomains so that later key building uses the new user region.
        SpManager.saveUserRegion(area)

        DomainManager.switchCachedDomains()
        ProtocolSchemeHelper.applyNontradeProtocols()

        // 异步 reset
        nonTradeJob?.cancel()
        h5Job?.cancel()
        // Only the non-trade and H5 resets are relaunched; trade resets started earlier keep
        // running.
        nonTradeJob = CoroutineScope(Dispatchers.IO).launch {
            DomainManager.resetDomain(DomainHttpType.NONTRADE_HTTPS)
        }
        h5Job = CoroutineScope(Dispatchers.IO).launch {
            DomainManager.resetDomain(DomainH5Type.H5_HTTPS)
        }
    }
}
