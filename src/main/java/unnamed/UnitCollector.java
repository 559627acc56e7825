/*
 * Flow singleton that emits nothing: collect never calls the collector and returns Unit at once,
 * so collecting it completes immediately.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

public final class UnitCollector implements Flow {
    public static final UnitCollector INSTANCE = new UnitCollector();

    @Override
    public Object collect(FlowCollector flowCollector2, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
