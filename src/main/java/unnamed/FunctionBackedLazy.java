package unnamed;

import kotlin.jvm.functions.Function0;

public final class FunctionBackedLazy extends DeferredValue {

  /**
   * Creates a deferred value backed by the given factory.
   */
  public FunctionBackedLazy(final Function0<Object> factory) {
    // The factory is passed to DeferredValue with null as the second argument.
    super(factory, null);
  }
}
