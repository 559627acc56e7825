/*
 * Base item with a public label and private enabled, dirty and flagged flags. Only dirty changes
 * in this class, through markDirty, and nothing here resets it. Enabled and cancellable default to
 * true.
 */
package unnamed

/**
 * 带标签与状态标记的项，子类通过 [createState] 提供状态
 */
sealed class StatefulItem {

    private var enabled: Boolean = true

    abstract fun createState(): PerpetualChannelType

    var label: String = ""

    private var dirty: Boolean = false

    private var flagged: Boolean = false

    private val cancellable: Boolean = true

    fun isEnabled(): Boolean = enabled

    open fun isCancellable(): Boolean = cancellable

    open fun isFlagged(): Boolean = flagged

    fun isDirty(): Boolean = dirty

    // 标记为脏
    open fun markDirty() {
        dirty = true
    }

}
