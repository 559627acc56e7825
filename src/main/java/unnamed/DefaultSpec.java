/*
 * Base for Builder2 subclasses, passing null, false and 0 to its constructor.
 */
package unnamed;

public abstract class DefaultSpec extends Builder2 {
  protected DefaultSpec() {
    super(null, false, 0);
  }
}
