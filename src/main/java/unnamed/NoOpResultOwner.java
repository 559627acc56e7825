/*
 * Final ResultOwner implementation that declares no members of its own.
 */
package unnamed;

public final class NoOpResultOwner implements ResultOwner {
}
