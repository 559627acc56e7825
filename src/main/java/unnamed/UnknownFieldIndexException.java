/*
 * Signals an unknown field index; the int constructor turns index 7 into the message "An unknown
 * field for index 7".
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class UnknownFieldIndexException extends IndexedException {
    public UnknownFieldIndexException(int index) {
        this("An unknown field for index " + index);
    }

    public UnknownFieldIndexException(@Nullable String msg) {
        super(msg);
    }
}
