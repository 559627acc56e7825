/*
 * Abstract base that implements DataProvider but adds no members itself.
 */
package unnamed;

public abstract class BaseProvider implements DataProvider {
}
