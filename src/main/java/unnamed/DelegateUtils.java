package unnamed;

public abstract class DelegateUtils {
    public static final ConnectionBase applyFlag(
       final ConnectionBase token,
       final InteractionSource2 interactionSource,
       final boolean enabled) {
        // When disabled, EMPTY is used so the source gets no interaction wrapper.
        return token.withInteraction(enabled ? new InteractionSourceAdapter(interactionSource) : ConnectionBase.EMPTY);
    }

    public static ConnectionBase applyFlag$default(
       final ConnectionBase token, final InteractionSource2 interactionSource, boolean enabled, final int mask, final Object marker) {
        // Bit 2 of mask means enabled was left out, so it defaults to true.
        enabled = (mask & 0x2) != 0 ? true : enabled;
        return applyFlag(token, interactionSource, enabled);
    }
}
