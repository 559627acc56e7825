/*
 * Predicate that tests a property value against a match; resolveDefault returns null unless an
 * implementer overrides it.
 */
package unnamed;

public interface ValueMatcher {

    public boolean matches(Object currentPropertyValue, Object match);

    default Object resolveDefault(Object currentPropertyValue, Object match, Object def) {
        return null;
    }
}
