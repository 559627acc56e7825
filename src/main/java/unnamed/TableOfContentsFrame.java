/*
 * ID3 table-of-contents frame, tagged with the id CTOC, that holds an element id, ordered and
 * top-level flags, child element ids and nested sub-frames.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class TableOfContentsFrame extends Id3Frame {
    public final String elementId;
    public final boolean isOrdered;
    public final boolean isTopLevel;
    public final String[] childElementIds;
    public final Id3Frame[] subFrames;

    public TableOfContentsFrame(String elementId, boolean isOrdered, boolean isTopLevel, String[] childElementIds, Id3Frame[] subFrames) {
        super("CTOC");
        this.elementId = elementId;
        this.isOrdered = isOrdered;
        this.isTopLevel = isTopLevel;
        this.childElementIds = childElementIds;
        this.subFrames = subFrames;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TableOfContentsFrame that = (TableOfContentsFrame) o;
        // Arrays are compared element by element with Arrays.equals, so two frames built from
        // separate but equal arrays are equal.
        return isOrdered == that.isOrdered && isTopLevel == that.isTopLevel && Objects.equals(elementId, that.elementId) && Arrays.equals(childElementIds, that.childElementIds) && Arrays.equals(subFrames, that.subFrames);
    }

    @Override
    public int hashCode() {
        // Hashes only the element id and the two flags and leaves out the arrays; equal frames
        // always share these fields, so the hash agrees with equals.
        int result = 17;
        result = 31 * result + (isOrdered ? 1 : 0);
        result = 31 * result + (isTopLevel ? 1 : 0);
        result = 31 * result + (elementId != null ? elementId.hashCode() : 0);
        return result;
    }
}
