/*
 * Final exception type that passes its two non-null strings straight to ErrorCodeException.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class NamedFailure extends ErrorCodeException {
    public NamedFailure(@NonNull String str, @NonNull String str2) {
        super(str, str2);
    }
}
