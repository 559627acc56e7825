/*
 * Holds one touch sample: a timestamp and a pointer list, both fixed at construction, and a
 * MotionEvent that setEvent can replace.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.List;

public final class TouchRecord {
    public final long timestamp;
    public final List pointers;
    /**
     * Unlike the other two fields, this one is not final, so the stored event can be swapped after
     * construction.
     */
    public MotionEvent event;

    public TouchRecord(long j, List pointers, MotionEvent event) {
        this.timestamp = j;
        this.pointers = pointers;
        this.event = event;
    }

    public final MotionEvent getEvent() {
        return this.event;
    }

    public final List getPointers() {
        return this.pointers;
    }

    public final void setEvent(MotionEvent motionEvent) {
        this.event = motionEvent;
    }
}
