/*
 * Immutable value holding an ML Kit library name, a Firelog switch and a Firelog event type. It
 * provides accessors, a descriptive toString, and value equality and hashing over those three
 * fields.
 */
package unnamed;

public final class MLKitLoggingOptions extends MlKitLoggingOptionsBase {
    public final String libraryName;
    public final boolean enableFirelog;
    public final int firelogEventType;

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final boolean isFirelogEnabled() {
        return this.enableFirelog;
    }

    @Override
    public final int getFirelogEventType() {
        return this.firelogEventType;
    }

    @Override
    public final String toString() {
        String name = this.libraryName;
        boolean firelog = this.enableFirelog;
        int eventType = this.firelogEventType;
        // The builder is presized to a fixed text allowance plus the name's length; String.valueOf
        // renders a null name as "null" instead of throwing.
        return (new StringBuilder(123 + String.valueOf(name).length())).append("MLKitLoggingOptions{libraryName=").append(name).append(", enableFirelog=").append(firelog).append(", firelogEventType=").append(eventType).append("}").toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            if (other instanceof MlKitLoggingOptionsBase) {
                MlKitLoggingOptionsBase options = (MlKitLoggingOptionsBase) other;
                // Comparison goes through the base accessors, so any MlKitLoggingOptionsBase with
                // the same three values is equal; a null libraryName throws NullPointerException
                // here and in hashCode.
                if (this.libraryName.equals(options.getLibraryName()) && this.enableFirelog == options.isFirelogEnabled() && this.firelogEventType == options.getFirelogEventType()) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        int nameHash = this.libraryName.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        int firelogHash = 1231;
        boolean firelog = this.enableFirelog;
        if (true != firelog) {
            firelogHash = 1237;
        }

        // The hash folds each field in turn: XOR it in, then multiply the running value by
        // 1000003. The name hash comes first, then the Firelog value, then the event type, so the
        // same values in different fields give different hashes.
        return ((nameHash ^ 1000003) * 1000003 ^ firelogHash) * 1000003 ^ this.firelogEventType;
    }

    public MLKitLoggingOptions(String libraryName, boolean enableFirelog, int firelogEventType, LoggingOptionsMarker marker) {
        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }
}
