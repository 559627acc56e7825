/*
 * Stateless singleton that implements qbb and adds no members.
 */
package unnamed;

public final class NoOpHolder implements qbb {
    public static final NoOpHolder INSTANCE = new NoOpHolder();
}
