/*
 * Sealed user-guide actions, where BASE exposes ActionBase.defaultValue to Java as a static field.
 */
package unnamed

sealed class UserGuideState : ActionBase() {

    /**
     * 新手导航引导消失
     */
    data object NewUserGuideDismiss : UserGuideState()

    companion object {
        @JvmField
        val BASE = ActionBase.defaultValue
    }
}
