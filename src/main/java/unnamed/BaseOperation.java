/*
 * Abstract subtype of AbstractOperation that adds no members.
 */
package unnamed;

public abstract class BaseOperation extends AbstractOperation {}
