/*
 * Serializable interface holding the wildcard marker strings "*" and "+" as constants.
 */
package unnamed;

import java.io.Serializable;

public interface WildcardMarkers extends Serializable {
    public static final String ANY_MARKER = "*";
    public static final String ANY_NON_NULL_MARKER = "+";
}
