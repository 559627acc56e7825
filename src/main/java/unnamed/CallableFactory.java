/*
 * Wraps a fixed value, possibly null, in a Callable that returns it on every call.
 */
package unnamed;

import java.util.concurrent.Callable;

public abstract class CallableFactory {
  public static Callable constantCallable(final Object result) {
    return () -> result;
  }
}
