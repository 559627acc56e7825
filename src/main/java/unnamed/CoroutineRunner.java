/*
 * Reads the hi9.x0 element from the continuation's context and hands it to buk.a, then runs
 * function1 through bxc.b with the same continuation.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public abstract class CoroutineRunner {
    public static final Object runWithContext(Function1 function1, Continuation continuation) {
        buk.a(continuation.getContext().get(hi9.x0));
        return bxc.b(function1, continuation);
    }
}
