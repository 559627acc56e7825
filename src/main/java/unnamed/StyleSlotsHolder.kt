/*
 * StyleSlots implementation storing a value and three slot functions; end is optional.
 */
package unnamed

import kotlin.Function3

internal class StyleSlotsHolder(
    override val value: Any,
    override val start: Function3,
    override val center: Function3,
    override val end: Function3? = null
) : StyleSlots
