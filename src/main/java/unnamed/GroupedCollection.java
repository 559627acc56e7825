/*
 * Raw collection that also exposes a set of keys through keySet.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface GroupedCollection extends Collection {
    Set keySet();
}
