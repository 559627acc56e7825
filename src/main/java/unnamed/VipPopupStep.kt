/*
 * Runs one popup step of a wakeup flow in two phases. execute loads pending popup data and
 * remembers its id and page code in fields. handle later reads and resets those fields when the UI
 * reports a dismissal. The fields are the only state between the two calls, so handle clears
 * stored data only after an execute that stored it.
 */
package unnamed

import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.Dispatchers

/**
 * VIP 档位变更弹窗 Step：
 *
 * - [execute] 最多等待 2 秒取待弹出的 VIP 弹窗数据，数据齐全则记下 (id, pageCode)，
 *   返回携带 [VipTierEffect.NoticeEvent] 的 SuspendUntilUiAction，否则返回 Continue。
 *
 * - [handle] 收到 [VipTierPopupAction.VipTierPopupDismiss] 后清除记下的弹窗数据，返回 Continue；
 *   其他动作返回 Cancelled。
 */
class VipPopupStep(
    private val vipPopupRepository: VipPopupRepository,
    private val trackerResolver: TrackerInfoResolver,
) : WakeupStep {

    override val type: LaunchAlertStep = LaunchAlertStep.VipTierPopupStep

    /**
     * Set and reset together, so both are null or both hold a value.
     */
    private var pendingId: Long? = null
    private var pendingPageCode: String? = null

    override fun defaultPolicy(ctx: WakeupContext): StepPolicy = StepPolicy.AggressiveDispatch(Dispatchers.IO)

    override suspend fun execute(ctx: WakeupContext): StepResult {
        // A null here means either the 2000 ms timeout fired or fetchPending itself returned null;
        // both skip the popup.
        val pending = withTimeoutOrNull(2000L) { vipPopupRepository.fetchPending() } ?: return StepResult.Continue
        val context = pending.context ?: return StepResult.Continue
        val id = pending.id ?: return StepResult.Continue
        val pageCode = pending.pageCode ?: return StepResult.Continue
        pendingId = id
        pendingPageCode = pageCode
        return StepResult.SuspendUntilUiAction(
            intent = VipTierEffect.NoticeEvent(
                trackerInfo = trackerResolver.resolve(ctx.sessionId, type),
                sessionId = ctx.sessionId,
                activityId = ctx.activityId,
                id = id,
                pageCode = pageCode,
                changeType = context.changeType.orEmpty(),
                linkUrl = context.linkUrl,
                toTier = context.toTier,
            ),
        )
    }

    override suspend fun handle(ctx: WakeupContext, action: UiAction): StepResult {
        // Other actions leave the stored fields untouched.
        if (action !is VipTierPopupAction.VipTierPopupDismiss) return StepResult.Cancelled
        val id = pendingId
        val pageCode = pendingPageCode
        // Cleared before the repository call, so the step is reset even if clearPending throws.
        pendingId = null
        pendingPageCode = null
        if (id != null && pageCode != null) {
            withContext(Dispatchers.IO) { vipPopupRepository.clearPending(id, pageCode) }
        }
        return StepResult.Continue
    }

    private companion object
}
