/*
 * Collector contract over ItemCollector and FlowCollector that adds a value test, a StateStream
 * slice and clear.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

public interface StateStore2 extends ItemCollector, FlowCollector {
    boolean matches(Object obj);

    StateStream getSlice();

    void clear();

    @Override
    Object emit(Object t, SuspendContinuation continuation);
}
