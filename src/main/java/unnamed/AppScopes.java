/*
 * Holds one process-wide coroutine scope whose context adds Dispatchers.IO, so work launched in it
 * defaults to IO threads.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public abstract class AppScopes {

    public static final CoroutineScope SCOPE = n15.a(t4k.b(null, 1, null).plus(Dispatchers.getIO()));

    public static final CoroutineScope getScope() {
        return SCOPE;
    }
}
