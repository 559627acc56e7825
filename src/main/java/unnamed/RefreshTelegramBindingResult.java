/*
 * Immutable value holding one success flag, from which equality, hash code and string form are all
 * derived.
 */
package unnamed;

public final class RefreshTelegramBindingResult {
    public final boolean success;

    public RefreshTelegramBindingResult(boolean success) {
        this.success = success;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only to another instance with the same flag; null fails the instanceof check and
        // gives false.
        return (obj instanceof RefreshTelegramBindingResult) && this.success == ((RefreshTelegramBindingResult) obj).success;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.success);
    }

    @Override
    public String toString() {
        return "RefreshTelegramBindingResult(success=" + this.success + ")";
    }
}
