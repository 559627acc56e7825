/*
 * Telemetry API client. Static key, builder and API descriptor objects are built once at class
 * load and shared by every instance. sendTelemetry wraps the data in a TelemetryCall, builds a
 * write request with fixed features, and returns the Task from doWrite.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;

/** Client for sending {@link TelemetryData} to be logged. */
public final class TelemetryClient extends ApiClientBase implements
    TelemetrySender {

  public static final ClientConnection.ClientKey CLIENT_KEY =
      new ClientConnection.ClientKey();

  public static final ClientConnection.Companion CLIENT_BUILDER =
      new TelemetryClientBuilder();

  /**
   * Combines the API name, builder and key. The constructor passes this one shared instance to the
   * base class.
   */
  public static final ClientConnection API =
      new ClientConnection(
          "ClientTelemetry.API", CLIENT_BUILDER, CLIENT_KEY);

  public TelemetryClient(Context context, TelemetryOptions settings) {

    // Uses the base class's DEFAULT value for the last argument.
    super(context, API, settings, ApiClientBase.Companion.DEFAULT);
  }

  @Override
  public final Task sendTelemetry(final TelemetryData data) {
    Builder2.Companion builder = Builder2.builder();
    builder.setFeatures(TelemetryFeatures.FEATURES);
    // Automatic resolution of missing features is turned off for this call, so the request is
    // built with exactly the listed FEATURES.
    builder.setAutoResolveMissingFeatures(false);
    builder.run(new TelemetryCall(data));
    // The Task returned is the one doWrite produces for the built request; nothing else observes
    // the call here.
    return doWrite(builder.build());
  }
}
