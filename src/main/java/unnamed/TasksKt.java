/*
 * Bridges a Play services Task to a Kotlin coroutine suspension. An already completed task is
 * unwrapped at once: its exception is rethrown, cancellation becomes CancellationException, and
 * otherwise its result is returned. A pending task gets a cancellable continuation registered as
 * its completion listener. When a token source is given, cancelling the coroutine also cancels
 * that source.
 */
package unnamed;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public abstract class TasksKt {
    public static final Object await(Task task, Continuation continuation) {
        return awaitWithCancellation(task, null, continuation);
    }

    public static final Object awaitWithCancellation(Task task, CancellationTokenSource cancellationTokenSource, Continuation continuation) {
        try {
            if (task.isComplete()) {
                Exception exception = task.getException();
                if (exception != null) {
                    throw exception;
                }
                // The exception is checked before cancellation, so a completed task that carries
                // an exception reports that exception.
                if (task.isCanceled()) {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
                return task.getResult();
            }
            final CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(IntrinsicsJvm.intercepted(continuation), 1);
            cancellableContinuationImpl.initCancellability();
            // The listener resumes with the task's result or with a failure wrapping its
            // exception, and cancels the continuation when the task was cancelled without an
            // exception.
            task.addOnCompleteListener(DirectExecutor.INSTANCE, new OnCompleteListener() {
                @Override
                public final void onComplete(Task task2) {
                    Continuation continuationIntercepted = cancellableContinuationImpl;
                    Exception exception2 = task2.getException();
                    if (exception2 == null) {
                        if (task2.isCanceled()) {
                            CancellableContinuation.cancel$default(cancellableContinuationImpl, null, 1, null);
                            return;
                        }
                        Result.Companion companion = Result.Companion;
                        continuationIntercepted.resumeWith(Result.constructor_impl(task2.getResult()));
                        return;
                    }
                    Result.Companion companion2 = Result.Companion;
                    continuationIntercepted.resumeWith(Result.constructor_impl(ResultKt.createFailure(exception2)));
                }
            });
            // Coroutine cancellation reaches the task only through this token source; without one,
            // cancelling only stops the wait.
            if (cancellationTokenSource != null) {
                cancellableContinuationImpl.invokeOnCancellation(new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable th) {
                        onCancellation(th);
                        return Unit.INSTANCE;
                    }

                    public final void onCancellation(Throwable th) {
                        cancellationTokenSource.cancel();
                    }
                });
            }
            // getResult gives the COROUTINE_SUSPENDED marker while the task is pending, or the
            // value if the listener has already resumed; the debug probe is told only about a real
            // suspension.
            Object result = cancellableContinuationImpl.getResult();
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                DebugProbes.probeCoroutineSuspended(continuation);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
