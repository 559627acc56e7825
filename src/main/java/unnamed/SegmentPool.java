/*
 * Pools okio Segments of one fixed size behind this object's monitor. The first availableCount
 * entries of segments form a stack of free segments, and borrowedCount counts segments handed out.
 * getHead pops a free segment or allocates a new one. setHead and addNode push segments back and
 * wake waiters with notifyAll. reset trims the free stack down toward a count derived from
 * targetSize, keeping segments backed by the shared preallocated array. setTargetSize and clear
 * call reset when the target shrinks.
 */
package unnamed;

import java.util.Arrays;
import okio.Segment;

public final class SegmentPool implements Cursor2 {
    public final int segmentSize;
    public final boolean trimOnClear;
    /**
     * Bytes the pool aims to keep. Only a decrease triggers trimming.
     */
    public int targetSize;
    public int availableCount;
    public int borrowedCount;
    /**
     * Stack of free segments in slots 0..availableCount-1. Getting grows the array so that each
     * borrowed segment has a slot when it is pushed back.
     */
    public Segment[] segments;
    public final byte[] sharedData;

    public SegmentPool(boolean trimOnClear, int segmentSize) {
        this(trimOnClear, segmentSize, 0);
    }

    public SegmentPool(boolean trimOnClear, int segmentSize, int poolSize) {
        Assertions.checkArgument(segmentSize > 0);
        Assertions.checkArgument(poolSize >= 0);
        this.trimOnClear = trimOnClear;
        this.segmentSize = segmentSize;
        this.availableCount = poolSize;
        // Slots beyond the preallocated segments leave room for segments created on demand.
        this.segments = new Segment[poolSize + 100];
        if (poolSize > 0) {
            // One backing array serves all preallocated segments, with segment i at offset i *
            // segmentSize. For example, 3 segments of 64 bytes share 192 bytes at offsets 0, 64
            // and 128.
            this.sharedData = new byte[poolSize * segmentSize];
            for (int i = 0; i < poolSize; i++) {
                this.segments[i] = new Segment(this.sharedData, i * segmentSize);
            }
            return;
        }
        this.sharedData = null;
    }

    @Override // unnamed.Cursor2
    public synchronized Segment getHead() {
        Segment segmentP;
        this.borrowedCount++;
        int available = this.availableCount;
        if (available > 0) {
            Segment[] segmentArr = this.segments;
            // Pops the top free segment and clears its slot so the stack holds no stale reference.
            int i = available - 1;
            this.availableCount = i;
            segmentP = (Segment) Assertions.checkNotNull(segmentArr[i]);
            this.segments[this.availableCount] = null;
        } else {
            // With no free segment, a new one gets its own array at offset 0.
            segmentP = new Segment(new byte[this.segmentSize], 0);
            int i2 = this.borrowedCount;
            Segment[] segmentArr2 = this.segments;
            // Doubling when borrowedCount exceeds the array length keeps room for every return.
            // For example, length 100 and 101 borrowed give 200 slots.
            if (i2 > segmentArr2.length) {
                this.segments = Arrays.copyOf(segmentArr2, segmentArr2.length * 2);
            }
        }
        return segmentP;
    }

    @Override // unnamed.Cursor2
    public synchronized void setHead(Segment segment1) {
        Segment[] segmentArr = this.segments;
        int i = this.availableCount;
        this.availableCount = i + 1;
        // Writes without a bounds check and relies on the growth done in getHead.
        segmentArr[i] = segment1;
        this.borrowedCount--;
        notifyAll();
    }


    @Override // unnamed.Cursor2
    public synchronized void addNode(Cursor2.Node node) {
        // Each node in the chain returns one segment, and borrowedCount drops once per node.
        while (node != null) {
            Segment[] segmentArr = this.segments;
            int i = this.availableCount;
            this.availableCount = i + 1;
            segmentArr[i] = node.getValue();
            this.borrowedCount--;
            node = node.next();
        }
        notifyAll();
    }


    @Override // unnamed.Cursor2
    public synchronized void reset() {
        // Segments to keep: ceilDivide(targetSize, segmentSize) minus the borrowed count, floored
        // at 0. For example, if ceilDivide gives 4 with 1 borrowed, 3 are kept.
        int iMax = Math.max(0, Base64Codec.ceilDivide(this.targetSize, this.segmentSize) - this.borrowedCount);
        if (iMax >= this.availableCount) {
            return;
        }
        if (this.sharedData != null) {
            int start = 0;
            int end = this.availableCount - 1;
            // Moves segments backed by the shared block to the front so they are kept
            while (start <= end) {
                Segment segment = (Segment) Assertions.checkNotNull(this.segments[start]);
                if (segment.data == this.sharedData) {
                    start++;
                    continue;
                }
                // Two-pointer partition: a non-shared segment at start is swapped with a shared
                // one at end, so every shared segment ends up before index start.
                Segment segment2 = (Segment) Assertions.checkNotNull(this.segments[end]);
                if (segment2.data != this.sharedData) {
                    end--;
                    continue;
                }
                Segment[] segmentArr = this.segments;
                segmentArr[start] = segment2;
                segmentArr[end] = segment;
                end--;
                start++;
            }
            // The kept count never falls below the number of shared segments, so the shared
            // array's segments are not dropped.
            iMax = Math.max(iMax, start);
            if (iMax >= this.availableCount) {
                return;
            }
        }
        // Clearing the dropped slots releases those segments from the pool.
        Arrays.fill(this.segments, iMax, this.availableCount, null);
        this.availableCount = iMax;
    }

    @Override // unnamed.Cursor2
    public int size() {
        return this.segmentSize;
    }

    public synchronized void setTargetSize(int targetSize) {
        int i = this.targetSize;
        this.targetSize = targetSize;
        if (targetSize < i) {
            reset();
        }
    }

    public synchronized void clear() {
        // With trimOnClear false this does nothing; otherwise a target of 0 trims the free stack
        // as far as borrowed and shared segments allow.
        if (this.trimOnClear) {
            setTargetSize(0);
        }
    }
}
