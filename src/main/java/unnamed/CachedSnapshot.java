/*
 * State record holding a payload list and two counters. Records are copied under a shared snapshot
 * lock and spawned with new ids.
 */
package unnamed;

import kotlin.Unit;

public final class CachedSnapshot extends BaseStateRecord {
    public PayloadList payload;
    public int counterA;
    public int counterB;

    public CachedSnapshot(long id, PayloadList list) {
        super(id);
        this.payload = list;
    }

    public final PayloadList getPayload() {
        return this.payload;
    }

    public final void setPayload(PayloadList list) {
        this.payload = list;
    }

    public final int getCounterA() {
        return this.counterA;
    }

    public final void setCounterA(int counterA) {
        this.counterA = counterA;
    }

    public final int getCounterB() {
        return this.counterB;
    }

    public final void setCounterB(int counterB) {
        this.counterB = counterB;
    }

    /**
     * All three fields are copied inside the global snapshot lock, so no reader holding that lock
     * sees a half-copied record. The argument must be a CachedSnapshot, or the cast throws
     * ClassCastException.
     */
    @Override
    public void assign(BaseStateRecord baseStateRecord) {
        synchronized(SnapshotLocks.getLock()) {
            this.payload = ((CachedSnapshot)baseStateRecord).payload;
            this.counterA = ((CachedSnapshot)baseStateRecord).counterA;
            this.counterB = ((CachedSnapshot)baseStateRecord).counterB;
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * The new record shares this record's payload reference, but its counters start at zero rather
     * than being copied.
     */
    @Override
    public BaseStateRecord create(long id) {
        return (BaseStateRecord)(new CachedSnapshot(id, this.payload));
    }
}
