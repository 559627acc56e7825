/*
 * Contract for a single getListeners method that returns a raw Set.
 */
package unnamed;

import java.util.Set;

public interface ListenerSetProvider {
    Set getListeners();
}
