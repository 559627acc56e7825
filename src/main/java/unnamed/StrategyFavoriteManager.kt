/*
 * Follows or unfollows a strategy on a background coroutine by posting a JSON body to the watcher
 * APIs. A `ToggleResult` is emitted on `toggleFlow` only when the server accepts the change. A
 * toast or log entry covers a rejection, a failure or a thrown call. After every attempt, whatever
 * its outcome, the current fan count and watched state are fetched and published to
 * `StrategyEventBus`, so subscribers follow the server rather than the request. Calls launch
 * independently, so overlapping toggles have no defined order.
 */
package unnamed

import com.google.gson.JsonArray
import com.quavalor.vau.business.trade.bean.StrategyFavoriteData
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R as LanguageR
import com.torrovo.kmp.network.ktor.model.copy.StStrategyFansCountBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * 策略跟单关注管理器
 * 管理关注/取消关注逻辑，自动发布事件到 StrategyEventBus
 */
object StrategyFavoriteManager {

    /**
     * As part of a singleton, this scope lives as long as the process. `Dispatchers.IO` is added
     * last, so it overrides any dispatcher in the left-hand context.
     */
    private val scope = CoroutineScope(t4k.b() + Dispatchers.IO)

    data class ToggleResult(
        val strategyId: String,
        val targetWatched: Boolean,
        val success: Boolean
    )

    /**
     * Because there is no replay, late collectors miss earlier results. One slot with DROP_OLDEST
     * means `tryEmit` never fails, and a slow collector sees only the newest result.
     */
    private val toggleChannel = MutableSharedFlow<ToggleResult>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val toggleFlow: SharedFlow<ToggleResult> = toggleChannel.asSharedFlow()

    /**
     * The body carries the id converted by `parseIntOrDefault` inside a one-element `strategyIds`
     * array, along with `crmUserId`.
     */
    private fun buildToggleBody(strategyId: String, crmUserId: String?): String {
        val strategyIds = JsonArray().apply {
            add(strategyId.parseIntOrDefault())
        }
        val params = hashMapOf(
            "strategyIds" to strategyIds,
            "crmUserId" to crmUserId
        )
        return GsonUtil.toJson(params)
    }

    /**
     * 切换关注状态
     * @param strategyId 策略 ID
     * @param crmUserId CRM 用户 ID
     * @param targetWatched true=关注, false=取消关注
     * @param isOrderSend 是否来自开单页
     */
    fun toggleFavorite(
        strategyId: String?,
        crmUserId: String?,
        targetWatched: Boolean,
        isOrderSend: Boolean = false
    ) {
        // A null or blank id sends no request and publishes nothing. The check also smart-casts
        // `strategyId` to non-null inside the coroutine.
        if (strategyId.isNullOrBlank()) return
        scope.launch {
            val body = buildToggleBody(strategyId, crmUserId)
            // Any exception thrown by either call becomes null, which falls into the
            // network-disconnected toast branch below.
            val response = runCatching {
                val api = NetRequestHelper.httpService
                if (targetWatched) {
                    api.saveWatcherWithAccountId(body)
                } else {
                    api.removeWatcherByUserId(body)
                }
            }.getOrNull()

            when (response) {
                is Result2.Success -> {
                    val apiResult = response.data
                    if (apiResult.isSuccess) {
                        // Only an accepted result emits here, echoing the requested state with
                        // success set to true.
                        toggleChannel.tryEmit(ToggleResult(strategyId, targetWatched, true))
                    } else {
                        ToastHelper.showTextWithCallback(apiResult.message)
                    }
                }
                is Result2.Failure -> {
                    val throwable = response.exception
                    Logger.logWarnWithTag(
                        "FavoriteRepository",
                        "toggleFavoriteKmp failed: ${throwable.message}",
                        true
                    )
                    // Connection errors are only logged here, while other failures show the retry
                    // toast.
                    if (!NetworkErrors.isConnectionError(throwable)) {
                        NetRequestHelper.showRetryToast()
                    }
                }
                null -> {
                    ToastHelper.showTextWithCallback(
                        StringResolver.resolve(LanguageR.string.network_disconnected_please_try_again_later)
                    )
                }
            }

            // Query the current single-source truth after both success and failure paths.
            val timestampMap = mapOf(
                "strategyId" to strategyId,
                "crmUserId" to (crmUserId ?: "")
            )
            // A thrown call or a non-success result gives null, and nothing is then published.
            val infoBean: StStrategyFansCountBean? = runCatching {
                val apiResult = NetRequestHelper.httpService.getSpFansCount(timestampMap)
                (apiResult as? Result2.Success)?.data?.data
            }.getOrNull()

            infoBean?.let { bean ->
                val watched = bean.watched ?: false
                StrategyEventBus.publish(StrategyFavoriteData(
                    strategyId,
                    watched,
                    bean.totalCount,
                    isOrderSend
                ))
            }
        }
    }
}
