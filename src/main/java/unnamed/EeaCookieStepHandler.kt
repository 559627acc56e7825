/*
 * Runs the EEA cookie step of a launch flow. execute reads the cached pop-window record for the
 * step key and then does one of two things: it sets the cookie permission and lets the flow
 * continue, or it blocks the permission and asks the UI to show the pop-up at a resolved URL.
 * handle then ends the flow according to the user's reply.
 */
package unnamed

/**
 * EEA Cookie 弹窗处理步骤
 */
class EeaCookieStepHandler(
    private val controller: EeaController,
    private val popWindowRepo: PopWindowCache,
    private val urlBuilder: UrlBuilder
) : ExecuteStep {

    override val type: LaunchAlertStep = LaunchAlertStep.EeaCookieStep

    override val requiredPopWindows: Set<RecordType> = setOf(RecordType.PopWindow)

    override suspend fun execute(stepContext: StepContext): DragResult {
        val popWindow = popWindowRepo.getPopWindow(stepContext.key)

        if (popWindow == null) {
            controller.setAllowed(true)
            return DragResult.Continue
        }

        // A null flag counts as not EEA, the same as false.
        if (popWindow.eeaCountry != true) {
            controller.setAllowed(true)
            return DragResult.Continue
        }

        if (popWindow.display != true) {
            // With no pop-up to show, the stored switch decides; a null switch means allowed.
            controller.setAllowed(popWindow.currentSwitch ?: true)
            return DragResult.Continue
        }

        // Stays blocked until the user answers; a dismiss in handle leaves it blocked.
        controller.setAllowed(false)

        return DragResult.WaitUserAction(
            EeaCookieEffect.ShowPopWindow(
                url = urlBuilder.resolve(stepContext.key, type),
                key = stepContext.key,
                extra = stepContext.extra
            )
        )
    }

    override suspend fun handle(stepContext: StepContext, action: ActionBase): DragResult {
        when (action) {
            EeaAction.Select.Accept -> {
                controller.setAllowed(true)
                controller.save()
                return DragResult.Abort(DragAbortReason.EeaUserSelected)
            }

            // Ends the flow like an accept, but neither allows nor saves.
            EeaAction.Dismiss.Accept -> {
                return DragResult.Abort(DragAbortReason.EeaUserSelected)
            }

            else -> return DragResult.Cancel
        }
    }
}
