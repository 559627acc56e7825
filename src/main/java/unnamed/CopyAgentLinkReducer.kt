/*
 * Keeps per-symbol agent-link sessions in an immutable CopyStrategyStoreState and rebuilds that
 * state for each SettingsAction passed to process. Every call first prunes entries that are idle
 * or over the cap, judged by their timestamps, and then dispatches on the action. A handler that
 * finds no session for the symbol returns the state untouched. Companion helpers are pure copies
 * of a session with new flags, UI state or draft. Status and account-log changes leave through
 * FlowCache.emit. ResetAll cancels all jobs in the three job maps and restarts from a default
 * state.
 */
package unnamed

import com.torrovo.kmp.network.ktor.model.copy.AgentLinkBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import unnamed.AgentLinkUiState.ApprovedAgentLinkState
import unnamed.AgentLinkUiState.PendingAgentLinkState
import unnamed.AgentLinkUiState.RequestingAgentLinkState

class CopyAgentLinkReducer(
    scope: CoroutineScope
) : StateSyncHolder<CopyStrategyStoreState, SettingsAction>(
    initial = CopyStrategyStoreState(),
    scope = scope,
    tag = "CopyStrategyAgentLink",
    throttleDelayMillis = 5_000L
) {
    /**
     * Sorts timestamp entries by their stored millis so pruneStaleEntries can take the oldest ones
     * from the front.
     */
    private class ValueComparator : Comparator<Map.Entry<String, Long>> {
        override fun compare(
            a: Map.Entry<String, Long>,
            b: Map.Entry<String, Long>
        ): Int = a.value.compareTo(b.value)  // 升序，最旧的在前
    }

    private companion object {
        /**
         * 10 × 60 × 1,000 = 600,000 ms; an entry whose last activity is further back than this,
         * measured against ServerTime, is pruned.
         */
        private const val IDLE_TIMEOUT_MILLIS: Long = 10 * 60 * 1_000L
        /**
         * Cap applied after idle pruning; the surplus entries with the smallest timestamps are
         * removed first.
         */
        private const val MAX_ENTRIES = 10
        /**
         * A bean that allows reapply always reports -1 whatever its approveStatus; any other bean
         * passes approveStatus through, which may be null.
         */
        private fun resolveApproveStatus(bean: AgentLinkBean): Int? {
            return if (bean.allowReapply == true) -1 else bean.approveStatus
        }

        /**
         * Reads the session, or a default one when absent, transforms it and writes it into a new
         * entries map. A null symbol uses the same key as an empty one, and timestamps are left
         * untouched.
         */
        private fun CopyStrategyStoreState.update(
            symbol: String?,
            transform: (AgentLinkSession) -> AgentLinkSession
        ): CopyStrategyStoreState {
            val key = symbol.orEmpty()
            val current = entries[key] ?: AgentLinkSession()
            val updated = transform(current)
            return copy(entries = entries + (key to updated))
        }

        private fun AgentLinkSession.clearError(): AgentLinkSession {
            return copy(updatingPaymentAccount = false)
        }

        private fun AgentLinkSession.clearLoading(): AgentLinkSession {
            return copy(submitting = false)
        }

        private fun AgentLinkSession.clearPending(): AgentLinkSession {
            return copy(submitting = false)
        }

        /**
         * Sets the UI state derived from the request, clears submitting, and fills missing draft
         * payment fields from the bean through withPaymentAccount.
         */
        private fun AgentLinkSession.applyResource(
            status: AgentLinkUiState,
            action: AgentLinkRequest
        ): AgentLinkSession {
            return copy(
                agentLinkUiState = status,
                formDraft = withPaymentAccount(formDraft, action.bean),
                submitting = false
            )
        }

        private fun AgentLinkSession.updateFormDraft(action: AgentLinkChange): AgentLinkSession {
            //在重置状态下，根据数据重新生成状态
            return copy(agentLinkUiState = RequestingAgentLinkState(action.formDraft), submitting = false)
        }

        /**
         * Only a pending state changes: its bean takes the payment account, currency and sid from
         * base's draft. Any other state is kept, and updatingPaymentAccount is cleared either way.
         */
        private fun AgentLinkSession.updated(
            base: AgentLinkSession
        ): AgentLinkSession {
            return copy(
                agentLinkUiState = if (agentLinkUiState is PendingAgentLinkState) {
                    PendingAgentLinkState(
                        (agentLinkUiState as PendingAgentLinkState).bean.copy(
                            agentPaymentAccount = base.formDraft.paymentAccount,
                            agentPaymentAccountCurrency = base.formDraft.paymentAccountCurrency,
                            paymentSid = base.formDraft.paymentAccountSid
                        )
                    )
                } else {
                    agentLinkUiState
                },
                updatingPaymentAccount = false
            )
        }

        private fun toStatus(
            bean: AgentLinkBean
        ): AgentLinkUiState {
            return if (bean.allowReapply == true) {
                ApprovedAgentLinkState(bean)
            } else {
                PendingAgentLinkState(bean)
            }
        }

        /**
         * With toStatus as the only source here, approved states always publish -1 and pending
         * ones publish the bean's approveStatus.
         */
        private fun reportAgentLinkState(symbol: String?, agentLinkStatus: AgentLinkUiState) {
            when (agentLinkStatus) {
                is ApprovedAgentLinkState -> {
                    FlowCache.emit(AgentLinkStatusEvent(symbol, resolveApproveStatus(agentLinkStatus.bean)))
                }

                is PendingAgentLinkState -> {
                    FlowCache.emit(AgentLinkStatusEvent(symbol, resolveApproveStatus(agentLinkStatus.bean)))
                }

                else -> {
                    //其他状态不上报
                }
            }
        }

        /**
         * A non-blank draft account always wins; otherwise the bean's account, currency and sid
         * are copied only when the bean's account is non-blank. Example: draft account "" with
         * bean account "A1" gives a draft holding "A1"; a draft holding "X" stays "X".
         */
        private fun withPaymentAccount(base: AgentLinkFormDraft, bean: AgentLinkBean): AgentLinkFormDraft {
            return if (base.paymentAccount.isNullOrBlank().not()) {
                base
            } else {
                val account = bean.agentPaymentAccount
                if (account.isNullOrBlank()) {
                    base
                } else {
                    base.copy(
                        paymentAccount = bean.agentPaymentAccount,
                        paymentAccountCurrency = bean.agentPaymentAccountCurrency,
                        paymentAccountSid = bean.paymentSid
                    )
                }
            }
        }
    }

    /**
     * Per-symbol jobs; within this class they are only cancelled and emptied by ResetAll.
     */
    private val debounceJobs = mutableMapOf<String, Job>()
    private val retryJobs = mutableMapOf<String, Job>()
    private val timeoutJobs = mutableMapOf<String, Job>()

    /**
     * 清理闲置 entry（最后操作超过10分钟）和超额 entry（超过上限的最旧条目）
     */
    private fun pruneStaleEntries(state: CopyStrategyStoreState): CopyStrategyStoreState {
        if (state.timestamps.isEmpty()) return state

        val now = ServerTime.currentTimeMillis()

        // 闲置清理：10分钟未操作
        val active = state.timestamps.filter { (_, lastActive) ->
            now - lastActive <= IDLE_TIMEOUT_MILLIS
        }

        // 超额清理：超过上限时移除最旧的
        val finalActive = if (active.size <= MAX_ENTRIES) {
            active
        } else {
            val excess = active.size - MAX_ENTRIES
            // Example: 13 active entries give an excess of 3, so the three with the oldest
            // timestamps go and 10 remain.
            val toRemove = active.entries.sortedWith(ValueComparator()).take(excess)
            active - toRemove.map { it.key }.toSet()
        }

        // finalActive is a subset of the timestamps, so an equal size means nothing was removed
        // and the same state object is returned.
        if (finalActive.size == state.timestamps.size) return state

        // 清理被移除 entry 对应的 state
        val removedKeys = state.timestamps.keys - finalActive.keys
        // Only keys dropped from the timestamps lose their session; entries that never had a
        // timestamp survive pruning.
        val activeKeys = state.entries.keys - removedKeys
        return state.copy(
            entries = state.entries.filterKeys { it in activeKeys },
            timestamps = finalActive
        )
    }

    override suspend fun process(
        state: CopyStrategyStoreState,
        action: SettingsAction
    ): CopyStrategyStoreState {
        // 每次 process 开头清理闲置/超额 entry
        val cleaned = pruneStaleEntries(state)
        return when (action) {
            // Each job is cancelled before its map is emptied; the cleaned state is then discarded
            // in favour of a fresh default.
            SettingsAction.ResetAll -> {
                debounceJobs.values.forEach { it.cancel() }
                debounceJobs.clear()
                retryJobs.values.forEach { it.cancel() }
                retryJobs.clear()
                timeoutJobs.values.forEach { it.cancel() }
                timeoutJobs.clear()
                CopyStrategyStoreState()
            }
            is AgentLinkRequest -> handleLinkRequest(cleaned, action)
            is AgentLinkChange -> handleLinkChange(cleaned, action)
            is AgentLinkCancel -> handleLinkCancel(cleaned, action)
            is AgentLinkRemove -> handleLinkRemove(cleaned, action)
        }
    }


    /**
     * An approved or pending session keeps its UI state and only clears submitting. Any other
     * state publishes a null status and becomes a RequestingAgentLinkState built from the action's
     * draft.
     */
    private fun handleLinkChange(state: CopyStrategyStoreState, action: AgentLinkChange): CopyStrategyStoreState {
        val current = state.entries[action.symbol.orEmpty()] ?: return state
        logAccountChange(action.message)

        return if (current.agentLinkUiState is ApprovedAgentLinkState || current.agentLinkUiState is PendingAgentLinkState) {
            //审核信息还存在 显示为成功状态
            state.update(action.symbol) { it.clearPending() }
        } else {
            //重置状态
            FlowCache.emit(AgentLinkStatusEvent(action.symbol, null))
            state.update(action.symbol) { it.updateFormDraft(action) }
        }
    }

    /**
     * Requests for an unknown symbol are ignored. For replacements, RequestLoading is emitted
     * before the status report, and both happen before the session is updated.
     */
    private fun handleLinkRequest(state: CopyStrategyStoreState, action: AgentLinkRequest): CopyStrategyStoreState {
        if (state.entries.containsKey(action.symbol.orEmpty()).not()) return state
        if (action.isReplace) {
            FlowCache.emit(RequestLoading)
        }
        val status = toStatus(action.bean)
        reportAgentLinkState(action.symbol, status)

        return state.update(action.symbol) { it.applyResource(status, action) }
    }

    private fun handleLinkRemove(state: CopyStrategyStoreState, action: AgentLinkRemove): CopyStrategyStoreState {
        if (state.entries.containsKey(action.symbol.orEmpty()).not()) return state
        logAccountChange(action.message)
        return state.update(action.symbol) { it.clearLoading() }
    }

    /**
     * base is the session before the update. On success its draft supplies the payment fields that
     * are merged into a pending bean. On failure the message is logged and only
     * updatingPaymentAccount is cleared.
     */
    private fun handleLinkCancel(state: CopyStrategyStoreState, action: AgentLinkCancel): CopyStrategyStoreState {
        val base = state.entries[action.symbol.orEmpty()] ?: return state
        return when (action.success) {
            false -> {
                logAccountChange(action.message)
                state.update(action.symbol) { it.clearError() }
            }

            true -> {
                FlowCache.emit(PaymentAccountUpdated)
                state.update(action.symbol) { it.updated(base) }
            }
        }
    }

    /**
     * A null value emits nothing, a blank one emits AccountLogCleared, and any other value goes
     * out in AccountLogChanged.
     */
    private fun logAccountChange(value: String?) {
        val sid = value ?: return
        if (sid.isBlank()) {
            FlowCache.emit(AccountLogCleared)
        } else {
            FlowCache.emit(AccountLogChanged(sid))
        }
    }
}
