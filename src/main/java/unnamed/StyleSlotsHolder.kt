package unnamed

/**
 * Plain StyleSlots holder. The end slot is optional and defaults to null.
 */
internal class StyleSlotsHolder(
    override val value: Any,
    override val start: TriFunction,
    override val center: TriFunction,
    override val end: TriFunction? = null
) : StyleSlots
