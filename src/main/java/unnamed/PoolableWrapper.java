/*
 * Pooled wrapper around a decode result that lets recycling wait until the holder unlocks it.
 * obtain takes a wrapper from a pool of 20 and locks it around the result. A recycle call while
 * locked only marks the wrapper. unlock then finishes the deferred recycle, recycling the wrapped
 * result and returning the wrapper to the pool.
 */
package unnamed;

import com.bumptech.glide.util.pool.StateVerifier;

public final class PoolableWrapper implements DecodeResult, PoolFactory.Poolable
{
	public static final ListPool POOL = PoolFactory.pool(20, new PoolFactory.Factory()
	{
		@Override
		public PoolableWrapper create()
		{
			return new PoolableWrapper();
		}
	});
	public final StateVerifier stateVerifier = StateVerifier.newInstance();
	public DecodeResult delegate;
	public boolean isLocked;
	public boolean isRecycled;

	public static PoolableWrapper obtain(DecodeResult decodeResult)
	{
		PoolableWrapper wrapper = (PoolableWrapper) Checks.checkNotNull((PoolableWrapper) POOL.acquire());
		wrapper.init(decodeResult);
		return wrapper;
	}

	private void resetAndReturnToPool()
	{
		// Clearing the reference means a wrapper sitting in the pool keeps no hold on the old
		// result.
		delegate = null;
		POOL.release(this);
	}

	@Override
	public Class getResourceClass()
	{
		return this.delegate.getResourceClass();
	}

	public final void init(DecodeResult decodeResult)
	{
		isRecycled = false;
		isLocked = true;
		delegate = decodeResult;
	}

	@Override
	public StateVerifier getVerifier()
	{
		return stateVerifier;
	}

	public synchronized void unlock()
	{
		this.stateVerifier.throwIfRecycled();
		if (!isLocked)
		{
			throw new IllegalStateException("Already unlocked");
		}
		isLocked = false;
		// Example: obtain, then recycle (only marked), then unlock. The unlock sees isRecycled and
		// recycles now.
		if (isRecycled)
		{
			recycle();
		}
	}

	@Override
	public Object get()
	{
		return this.delegate.get();
	}

	@Override
	public int getSize()
	{
		return this.delegate.getSize();
	}

	@Override
	public synchronized void recycle()
	{
		this.stateVerifier.throwIfRecycled();
		isRecycled = true;
		if (!isLocked)
		{
			this.delegate.recycle();
			resetAndReturnToPool();
		}
	}
}
