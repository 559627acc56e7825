/*
 * Three reducer steps, each taking a Continuation in the form Kotlin suspending functions use.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Reducer {
   Object createValue(Continuation continuation);

   Object combine(Object value, Continuation continuation);

   Object accumulate(Object value, Continuation continuation);
}
