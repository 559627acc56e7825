/*
 * Service exception that carries an error code next to its message; the stored code is what
 * Preconditions7.checkNotEmpty returns for the argument.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.google.protobuf.ServiceException;

/** An {@link ServiceException} that contains an associated error code. */
public class ErrorCodeException extends ServiceException {

    private final String errorCode;

    public ErrorCodeException(@NonNull String errorCode, @NonNull String message) {
        super(message);
        this.errorCode = Preconditions7.checkNotEmpty(errorCode);
    }

    @NonNull
    public String getErrorCode() {
        return errorCode;
    }
}
