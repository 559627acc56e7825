/*
 * Runs a coroutine block to completion on the calling thread, choosing the event loop by whether
 * the given context already carries an interceptor, and also offers a default-argument entry
 * point.
 */
package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineBridge {
    public static final Object runBlockingInContext(CoroutineContext ctx, Function2 block) {
        BlockingEventLoop loop;
        CoroutineContext ctx2;
        if (ctx.get(ContinuationInterceptor.Key) == null) {
            // no interceptor in the context: run on the thread's event loop
            loop = EventLoopProvider.INSTANCE.getEventLoop();
            ctx2 = CoroutineContextUtils.newCoroutineContext(LogScope.INSTANCE, ctx.plus(loop));
        } else {
            // When an interceptor is present, the context is kept as it is, and only the thread's
            // existing event loop, which may be null, is passed along.
            loop = EventLoopProvider.INSTANCE.currentOrNull();
            ctx2 = CoroutineContextUtils.newCoroutineContext(LogScope.INSTANCE, ctx);
        }
        return BlockingRunner.runWithLoop(ctx2, loop, block);
    }

    public static Object runBlockingDefault(CoroutineContext ctx, Function2 block, int mask, Object marker) {
        // If bit 0 of mask is set, the empty context replaces ctx; for example, a mask of 1
        // ignores ctx entirely, and marker is never read.
        return BlockingRunner.runBlocking((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : ctx, block);
    }
}
