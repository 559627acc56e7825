/*
 * Binary search over an ItemVector of segments sorted by start index.
 */
package unnamed;

public abstract class SegmentIndexSearch {
    public static final int findIndex(ItemVector itemVector, int index) {
        return binarySearch(itemVector, index);
    }

    // Finds the segment whose start index is the greatest one not above the given index.
    public static final int binarySearch(ItemVector itemVector, int index) {
        // Example with starts 0, 10, 20 and index 15: mid 1 has start 10, so low moves to 2, and
        // since 15 is below 20, 1 is returned. An empty vector skips the loop and returns 0.
        int high = itemVector.getSize() - 1;
        int low = 0;
        while (low < high) {
            int mid = (high - low) / 2 + low;
            int start = ((SegmentList.Segment) itemVector.content[mid]).getStartIndex();
            if (start == index) {
                return mid;
            }
            if (start >= index) {
                high = mid - 1;
                continue;
            }
            low = mid + 1;
            if (index < ((SegmentList.Segment) itemVector.content[low]).getStartIndex()) {
                return mid;
            }
        }
        return low;
    }
}
