/*
 * Empty abstract subclass of a0 that adds no members of its own.
 */
package unnamed;

import com.google.common.collect.a0;

public abstract class ImmutableListBase extends a0 {
}
