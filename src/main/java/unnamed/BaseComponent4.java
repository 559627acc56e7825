/*
 * Empty abstract base with no members; it must be subclassed to be instantiated.
 */
package unnamed;

public abstract class BaseComponent4 {}
