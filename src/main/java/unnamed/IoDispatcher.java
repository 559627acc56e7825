/*
 * Coroutine dispatcher singleton, printed as "Dispatchers.IO", that forwards every task to
 * SharedScheduler.INSTANCE instead of running it itself. dispatch and dispatchYield differ only in
 * the third flag passed to dispatchWithContext, false versus true; the second flag is true for
 * both.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class IoDispatcher extends BaseDispatcher {
    public static final IoDispatcher INSTANCE;

    @Override
    public void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        SharedScheduler.INSTANCE.dispatchWithContext(runnable, true, false);
    }

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }

    static {
        IoDispatcher ioDispatcher = new IoDispatcher();
        INSTANCE = ioDispatcher;
    }

    @Override
    public void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        SharedScheduler.INSTANCE.dispatchWithContext(runnable, true, true);
    }

    @Override
    public BaseDispatcher limitedParallelism(int i, String str) {
        // checkParallelism runs first, so an invalid count is rejected before either branch is
        // chosen.
        DispatcherLimiter.checkParallelism(i);
        // Counts at or above ParallelismConstants.MAX_PARALLELISM get this dispatcher back through
        // namedOrThis; smaller counts take the base class's limited view.
        return i >= ParallelismConstants.MAX_PARALLELISM ? DispatcherLimiter.namedOrThis(this, str) : super.limitedParallelism(i, str);
    }
}
