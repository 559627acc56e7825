package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;

public abstract class ChannelUtils2 {

    /**
     * Creates a flow holding {@code obj}; a null value is stored as the null marker.
     */
    public static final Flow wrapNullable(final Object obj) {
        return new StateValueFlow(obj == null ? NullSymbols.NULL : obj);
    }

    public static final NamedSymbol NONE = new NamedSymbol("NONE");
    public static final NamedSymbol PENDING = new NamedSymbol("PENDING");

    public static final NamedSymbol get_NONE() {
        return NONE;
    }

    public static final NamedSymbol getPENDING() {
        return PENDING;
    }

    /**
     * Returns the flow itself when the requested buffering already matches it,
     * otherwise fuses it with the given context and buffer settings.
     */
    public static final ValueFlow fuse(
            final ReadOnlyValueFlow stateFlow,
            final CoroutineContext context,
            final int i,
            final OverflowStrategy overflow
    ) {
        // Capacity 0, 1 or -2 with DROP_OLDEST returns stateFlow itself. Any other pair, for
        // example capacity 2 or another overflow strategy, is fused.
        if ((i >= 0 && i < 2 || i == -2) && overflow == OverflowStrategy.DROP_OLDEST) {
            return stateFlow;
        }
        return SharedValueFlows.fuseShared(stateFlow, context, i, overflow);
    }
}
