/*
 * Reads and updates a SnapshotStateSet's SetStateRecord chain using optimistic versioning. A
 * mutation reads the current version and ImmutableSet under `lock` and edits a builder copy
 * outside the lock. It commits only if the record's version is still the one it read, and retries
 * otherwise. `lock` guards those reads and the compare-and-increment in tryCommitRecord.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateSet

val lock = Any()

fun SnapshotStateSet<*>.currentVersion(): Int =
    (Snapshots.current(firstStateRecord as SetStateRecord) as SetStateRecord).version

fun SnapshotStateSet<*>.readableRecord(): SetStateRecord =
    Snapshots.readable(firstStateRecord as SetStateRecord, this) as SetStateRecord

// Applies the mutation to a copy of the current set and commits it, retrying when another writer won the race.
fun SnapshotStateSet<*>.tryMutateInnerState(
    function: (ImmutableSet.Builder) -> Boolean
): Boolean {
    while (true) {
        val version: Int
        val oldState: ImmutableSet?
        synchronized(lock) {
            val current = Snapshots.current(firstStateRecord as SetStateRecord) as SetStateRecord
            version = current.version
            oldState = current.state
        }
        val builder = oldState?.builder() ?: throw IllegalStateException("No set to mutate")
        // The function may run more than once when a commit loses the race, so it must tolerate
        // being repeated.
        val result = function(builder)
        val newState = builder.build()
        // An unchanged set skips both the commit and the write notification.
        if (newState != oldState) {
            val first = firstStateRecord as SetStateRecord
            val snapshot: SnapshotHandle
            val committed: Boolean
            synchronized(Snapshots.syncLock()) {
                snapshot = SnapshotHandle.current()
                committed = tryCommitRecord(
                    Snapshots.writableRecord(first, this, snapshot) as SetStateRecord,
                    version,
                    newState
                )
            }
            // Sent even when the commit failed, before the retry.
            Snapshots.notifyWrite(snapshot, this)
            if (!committed) continue
        }
        return result
    }
}

fun SnapshotStateSet<*>.createStateRecord(
    state: ImmutableSet
): StateRecord =
    SetStateRecord(Snapshots.currentSnapshot().id, state).apply {
        if (SnapshotHandle.isInSnapshot()) {
            next = SetStateRecord(SnapshotIds.fromInt(1), state)
        }
    }

fun tryCommitRecord(
    self: SetStateRecord,
    first: Int,
    newData: ImmutableSet,
): Boolean {
    synchronized(lock) {
        // For example, a mutation that read version 4 commits and bumps it to 5; a rival that also
        // read 4 then fails and retries.
        if (self.version == first) {
            self.state = newData
            self.version += 1
            return true
        }
        return false
    }
}
