/*
 * Handles the regulatory launch step: when the status source is disabled, or its check passes,
 * execution continues, and a blocked result aborts with a regulatory-blocking reason. The default
 * policy wraps the injected dispatcher in a loaded state.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

class ScaRegulatoryChecker(
    private val statusProvider: ScaStatusSource,
    private val fallbackResult: CoroutineDispatcher = Dispatchers.IO,
) : ActionHandler {

    override val type: LaunchAlertStep = LaunchAlertStep.ScaRegulatoryStep

    override fun getDefaultPolicy(context: StepContext): StepState<*> = StateLoaded(fallbackResult)

    override suspend fun execute(context: StepContext): DragResult =
        if (!statusProvider.isEnabled()) {
            DragResult.Continue
        } else when (statusProvider.checkStatus()) {
            ScaCheckResult.Passed -> DragResult.Continue
            is ScaCheckResult.Blocked -> DragResult.Abort(DragAbortReason.RegulatoryBlocking)
        }
}
