package unnamed;

import kotlin.Unit;

/**
 * Collector that returns Unit at once and never touches flowCollector2, so nothing is emitted.
 */
public final class UnitCollector implements ItemCollector2 {
    public static final UnitCollector INSTANCE = new UnitCollector();

    @Override
    public Object collect(FlowCollector2 flowCollector2, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
