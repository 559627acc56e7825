/*
 * Wraps another thread factory so that each thread it creates runs its task through TaskRunner.run
 * rather than calling the runnable directly.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class DelegatingThreadFactory implements ThreadFactory {
	public final ThreadFactory delegate;

	public DelegatingThreadFactory(ThreadFactory delegate) {
		this.delegate = delegate;
	}

	@Override
	public final Thread newThread(Runnable runnable) {
		Runnable clearableRef = () -> TaskRunner.run(runnable);
		return delegate.newThread(clearableRef);
	}
}
