/*
 * Decides whether a launch flow may go on by checking account-gate conditions in a fixed order. A
 * disabled gate or a demo account lets it continue, and a blocking gate aborts at once. Otherwise
 * the cached pop window for the step's key decides: it aborts with a Blocked or DemoAccount
 * effect, or continues when nothing matches or no pop window exists.
 */
package unnamed

class AccountGateStep(
    private val gateState: AccountGate,
    private val popupRepository: PopWindowCache,
    private val gateFactory: GateFactory,
) : ActionHandler {

    override val type: LaunchAlertStep = LaunchAlertStep.AccountGateStep

    override val defaultTypes: Set<LaunchAlertType> = setOf(LaunchAlertType.PopWindow)

    override suspend fun execute(context: StepContext): DragResult {
        if (!gateState.isEnabled) {
            return DragResult.Continue
        }
        if (gateState.isBlocking) {
            return DragResult.Abort(DragAbortReason.AccountGateBlocking)
        }

        val isDemo = ProviderHolder.delegate.getSettings().account.isDemo
        if (isDemo) {
            return DragResult.Continue
        }

        val popWindow = popupRepository.getPopWindow(context.key)
        if (popWindow == null) {
            return DragResult.Continue
        }
        // Only an explicit true blocks here; null or false falls through to the demo-code check.
        if (popWindow.realAccount == true) {
            val step = gateFactory.resolve(context.key, type)
            val effect = AccountGateEffect.Blocked(step, context.key, context.account)
            return DragResult.AbortWithEffect(effect, DragAbortReason.AccountGateBlocking)
        }

        // 模拟账户状态码为 10100026 时同样拦截
        if (popWindow.demoAccount?.demoCode == "10100026") {
            val step = gateFactory.resolve(context.key, type)
            val effect = AccountGateEffect.DemoAccount(step, context.key, context.account)
            return DragResult.AbortWithEffect(effect, DragAbortReason.AccountGateBlocking)
        }
        return DragResult.Continue
    }

}
