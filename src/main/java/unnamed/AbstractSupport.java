/*
 * Empty abstract base type with no fields or behavior beyond its public no-argument constructor.
 */
package unnamed;

public abstract class AbstractSupport {
    public AbstractSupport() {
    }
}
