/*
 * Empty abstract base type with no fields or methods, so subclasses supply all state and behavior.
 */
package unnamed;

public abstract class AbstractExtension {
}
