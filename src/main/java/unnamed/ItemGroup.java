/*
 * Immutable holder of a group's name, label, summary and item list; the list reference is kept as
 * passed in, and getItems returns that same list, so changes made to it show through.
 */
package unnamed;

import java.util.List;

public final class ItemGroup {
    public final String name;
    public final String label;
    public final String summary;
    public final List items;

    public ItemGroup(String name, String label, String summary, List items) {
        this.name = name;
        this.label = label;
        this.summary = summary;
        this.items = items;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getName() {
        return this.name;
    }

    public final List getItems() {
        return this.items;
    }

    public final String getLabel() {
        return this.label;
    }
}
