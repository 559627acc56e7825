/*
 * Adapts a ChunkIndex into an explicit media3 segment index. Segment i's start time, duration,
 * byte offset and size come straight from the table's parallel arrays. timeOffsetUs is subtracted
 * when reporting times and added back when looking up by time, so callers work in shifted time
 * while the table keeps its own times. Counts ignore the period and time arguments, and numbering
 * starts at 0.
 */
package unnamed;

import androidx.media3.common.C;

public final class SegmentIndex implements SegmentIndexSource {

    public final ChunkIndex table;
    public final long timeOffsetUs;

    public SegmentIndex(ChunkIndex table, long timeOffsetUs) {
        this.table = table;
        this.timeOffsetUs = timeOffsetUs;
    }

    @Override
    public boolean isExplicit() {
        return true;
    }

    @Override
    public long getSegmentCount(long periodDurationUs) {
        // Every count method returns the full table length, because all segments are listed
        // explicitly.
        return table.length;
    }

    @Override
    public long getFirstSegment(long periodDurationUs, long nowUnixTimeUs) {
        return 0;
    }

    @Override
    public long getFirstIndex() {
        return 0;
    }

    @Override
    public long getSegmentCountForRange(long startTimeUs, long endTimeUs) {
        return table.length;
    }

    @Override
    public long getTimeUs(long index) {
        // With timesUs[2] = 5000000 and timeOffsetUs 1000000, segment 2 is reported at 4000000. An
        // index outside the arrays throws ArrayIndexOutOfBoundsException.
        return table.timesUs[(int) index] - timeOffsetUs;
    }

    @Override
    public long getDurationUs(long index, long periodDurationUs) {
        return table.durationsUs[(int) index];
    }

    @Override
    public long getTimeUnset(long periodDurationUs, long nowUnixTimeUs) {
        return C.TIME_UNSET;
    }

    @Override
    public RangedUri getSegment(long index) {
        // The RangedUri carries no reference string, only the chunk's byte offset and length.
        return new RangedUri(null, table.offsets[(int) index], table.sizes[(int) index]);
    }

    @Override
    public long getIndexForTime(long timeUs, long periodDurationUs) {
        // The offset is added back, so a query for 4000000 looks up 5000000 in the table, which
        // reverses getTimeUs.
        return table.getChunkIndex(timeUs + timeOffsetUs);
    }
}
