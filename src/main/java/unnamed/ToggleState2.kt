/*
 * Compose modifier node carrying a mutable enabled flag; I() returns the shared companion object.
 */
package unnamed

import androidx.compose.ui.Modifier

class ToggleState2(
    var enabled: Boolean,
) : Modifier.Node(), ful {
    private val tag = Companion
    override fun I(): Any {
        return tag
    }

    companion object
}
