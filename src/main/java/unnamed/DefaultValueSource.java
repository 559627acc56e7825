/*
 * Exposes one shared ValueSource instance, reachable through INSTANCE or getInstance().
 */
package unnamed;

public final class DefaultValueSource extends ValueSource {
    public static final DefaultValueSource INSTANCE = new DefaultValueSource();

    public static DefaultValueSource getInstance() {
        return INSTANCE;
    }
}
