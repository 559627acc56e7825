/*
 * Sealed guide-dialog alert effects; the one case adds an image list to the inherited ids.
 */
package unnamed

sealed class GuideDialogCommand : AlertEffect() {
    /**
     * 展示新人引导弹窗
     */
    data class ShowNewUserGuideDialog(
        override val effectId: String,
        override val sessionId: String,
        override val userKey: String,
        val imgList: List<String>,
    ) : GuideDialogCommand()
}
