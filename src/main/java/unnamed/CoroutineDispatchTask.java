/*
 * Runs a dispatched coroutine resumption as a task. run unwraps the DispatchedContinuation from
 * getDelegate, installs its thread context, and turns the state from takeState into a success, a
 * failure or a cancellation. It then resumes the inner continuation with that result. Subclasses
 * supply the delegate and the state, and may override how a state maps to an exception or a
 * result. Failures while resuming go to the exception handler of the delegate's context, either
 * directly or wrapped as a fatal error.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;

public abstract class CoroutineDispatchTask extends DispatchTask {
    /**
     * run checks this with ResumeModes.isCancellable; only a cancellable mode makes run look at
     * the Job before resuming.
     */
    public int resumeMode;

    public CoroutineDispatchTask(int resumeMode) {
        this.resumeMode = resumeMode;
    }

    public void onCancelled(Object state, Throwable t) { }

    /**
     * A HandledThrowable state yields its cause; any other state, null included, yields null and
     * is treated by run as a success.
     */
    public Throwable getExceptionFromState(Object state) {
        HandledThrowable throwable = state instanceof HandledThrowable ? (HandledThrowable) state : null;
        if (throwable != null) {
            return throwable.cause;
        }
        return null;
    }

    public Object getSuccessfulResult(Object obj) {
        return obj;
    }

    public abstract Continuation getDelegate();
    public abstract Object takeState();

    public final void handleFatalException(Throwable exception) {
        StringBuilder sb = new StringBuilder("Fatal exception in coroutines machinery for ");
        sb.append(this);
        sb.append(". Please read KDoc to 'handleFatalException' method and report this incident to maintainers");
        FatalCoroutineException error = new FatalCoroutineException(sb.toString(), exception);
        CompletableFutureKt.handleCoroutineException(getDelegate().getContext(), error);
    }

    @Override
    public final void run() {
        try {
            // Lets the checked dispatch exception be caught below.
            if (false) {
                throw (InternalCancellationException) null;
            }
            // run requires the delegate to be a DispatchedContinuation; any other type fails this
            // cast and reaches handleFatalException.
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) getDelegate();
            Continuation continuation2 = dispatchedContinuation.continuation;
            Object taskContext = dispatchedContinuation.state;
            CoroutineContext context = continuation2.getContext();
            Object oldValue = ThreadContextUtils.enterThreadContext(context, taskContext);
            Symbol symbol = ThreadContextUtils.UNDEFINED;
            ThreadContextScopeCoroutine scopeCoroutine = null;
            // When entering the context changed nothing, oldValue is UNDEFINED and no scope
            // coroutine is set up.
            if (oldValue != symbol) {
                scopeCoroutine = CoroutineContextUtils.updateThreadContext(continuation2, context, oldValue);
            }
            try {
                CoroutineContext coroutineContext = continuation2.getContext();
                Object obj = takeState();
                Throwable t = getExceptionFromState(obj);
                Job job = null;
                // The Job is consulted only for a non-exceptional state in a cancellable mode, so
                // a state that already carries an exception is resumed with it even if the job was
                // cancelled.
                if (t == null && ResumeModes.isCancellable(this.resumeMode)) {
                    job = (Job) coroutineContext.get(Job.Key);
                }
                if (job != null && !job.isActive()) {
                    CancellationException cause = job.getCancellationException();
                    onCancelled(obj, cause);
                    Result.Companion companion = Result.Companion;
                    continuation2.resumeWith(Result.constructor_impl(ResultKt.createFailure(cause)));
                } else if (t != null) {
                    Result.Companion companion2 = Result.Companion;
                    continuation2.resumeWith(Result.constructor_impl(ResultKt.createFailure(t)));
                } else {
                    Result.Companion companion3 = Result.Companion;
                    continuation2.resumeWith(Result.constructor_impl(getSuccessfulResult(obj)));
                }
                Unit unit = Unit.INSTANCE;
            } finally {
                // The previous thread context is restored after resuming, unless a scope coroutine
                // is present and its check returns false.
                if (scopeCoroutine == null || scopeCoroutine.checkThreadContextRestored()) {
                    ThreadContextUtils.restoreThreadContext(context, oldValue);
                }
            }
        } catch (InternalCancellationException e) {
            Throwable exception = e.getCause();
            CoroutineContext context2 = getDelegate().getContext();
            CompletableFutureKt.handleCoroutineException(context2, exception);
        } catch (Throwable t2) {
            handleFatalException(t2);
        }
    }
}
