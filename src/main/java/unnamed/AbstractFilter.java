/*
 * Abstract type that declares nothing beyond what MathUtils provides.
 */
package unnamed;

public abstract class AbstractFilter extends MathUtils {
}
