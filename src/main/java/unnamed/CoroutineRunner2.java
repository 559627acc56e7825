/*
 * Declares one operation that runs a two-argument block with a suspend continuation and returns an
 * untyped result.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface CoroutineRunner2 {
   Object runBlock(Function2 block, SuspendContinuation continuation);
}
