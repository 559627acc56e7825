/*
 * Forwards dispatch and reset to the store returned by DefaultSeed.INSTANCE.get(), fetched again
 * on each call, and lets any StoreException pass through.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class StoreHelper {
    public static final StoreHandle dispatch(Function1 action) throws StoreException {
        return DefaultSeed.INSTANCE.get().dispatch(action);
    }

    public static final void reset() {
        DefaultSeed.INSTANCE.get().reset();
    }
}
