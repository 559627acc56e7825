/*
 * Handles one listener registration keyed by featureKey in a ConnectionContext's listener-entry
 * map. f, g and h look up the matching ConnectionEntry and return its register method's required
 * features, its auto-resolve flag and its method key. When no entry exists they return null, false
 * and -1. i removes the entry, unregisters it through the context's client and the inherited
 * completion source, and clears the register method's listener; with no entry it completes that
 * source with false.
 */
package unnamed;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FeatureAvailabilityCallback extends fjo {
  public final ApiKeyRegistry.Key featureKey;

  public FeatureAvailabilityCallback(ApiKeyRegistry.Key featureKey, TaskCompletionSource b) {
    super(4, b);

    this.featureKey = featureKey;
  }

  @Override
  public final Feature[] f(ConnectionContext context) {
    ConnectionEntry runner =
        (ConnectionEntry)context.getListenerEntries().get(this.featureKey);

    if (runner == null) {
      return null;
    }

    return runner.registerMethod.getRequiredFeatures();
  }

  @Override
  public final boolean g(ConnectionContext context) {
    ConnectionEntry runner =
        (ConnectionEntry)context.getListenerEntries().get(this.featureKey);

    return runner != null && runner.registerMethod.shouldAutoResolveMissingFeatures();
  }

  @Override
  public final void c(ResponseSink container, boolean z) {

  }

  @Override
  public final int h(ConnectionContext context) {

    ConnectionEntry runner =
        (ConnectionEntry)context.getListenerEntries().get(this.featureKey);

    return runner != null ? runner.registerMethod.getMethodKey() : -1;
  }

  @Override
  public final void i(ConnectionContext context) {
    ConnectionEntry runner =
        (ConnectionEntry)context.getListenerEntries().remove(featureKey);

    // Because the entry is removed rather than read, a second call finds nothing and only
    // completes the source with false.
    if (runner == null) {
      this.b.trySetResult(false);
      return;
    }

    ClientConnection.Transport remoteClient = context.getClient();
    TaskCompletionSource completionSource = this.b;
    runner.unregisterMethod.unregisterListener(remoteClient, completionSource);

    runner.registerMethod.clearListener();
  }
}
