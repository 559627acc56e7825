/*
 * Wraps a continuation but reports its own coroutine context. Resumption is forwarded unchanged to
 * the delegate, and the caller frame used for stack inspection is the delegate itself.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

public final class DelegatingContinuation implements Continuation, StackFrameProvider {
	public final Continuation delegate;
	public final CoroutineContext context;

	public DelegatingContinuation(Continuation delegate, CoroutineContext context) {
		this.delegate = delegate;
		this.context = context;
	}

	@Override
	public StackFrameProvider getCallerFrame() {
		Continuation delegate = this.delegate;
		// Returns null when the delegate provides no frames, which ends the frame chain.
		return delegate instanceof StackFrameProvider ? (StackFrameProvider)delegate : null;
	}

	@Override
	public CoroutineContext getContext() {
		return this.context;
	}

	@Override
	public void resumeWith(Object result) {
		delegate.resumeWith(result);
	}
}
