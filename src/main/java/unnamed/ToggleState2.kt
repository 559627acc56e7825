package unnamed

class ToggleState2(
    var enabled: Boolean,
) : utc.c(), ful {
    private val tag = Companion
    /**
     * Every instance returns the same companion object, never a per-instance value.
     */
    override fun I(): Any {
        return tag
    }

    companion object
}
