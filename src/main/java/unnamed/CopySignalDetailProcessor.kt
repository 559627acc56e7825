/*
 * Turns each action into a new CopySignalState of per-signal detail states and release times, and
 * prunes stale release records before handling the action. Follow starts a detail request through
 * launchRequest, and its callbacks emit SignalDetailLoaded or SignalDetailFailed, which process
 * stores as results, while toasts and empty-strategy notices go to FlowCache. Expire stamps a
 * signal with Clock.now(); pruneStale later drops that record, and the signal's detail state, once
 * the record ages out or falls outside the newest ten.
 */
package unnamed

import com.torrovo.kmp.network.ktor.model.copy.SignalDetailsBean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.coroutines.CoroutineScope

/**
 * 信号详情状态处理器
 *
 * 每次处理 action 前先清理过期的释放记录及对应的详情状态（无 IO）。
 */
class CopySignalDetailProcessor(coroutineScope: CoroutineScope?) :
    StateSyncHolder<CopySignalState, CopySignalAction>(
        initialState = CopySignalState(),
        coroutineScope = coroutineScope,
        name = "CopySignalDetail"
    ) {

    override suspend fun process(
        state: CopySignalState,
        action: CopySignalAction
    ): CopySignalState {
        val pruned = pruneStale(state)

        return when (action) {

            is CopySignalAction.Follow -> {
                // A signal that already has loaded details keeps them: it is not set back to
                // loading, and because showFailToast is false, a failed refresh emits no
                // SignalDetailFailed to overwrite them.
                val isSuccess = pruned.detailStateMap[action.signalId] is SignalState.SuccessState
                fetchDetail(
                    signalId = action.signalId,
                    accountId = action.accountId,
                    showStrations = action.flag,
                    showFailToast = !isSuccess
                )
                // 移除该信号的释放时间记录
                val newExpire = pruned.releaseTimeMap - action.signalId
                // Dropping the release time means pruneStale no longer removes this signal's
                // state, even after an earlier Expire.
                return pruned.copy(
                    detailStateMap = if (!isSuccess) {
                        pruned.detailStateMap + (action.signalId to SignalState.LoadingState)
                    } else pruned.detailStateMap,
                    releaseTimeMap = newExpire,
                )
            }

            is CopySignalAction.Expire -> {
                val newLeave = pruned.releaseTimeMap + (action.signalId to Clock.now())
                pruned.copy(releaseTimeMap = newLeave)
            }

            is SignalDetailLoaded -> {
                val newState = pruned.detailStateMap + (action.signalId to SignalState.SuccessState(action.bean))
                pruned.copy(detailStateMap = newState)
            }

            is SignalDetailFailed -> {
                val newState = pruned.detailStateMap + (action.signalId to SignalState.ErrorState(action.message))
                pruned.copy(detailStateMap = newState)
            }

            CopySignalAction.Reset -> CopySignalState()
        }
    }

    private class EntryValueComparator : Comparator<Map.Entry<String, Long>> {
        override fun compare(a: Map.Entry<String, Long>, b: Map.Entry<String, Long>) = kotlin.comparisons.compareValues(a.value, b.value)
    }

    /**
     * 状态清理（仅 Long 比较 + map 重建，无 IO/网络），在每次处理 action 前执行。
     *
     * 清理内容：
     * 1. releaseTimeMap 中已过期（>10min）或超限（>10条）的条目
     * 2. detailStateMap 中对应已被清理信号的状态
     */
    private fun pruneStale(state: CopySignalState): CopySignalState {
        // With no release records nothing can age out, and the detail states of signals that were
        // never released are never pruned here.
        if (state.releaseTimeMap.isEmpty()) return state

        // Keeps records no older than 10 * 60 * 1000 Clock.now() units, the ten-minute limit in
        // the doc comment; a record exactly at the limit stays.
        val now = Clock.now()

        // 1. 时间过期
        val newTimes = state.releaseTimeMap
            .filter { now - it.value <= 10 * 60 * 1000L }
            .toMutableMap()

        // 2. 超限裁剪（移除最早的记录）
        val maxRecords = 10
        // Keeps the newest ten: with 13 fresh records, excess is 3 and the entries with the three
        // smallest timestamps are removed.
        val excess = newTimes.size - maxRecords
        if (excess > 0) {
            newTimes.entries
                .sortedWith(EntryValueComparator())
                .take(excess)
                .forEach { newTimes.remove(it.key) }
        }

        // 3. 同步清理 detailStateMap 中的死数据
        if (newTimes.size != state.releaseTimeMap.size) {
            // A detail state is dropped only if its signal had a release record that was just
            // removed; signals that were never released keep their state.
            val liveIds = state.detailStateMap.keys
                .filter { !(it in state.releaseTimeMap && it !in newTimes) }
                .toSet()
            val newDetails = state.detailStateMap.filterKeys { it in liveIds }
            return state.copy(detailStateMap = newDetails, releaseTimeMap = newTimes)
        }

        return state
    }

    /**
     * 构建信号详情请求参数（JSON 字符串）
     */
    private fun buildQuery(stUserId: String, accountId: String?): String {
        // Example: signal s1 with a blank accountId gives {"stUserId":"s1","rateMonth":"1"}, so
        // the signal id is sent as stUserId.
        val queryParams = buildJsonObject {
            if (!accountId.isNullOrBlank()) {
                put("accountId", accountId)
            }
            put("stUserId", stUserId)
            put("rateMonth", "1")
        }.toString()
        return queryParams
    }

    /**
     * 请求信号详情，结果以 action 形式回传
     */
    private fun fetchDetail(signalId: String, accountId: String?, showStrations: Boolean, showFailToast: Boolean) {
        launchRequest(
            call = {
                ProviderFactory2.secondaryProvider.getSignalDetails(buildQuery(signalId, accountId))
            },
            onSuccess = { msg, bean ->
                onDetail(signalId, showStrations, showFailToast, msg, bean)
            },
            onFailed = { result, msg, bean, throwable ->
                reportError(signalId, showFailToast, result, msg, bean, throwable)
            }
        )
    }

    /**
     * A null bean is handled as a failure with the text request failed and no toast, because
     * notifyFailure receives a null toast.
     */
    private fun onDetail(signalId: String, showStrations: Boolean, showFailToast: Boolean, msg: String?, bean: SignalDetailsBean?) {
        if (bean != null) {
            emitEvent(SignalDetailLoaded(signalId, bean))
            // The empty-strategy notice needs three things: the Follow flag set, a false bean
            // status, and strategies that are null or empty.
            if (showStrations && !bean.status) {
                val strategies = bean.strategies
                if (strategies.isNullOrEmpty()) {
                    FlowCache.tryEmit(SignalStrategiesEmpty(signalId))
                }
            }
        } else {
            notifyFailure(signalId, "request failed", showFailToast, null)
        }
    }


    private fun reportError(
        signalId: String,
        showFailToast: Boolean,
        result: String?,
        msg: String?,
        ex: SignalDetailsBean?,
        throwable: Throwable?,
    ) {
        // A null or empty result falls back to request failed as the stored error text, while the
        // toast text combines result and msg.
        val fallback = result.orEmpty().ifEmpty { "request failed" }
        val mergedMessage = ErrorMessages.combine(result, msg)
        notifyFailure(signalId, fallback, showFailToast, mergedMessage)
    }

    private fun notifyFailure(
        signalId: String,
        fallback: String,
        showFailToast: Boolean,
        toast: String?,
    ) {
        // A toast goes out whenever there is text, even if showFailToast is false; only the
        // failure event depends on that flag.
        if (toast != null) {
            FlowCache.tryEmit(ShowToast(toast))
        }
        if (showFailToast) {
            emitEvent(SignalDetailFailed(signalId, fallback))
        }
    }
}
