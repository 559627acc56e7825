/*
 * Abstract Parser implementation with no members; subclasses supply all behaviour.
 */
package unnamed;

public abstract class AbstractTaskBase implements Parser {
}
