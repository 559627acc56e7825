/*
 * Both methods do the same replacement. The first target list receives the third argument and the
 * second target receives the fourth, and an empty or null third argument empties both targets.
 */
package unnamed;

import java.util.List;

/**
 * Replaces the contents of two lists with the contents of two source lists.
 */
public abstract class ListCopyUtils {
    public static final void copyLists(List rowGroups, List columnGroups,
            List columnHeadersGroups, List rowHeaderGroups) {
        // Forwards directly, with arguments in the same order.
        replaceLists(rowGroups, columnGroups, columnHeadersGroups, rowHeaderGroups);
    }

    public static final void replaceLists(List rowGroups, List columnGroups,
            List columnHeadersGroups, List rowHeaderGroups) {
        // Both targets are cleared here even when rowHeaderGroups has elements.
        if (columnHeadersGroups == null || columnHeadersGroups.isEmpty()) {
            rowGroups.clear();
            columnGroups.clear();
            return;
        }
        rowGroups.clear();
        rowGroups.addAll(columnHeadersGroups);
        columnGroups.clear();
        // When rowHeaderGroups is null or empty, columnGroups is left cleared.
        if (rowHeaderGroups != null && !rowHeaderGroups.isEmpty()) {
            columnGroups.addAll(rowHeaderGroups);
        }
    }
}
