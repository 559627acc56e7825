/*
 * Abstract collector whose collect adds nothing; priority starts at the default.
 */
package unnamed;

import java.util.HashSet;

public abstract class SetBasedFilter extends SetCollector {
    public int priority = SetCollector.DEFAULT_PRIORITY;

    @Override
    public void collect(HashSet targets) {
    }
}
