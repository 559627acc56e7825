/*
 * Scoped coroutine that saves thread-context state when created with an interceptor that is not a
 * CoroutineDispatcher, and puts that state back when it resumes. The constructor adds
 * DispatchMarker to the context if it is absent, then stores the context and the captured state in
 * a per-thread slot. afterResume first restores the saved state. It then resumes the delegate with
 * the delegate's thread context installed, and puts the previous state back afterward unless the
 * coroutine returned by updateThreadContext reports through checkThreadContextRestored that its
 * slot was already cleared.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ThreadContextScopeCoroutine extends ScopedCoroutine
{
    public final ThreadLocal threadContextValue = new ThreadLocal();
    /**
     * Set by saveThreadContext and never reset, so checkThreadContextRestored can tell a cleared
     * slot from one that was never filled.
     */
    private volatile boolean threadLocalIsSet;

    public ThreadContextScopeCoroutine(CoroutineContext coroutinecontext, Continuation continuation)
    {
        // DispatchMarker is added only when missing, so an existing marker is not added again.
        super(coroutinecontext.get(DispatchMarker.INSTANCE) == null ? coroutinecontext.plus(DispatchMarker.INSTANCE) : coroutinecontext, continuation);
        if(!(continuation.getContext().get(ContinuationInterceptor.Key) instanceof CoroutineDispatcher))
        {
            // The value returned by update is put back at once with restore and saved in the slot
            // for the later restore in restoreThreadContext.
            Object obj = ThreadContexts.update(coroutinecontext, null);
            ThreadContexts.restore(coroutinecontext, obj);
            saveThreadContext(coroutinecontext, obj);
        }
    }

    public final boolean checkThreadContextRestored()
    {
        boolean flag = false;
        // Returns false only when a save happened and the slot has since been cleared. The slot is
        // removed in every case, so no value outlives the call on this thread.
        if(threadLocalIsSet && threadContextValue.get() == null)
            flag = true;
        threadContextValue.remove();
        return !flag;
    }

    public final void restoreThreadContext()
    {
        if(threadLocalIsSet)
        {
            Pair pair = (Pair)threadContextValue.get();
            // A missing pair means the slot was already cleared on this thread, so no state is
            // restored a second time.
            if(pair != null)
                ThreadContexts.restore((CoroutineContext)pair.component1(), pair.component2());
            threadContextValue.remove();
        }
    }

    public final void saveThreadContext(CoroutineContext coroutinecontext, Object obj)
    {
        threadLocalIsSet = true;
        threadContextValue.set(new Pair<>(coroutinecontext, obj));
    }

    @Override
    public final void afterResume(Object obj)
    {
        // Saved state is put back before the delegate resumes, so the delegate starts from the
        // state captured at save time.
        restoreThreadContext();
        Object obj1 = CompletionStates.toResult(obj, delegate);
        Continuation continuation = delegate;
        CoroutineContext context = continuation.getContext();
        ThreadContextScopeCoroutine undispatched = null;
        Object oldValue = ThreadContexts.update(context, null);
        // With NO_ELEMENTS the context has no thread-context state, so no undispatched coroutine
        // is looked up and undispatched stays null.
        if(oldValue != ThreadContexts.NO_ELEMENTS)
            undispatched = CoroutineContextUtils.updateThreadContext(continuation, context, oldValue);
        try
        {
            delegate.resumeWith(obj1);
            Unit unit = Unit.INSTANCE;
        }
        catch(Throwable e)
        {
            // On failure the previous state is restored before rethrowing, under the same
            // condition the normal path below uses.
            if(undispatched == null || undispatched.checkThreadContextRestored())
                ThreadContexts.restore(context, oldValue);
            throw e;
        }
        if(undispatched != null && !undispatched.checkThreadContextRestored())
            return;
        ThreadContexts.restore(context, oldValue);
    }

    @Override
    public final void afterUndispatchedCompletion()
    {
        restoreThreadContext();
    }
}
