/*
 * Empty abstract base type with no members, for other classes to extend.
 */
package unnamed;

public abstract class BaseUnit {
}
