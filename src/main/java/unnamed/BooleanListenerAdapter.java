/*
 * Adapts a Kotlin one-argument function to a Listener2: invoke unboxes its Boolean argument and
 * passes it to whatever listener setListener last stored, returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanListenerAdapter implements Function1 {
  public Listener2 listener;

  @Override
  public Object invoke(Object p1) {
    dispatchValue(((Boolean) p1).booleanValue());
    return Unit.INSTANCE;
  }

  public void dispatchValue(boolean value) {
    // The field is read once into a local, so the null check and the call both see the same
    // listener.
    Listener2 listener = this.listener;
    if (listener != null) {
      listener.onValue(value);
    }
  }

  public final void setListener(Listener2 listener) {
    this.listener = listener;
  }
}
