/*
 * Shared ProbeCancellationException subtype exposed through INSTANCE, so one object is reused
 * instead of a new one being created per use.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultPlaceholder extends ProbeCancellationException {
    @NotNull
    public static final DefaultPlaceholder INSTANCE = new DefaultPlaceholder();
    public static final int $stable = 8;

    public DefaultPlaceholder() {
        super(null, 1, null);
    }
}
