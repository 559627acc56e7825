/*
 * Declares one collect method taking a FlowCollector and a Continuation.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public interface Flow2 {
   public Object collect(FlowCollector collector, Continuation continuation);
}
