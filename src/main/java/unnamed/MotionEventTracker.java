/*
 * Wraps a list of pointer changes and an optional event source, and at construction snapshots the
 * classification, button state and meta state from the source's MotionEvent along with a derived
 * state code. When there is no event, those raw inputs fall back to 0, and the state is derived by
 * scanning the pointer changes instead. Only state can change afterwards, through setState.
 */
package unnamed;

import android.os.Build;
import android.view.MotionEvent;

import java.util.List;

public final class MotionEventTracker {
    public final List pointers;
    public final vq9 eventSource;
    public final int classification;
    public final int buttonState;
    public final int metaState;
    public int state;

    public MotionEventTracker(List list, vq9 eventSource) {
        int classificationValue;
        int meta;
        this.pointers = list;
        this.eventSource = eventSource;
        // MotionEvent.getClassification exists only from API 29, so older devices record 0.
        if (Build.VERSION.SDK_INT >= 29) {
            MotionEvent motionEvent = getMotionEvent();
            classificationValue = motionEvent != null ? motionEvent.getClassification() : 0;
        } else {
            classificationValue = 0;
        }
        this.classification = classificationValue;
        MotionEvent motionEvent2 = getMotionEvent();
        // Raw button bits go through qbg.a and raw meta bits through vcg.b before being stored.
        this.buttonState = qbg.a(motionEvent2 != null ? motionEvent2.getButtonState() : 0);
        MotionEvent motionEvent3 = getMotionEvent();
        if (motionEvent3 != null) {
            meta = motionEvent3.getMetaState();
        } else {
            meta = 0;
        }
        this.metaState = vcg.b(meta);
        // Depends on pointers and eventSource having been assigned at the top of the constructor.
        this.state = computeState();
    }

    public MotionEventTracker(List list) {
        this(list, null);
    }

    /**
     * Without an event, scans the pointers in list order and returns at the first one where sbg.d
     * holds (vbg.a.e()) or sbg.b holds (vbg.a.d()), testing d first for each pointer; an empty or
     * unmatched list yields vbg.a.c().
     */
    public final int computeState() {
        MotionEvent motionEvent = getMotionEvent();
        if (motionEvent == null) {
            List list = this.pointers;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                gcg pointerChange = (gcg) list.get(i);
                if (sbg.d(pointerChange)) {
                    return vbg.a.e();
                }
                if (sbg.b(pointerChange)) {
                    return vbg.a.d();
                }
            }
            return vbg.a.c();
        }
        // Action codes follow MotionEvent: DOWN and POINTER_DOWN (0, 5) share d(), UP and
        // POINTER_UP (1, 6) share e(), and MOVE and HOVER_MOVE (2, 7) share c(). SCROLL 8,
        // HOVER_ENTER 9 and HOVER_EXIT 10 each get their own code, and anything else, such as
        // CANCEL 3, gets g().
        switch (motionEvent.getActionMasked()) {
            case 0:
                return vbg.a.d();
            case 1:
                return vbg.a.e();
            case 2:
                return vbg.a.c();
            case 5:
                return vbg.a.d();
            case 6:
                return vbg.a.e();
            case 7:
                return vbg.a.c();
            case 8:
                return vbg.a.f();
            case 9:
                return vbg.a.a();
            case 10:
                return vbg.a.b();
            default:
                return vbg.a.g();
        }
    }

    public final int getButtonState() {
        return this.buttonState;
    }

    public final List getPointers() {
        return this.pointers;
    }

    public final int getClassification() {
        return this.classification;
    }

    public final vq9 getEventSource() {
        return this.eventSource;
    }

    /**
     * Returns null when no source was given, as with the list-only constructor; otherwise returns
     * whatever source.c() yields, which may itself be null.
     */
    public final MotionEvent getMotionEvent() {
        vq9 source = this.eventSource;
        if (source != null) {
            return source.c();
        }
        return null;
    }

    public final int getState() {
        return this.state;
    }

    public final void setState(int i) {
        this.state = i;
    }
}
