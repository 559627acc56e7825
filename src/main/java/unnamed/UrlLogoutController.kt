/*
 * Subscribes in onInit to three API error streams from FlowCache, each in its own coroutine on the
 * item scope. High-frequency IP errors become a logout signal. Token-invalid errors are parsed
 * into a token error signal and logged as a URL logout event. Region errors either switch the
 * trade and non-trade hosts or clear the saved account region, depending on login state.
 */
package unnamed

import com.quavalor.vau.business.accountApi.dto.TokenErrorData
import com.quavalor.vau.common.model.event.RegionErrorData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.LogReporter2 as VauLoggerUtil

/**
 * 监听 FlowCache 中的网络异常事件：触发登出、记录 URL 登出埋点并处理区域错误。
 */
class UrlLogoutController(itemScope: CoroutineScope) : BaseNetViewModel(itemScope) {

    /**
     * A linked map keeps the JSON keys in insertion order before GsonUtil serialises the map and
     * it is logged under the AccountLogger tag.
     */
    private fun logLogoutEvent(url: String) {
        val data = linkedMapOf<String, Any>(
            "event" to "user_url_logout_point",
            "url_logout" to url,
            "trigger_type" to "url"
        )
        VauLoggerUtil.logInfo(GsonUtil.toJson(data), "AccountLogger")
    }

    override fun onInit() {
        // Each stream gets its own coroutine so that one collector suspending does not hold up the
        // others.
        item.launch {
            FlowCache.asReadOnlyFlow(ApiError.HighFrequencyIpError::class).collect {
                try {
                    FlowCache.tryEmit(LogoutSignal)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Logger4.logThrowable(e)
                }
            }
        }
        item.launch {
            FlowCache.asReadOnlyFlow(ApiError.TokenInvalidError::class).collect {
                try {
                    // Without dataRaw the event is dropped and no logout event is logged. A
                    // payload that fails to parse skips the signal but still logs the URL.
                    val tokenJson = it.dataRaw ?: return@collect
                    val model = GsonUtil.parseStringOrNull(tokenJson, TokenErrorData::class.java)
                    if (model != null) {
                        FlowCache.tryEmit(TokenErrorSignal(model))
                    }
                    logLogoutEvent(it.requestUrl)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Logger4.logThrowable(e)
                }
            }
        }
        item.launch {
            FlowCache.asReadOnlyFlow(ApiError.RegionError::class).collect {
                try {
                    // A null or blank regionObjRaw falls back to dataRaw; for example,
                    // regionObjRaw "" with dataRaw set uses dataRaw.
                    val regionJson = it.regionObjRaw?.takeIf { it.isNotBlank() } ?: it.dataRaw
                    if (regionJson.isNullOrBlank()) return@collect
                    val regionData = GsonUtil.parseStringOrNull(regionJson, RegionErrorData::class.java)
                        ?: return@collect
                    // For a logged-in user, each host is switched only when its reported region is
                    // non-blank; a logged-out user instead has the saved account region cleared.
                    if (UserSession.isLoggedIn()) {
                        if (regionData.userRegion?.isNotBlank() == true) {
                            DomainUrlResolver.setNonTradeHost(regionData.userRegion, true)
                        }
                        if (regionData.accountRegion?.isNotBlank() == true) {
                            DomainUrlResolver.setTradeHost(regionData.accountRegion, true)
                        }
                    } else {
                        SpManager.saveAccountRegion("")
                    }
                    // Region details reach the warning log only in debug or test builds.
                    if (AppEnv.isDebugBuild() || AppEnv.isTestBuild()) {
                        Logger4.logWarningWithTag("DomainManager", "kmpHttpCodeFlow: 区域错误, 登录区域=${regionData.userRegion}, 账号区域=${regionData.accountRegion}")
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Logger4.logThrowable(e)
                }
            }
        }
    }
}
