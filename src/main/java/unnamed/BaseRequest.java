/*
 * Empty abstract base class with no members, a common supertype.
 */
package unnamed;

public abstract class BaseRequest {
}
