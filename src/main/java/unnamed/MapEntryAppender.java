/*
 * Appends map entries to an Appendable as key : value pairs, with the separator from
 * StringFormatter.separatorOf(kvFormat) between pairs. For entries a=1 and b=2 it writes the
 * formatted a, " : ", the formatted 1, the separator, then the same for b. An empty iterator
 * appends nothing and returns the appendable as given.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public abstract class MapEntryAppender {
    public static final Appendable appendEntries(Appendable appendable, Iterator entries, StringFormatter kvFormat, String separator) throws IOException {
        if (entries.hasNext()) {
            // The first entry is written outside the loop so the separator appears only between
            // entries, never before the first or after the last.
            Map.Entry entry = (Map.Entry) entries.next();
            appendable.append(StringFormatter.format(entry.getKey()));
            appendable.append(" : ");
            appendable.append(StringFormatter.format(entry.getValue()));
            while (entries.hasNext()) {
                appendable.append(StringFormatter.separatorOf(kvFormat));
                Map.Entry nextEntry = (Map.Entry) entries.next();
                appendable.append(StringFormatter.format(nextEntry.getKey()));
                appendable.append(" : ");
                appendable.append(StringFormatter.format(nextEntry.getValue()));
            }
        }
        return appendable;
    }
}
