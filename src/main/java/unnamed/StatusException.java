package unnamed;

import androidx.annotation.NonNull;
import com.google.protobuf.ServiceException;

/** An {@link ServiceException} that contains an associated status. */
public class StatusException extends ServiceException {

    @NonNull private final Status2 status;

    /** Status for a particular failure state */
    public enum Status2 {
        BAD_CONFIG,

        UNAVAILABLE,

        /** Too many requests */
        TOO_MANY_REQUESTS,
    }

    public StatusException(@NonNull Status2 status) {
        this.status = status;
    }

    public StatusException(@NonNull String message, @NonNull Status2 status) {
        super(message);
        this.status = status;
    }

    public StatusException(@NonNull String message, @NonNull Status2 status, @NonNull Throwable cause) {
        super(message, cause);
        this.status = status;
    }

    @NonNull
    public Status2 getStatus() {
        return status;
    }
}
