/*
 * Logger that discards everything; the chaining methods return this, so call chains stay on the
 * same instance.
 */
package unnamed;

public abstract class NoOpLogger implements Logger {
	public final Logger withCause(Throwable e) {
		return this;
	}

	public final Logger withLocation(String filename, String package0, int line, String fmt) {
		return this;
	}

	public final void log(String rec, Object[] pattern) {
	}
}
