/*
 * Routes each DragEffect to one of ten callbacks by its concrete type, and keeps named dismiss
 * handlers that can be run together. register appends a key and a handler factory. dismissHandlers
 * walks the list in insertion order, skips keys in the given set, and logs any failure instead of
 * rethrowing it, so one failing handler does not stop the rest.
 */
package unnamed

class DismissDispatcher(
    val onDialog: (DragEffect) -> Unit,
    val onSheet: (DragEffect) -> Unit,
    val onToast: (DragEffect) -> Unit,
    val onSnackbar: (DragEffect) -> Unit,
    val onTooltip: (DragEffect) -> Unit,
    val onPopup: (DragEffect) -> Unit,
    val onBanner: (DragEffect) -> Unit,
    val onOverlay: (DragEffect) -> Unit,
    val onPrompt: (DragEffect) -> Unit,
    val onNotice: (DragEffect) -> Unit
) {
    /**
     * Nothing is removed from this list, so every call to dismissHandlers runs each entry that is
     * not excluded again. Entries with duplicate keys are all kept and all run.
     */
    val pendingDismissHandlers = ArrayList<Pair<String, () -> () -> Unit>>()

    fun dismissHandlers(set: Set<String> = emptySet()) {
        for ((s, function) in pendingDismissHandlers) {
            if (!set.contains(s)) {
                // Each entry supplies the actual dismiss action, which is then run.
                val e = runCatching { function()() }.exceptionOrNull()
                if (e != null) {
                    Logger4.logInfoWithTagAndFlag(
                        "LaunchAlertEffectDispatcher",
                        "dismiss handler [" + s + "] failed: " + e.message
                    )
                }
            }
        }
    }

    /**
     * Only the first matching branch runs, and effects of any other type are ignored without
     * notice.
     */
    fun dispatch(effect: DragEffect) {
        when (effect) {
            is UpdateDialogEvent -> onDialog(effect)
            is MaintenanceEffect.SheetEvent -> onSheet(effect)
            is ServerMigrationEffect.ToastEvent -> onToast(effect)
            is AccountGateEffect -> onSnackbar(effect)
            is EeaCookieEffect.TooltipEvent -> onTooltip(effect)
            is DialogEvent.PopupEvent -> onPopup(effect)
            is GuideDialogCommand.BannerEvent -> onBanner(effect)
            is ShowIpLimitDialogEffectBase.OverlayEvent -> onOverlay(effect)
            is PopupModel.PromptEvent -> onPrompt(effect)
            is VipTierEffect.NoticeEvent -> onNotice(effect)
            else -> {}
        }
    }

    fun register(key: String, handler: () -> () -> Unit) {
        pendingDismissHandlers.add(key to handler)
    }

    companion object
}
