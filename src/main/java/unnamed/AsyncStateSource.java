/*
 * Contract for a source that exposes a category flag, a timeout and a numeric value, plus a
 * continuation-based drainAsync; Defaults.drainAsync ends at once with Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AsyncStateSource {

    public static abstract class Defaults {
        public static Object drainAsync(AsyncStateSource asyncStateSource, Continuation continuation) {
            return Unit.INSTANCE;
        }
    }

    Boolean byCategory();

    kotlin.time.a_2 getTimeout();

    Double toWaitDnsJson();

    Object drainAsync(Continuation continuation);
}
