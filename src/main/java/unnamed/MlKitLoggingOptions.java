/*
 * Holds an immutable library name, flag and event type for logging options. equals accepts any
 * LoggingOptions and compares through its getters, so an instance can equal another implementation
 * with the same three values. hashCode mixes the same three fields.
 */
package unnamed;

public final class MlKitLoggingOptions extends LoggingOptions {
    public final String libraryName;
    public final boolean enableFirelog;
    public final int firelogEventType;

    public MlKitLoggingOptions(String str, boolean z, int i, AccessMarker marker) {
        this.libraryName = str;
        this.enableFirelog = z;
        this.firelogEventType = i;
    }

    @Override
    public final int getFirelogEventType() {
        return this.firelogEventType;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final boolean isEnableFirelog() {
        return this.enableFirelog;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof LoggingOptions) {
                LoggingOptions loggingOptions = (LoggingOptions) obj;
                if (!this.libraryName.equals(loggingOptions.getLibraryName()) || this.enableFirelog != loggingOptions.isEnableFirelog() || this.firelogEventType != loggingOptions.getFirelogEventType()) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 1000003 and XORs in each field in turn, with int overflow wrapping. The
        // fields are libraryName's hash, then 1231 for true or 1237 for false (the
        // Boolean.hashCode values), then the event type.
        return ((((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ (true != this.enableFirelog ? 1237 : 1231)) * 1000003) ^ this.firelogEventType;
    }

    @Override
    public final String toString() {
        return "MLKitLoggingOptions{libraryName=" + this.libraryName + ", enableFirelog=" + this.enableFirelog + ", firelogEventType=" + this.firelogEventType + "}";
    }
}
