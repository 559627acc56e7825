/*
 * A single-slot wake-up primitive over one AtomicReference whose value encodes the state: null,
 * the None marker, the Pending marker, or a suspended CancellableContinuation2. lockSuspend parks
 * a coroutine in the slot. wakeNext resumes that coroutine or records a pending wake-up, and
 * tryReset consumes that record. acquire and release adapt the LockBase hooks to tryLock and
 * clearWaiters.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MutexImpl extends LockBase
{
	public final AtomicReference waiter = new AtomicReference<>(null);

	public static final AtomicReference waiterOf(MutexImpl mutex)
	{
		return mutex.waiter;
	}

	@Override
	public boolean acquire(Object obj)
	{
		return tryLock((LockOwner) obj);
	}

	@Override
	public Continuation[] release(Object obj)
	{
		return clearWaiters((LockOwner) obj);
	}

	public boolean tryLock(LockOwner lockOwner)
	{
		// Succeeds only while the slot is null, and moves it to None.
		if (AtomicReferenceUtil.readRef(this.waiter) != null)
		{
			return false;
		}
		AtomicReferenceUtil.writeRef(this.waiter, ChannelUtils2.getNone());
		return true;
	}

	public final Object lockSuspend(Continuation continuation)
	{
		CancellableContinuation2 cancellable = new CancellableContinuation2(IntrinsicsIntercept.intercepted(continuation), 1);
		cancellable.initCancellability();
		// A pending wake-up was already recorded, so resume right away
		if (!waiterOf(this).compareAndSet(ChannelUtils2.getNone(), cancellable))
		{
			Result.Companion companion = Result.Companion;
			cancellable.resumeWith(Result.constructor_impl(Unit.INSTANCE));
		}
		// getResult returns the suspended marker if no resume has happened yet; otherwise the call
		// completes with Unit.
		Object result = cancellable.getResult();
		if (result == IntrinsicsKt.getCoroutineSuspended())
		{
			CoroutineDebug.probeSuspended(continuation);
		}
		return result == IntrinsicsKt.getCoroutineSuspended() ? result : Unit.INSTANCE;
	}

	public Continuation[] clearWaiters(LockOwner lockOwner)
	{
		AtomicReferenceUtil.writeRef(this.waiter, null);
		return ContinuationUtils.EMPTY;
	}

	public final void wakeNext()
	{
		while (true)
		{
			AtomicReference ref = this.waiter;
			Object current = AtomicReferenceUtil.readRef(ref);
			// A cleared slot or an already recorded Pending needs nothing more.
			if (current == null || current == ChannelUtils2.getPending())
			{
				return;
			}
			if (current != ChannelUtils2.getNone())
			{
				// The compare-and-set loses if the slot changed concurrently; the loop then
				// rereads it and tries again.
				if (this.waiter.compareAndSet(current, ChannelUtils2.getNone()))
				{
					((CancellableContinuation2) current).resumeWith(Result.constructor_impl(Unit.INSTANCE));
					return;
				}
			} else if (this.waiter.compareAndSet(current, ChannelUtils2.getPending()))
			{
				// With no waiter, Pending is recorded so the next lockSuspend resumes at once.
				return;
			}
		}
	}

	public final boolean tryReset()
	{
		// Example: after wakeNext runs with no waiter the slot is Pending, so tryReset returns
		// true and leaves None; a second call returns false.
		return this.waiter.getAndSet(ChannelUtils2.getNone()) == ChannelUtils2.getPending();
	}
}
