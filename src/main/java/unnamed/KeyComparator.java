/*
 * Orders Map entries by their keys, using a wrapped key comparator.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;
import java.util.Objects;

public final class KeyComparator implements Comparator {

    public final Comparator comparator;

    public KeyComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    public final int compare(Object obj, Object obj2) {
        Map.Entry entry = (Map.Entry) obj;
        Map.Entry entry2 = (Map.Entry) obj2;
        // Null entries fail here with NullPointerException, and non-entry arguments fail earlier
        // on the cast; values never take part in the ordering.
        Objects.requireNonNull(entry);
        Objects.requireNonNull(entry2);
        return this.comparator.compare(entry.getKey(), entry2.getKey());
    }
}
