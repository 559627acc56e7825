package unnamed;

import android.util.Base64;

/** Destination of transport events: a backend name, a priority and optional extras. */
public abstract class TransportContext {

  /**
   * Builders start with Priority.DEFAULT, so setPriority is optional.
   */
  public static Builder builder() {
    return new AutoValueTransportContext.Builder().setPriority(Priority.DEFAULT);
  }

  /** @return the name of the backend. */
  public abstract String getBackendName();

  /** @return the {@link Priority} of this context. */
  public abstract Priority getPriority();

  /** @return the extra data for the backend, may be null. */
  public abstract byte[] getExtras();

  /** @return whether this context contains any extras. */
  public boolean hasExtras() {
    return getExtras() != null;
  }

  /**
   * Returns a new context with the same backend name and extras; only the priority changes.
   */
  public TransportContext withPriority(Priority priority) {
    return builder()
        .setBackendName(this.getBackendName())
        .setPriority(priority)
        .setExtras(this.getExtras())
        .build();
  }

  /** @return a human readable representation of {@link TransportContext} */
  @Override
  public final String toString() {
    // Extras are shown as Base64 on one line; null extras show as an empty field.
    return String.format(
        "TransportContext(%s, %s, %s)",
        getBackendName(),
        getPriority(),
        getExtras() == null ? "" : Base64.encodeToString(getExtras(), Base64.NO_WRAP));
  }

  public abstract static class Builder {
    public abstract Builder setBackendName(String backendName);

    public abstract Builder setPriority(Priority priority);

    public abstract Builder setExtras(byte[] extras);

    public abstract TransportContext build();
  }
}
