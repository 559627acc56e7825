/*
 * A checked exception that carries just a message and no cause.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ValidationException extends Exception {
    public ValidationException(@NotNull String message) {
        super(message);
    }
}
