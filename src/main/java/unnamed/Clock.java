/*
 * Time source abstraction; SYSTEM reads the monotonic System.nanoTime.
 */
package unnamed;

public abstract class Clock {
	public static final Clock SYSTEM = new Clock() {
		@Override
		public long now() {
			return System.nanoTime();
		}
	};

	public abstract long now();
}
