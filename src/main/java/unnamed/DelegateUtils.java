/*
 * Adds an interaction-source modifier to a Modifier when enabled; when disabled, the empty
 * Modifier.Companion is added instead.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public abstract class DelegateUtils {
    public static final Modifier applyFlag(
       final Modifier token,
       final InteractionSource2 interactionSource,
       final boolean enabled) {
        return token.withInteraction(enabled ? new InteractionSourceAdapter(interactionSource) : Modifier.Companion);
    }

    public static Modifier applyFlag$default(
       final Modifier token, final InteractionSource2 interactionSource, boolean enabled, final int mask, final Object marker) {
        // Bit 2 of mask marks enabled as omitted, which makes it default to true.
        enabled = (mask & 0x2) != 0 ? true : enabled;
        return applyFlag(token, interactionSource, enabled);
    }
}
