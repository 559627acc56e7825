/*
 * Indexes a media stream as chunks held in parallel arrays: size, byte offset, duration and start
 * time per chunk, all matched by position. A seek looks up the chunk for the requested time and
 * returns either that chunk's start point or a pair of neighbouring chunk starts around the time.
 * The total duration is fixed when the index is built.
 */
package unnamed;

import java.util.Arrays;

public final class ChunkIndex implements SeekTimeTarget {
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durationsUs;
    public final long[] timesUs;
    public final int length;
    public final long durationUs;

    public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;

        // The chunk count comes from sizes alone, so the other three arrays are expected to have
        // at least this many entries.
        int length = sizes.length;
        this.length = length;

        if (length > 0) {
            // Total duration is the last chunk's start plus its duration; for start times {0,
            // 2000000} and durations {2000000, 1500000}, this gives 3500000.
            this.durationUs = durationsUs[length - 1] + timesUs[length - 1];
        } else {
            this.durationUs = 0;
        }
    }

    public int getChunkIndex(long timeUs) {
        // The index comes from a binary search over the chunk start times, which therefore must be
        // in ascending order.
        return SearchUtil.binarySearchFloor(timesUs, timeUs, true, true);
    }

    @Override
    public SeekTimeTarget.SeekPoints getSeekPoints(long timeUs) {
        int chunkIndex = getChunkIndex(timeUs);
        SeekPoint earliestSeekPoint =
                new SeekPoint(timesUs[chunkIndex], offsets[chunkIndex]);

        // One point is enough when the found chunk starts at or after the requested time, or when
        // there is no later chunk to pair it with.
        if (earliestSeekPoint.timeUs >= timeUs || chunkIndex == length - 1) {
            return new SeekTimeTarget.SeekPoints(earliestSeekPoint);
        } else {
            // With start times {0, 2000, 4000}, a request for 3000 that resolves to index 1
            // returns the points at 2000 and 4000, which bracket the requested time.
            SeekPoint laterSeekPoint =
                    new SeekPoint(timesUs[chunkIndex + 1], offsets[chunkIndex + 1]);
            return new SeekTimeTarget.SeekPoints(earliestSeekPoint, laterSeekPoint);
        }
    }

    @Override
    public boolean isSeekable() {
        // Seeking is reported as supported for any index, with no check on whether it holds
        // chunks.
        return true;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public String toString() {
        return "ChunkIndex(" +
                "length=" + length + ", " +
                "sizes=" + Arrays.toString(sizes) + ", " +
                "offsets=" + Arrays.toString(offsets) + ", " +
                "timeUs=" + Arrays.toString(timesUs) + ", " +
                "durationsUs=" + Arrays.toString(durationsUs) + ")";
    }
}
