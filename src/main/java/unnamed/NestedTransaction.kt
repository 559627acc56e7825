/*
 * Commits a child mutable snapshot into its parent. Construction registers it with the parent
 * through addNested. tryCommit fails if the parent is disposed or applied. Otherwise it applies
 * this snapshot's modified set against the parent's id and invalid set, moves the modifications
 * into the parent, and hands its id and observer bookkeeping over. After a successful commit or a
 * cancel, registerWithParent adds it to the parent's children at most once.
 */
package unnamed

internal class NestedTransaction(
    id: Long,
    invalid: BitSet,
    readObserver: ((Any) -> Unit)?,
    writeObserver: ((Any) -> Unit)?,
    private val parent: MutableSnapshotBase
) : MutableSnapshotBase(id, invalid, readObserver, writeObserver) {
    init {
        parent.addNested(this)
    }

    private var scheduled = false

    override fun tryCommit(): Action {
        if (parent.isDisposed || parent.isApplied) {
            // the parent is disposed or already applied
            return Action.Failure(this)
        }

        // Captured before the lock. If the set is handed to the parent below, this.modified
        // becomes null, but this local still feeds notifyChanged.
        val modified = this.modified
        val previousId = currentId
        // Merges are computed outside the lock against the parent's current id and invalid set.
        // The value is null when nothing was modified.
        val optimisticMerges =
            modified?.let { optimisticMerges(parent.currentId, this, parent.invalid) }
        synchronized(sync) {
            current = this
            if (modified == null || modified.size() == 0) {
                invalidateSelf()
            } else {
                val applyResult =
                    applyUnsafe(
                        parent.currentId,
                        modified,
                        optimisticMerges,
                        parent.invalid
                    )
                // Any result other than Action.None returns at once, leaving the parent's modified
                // set and ids untouched.
                if (applyResult != Action.None) {
                    return applyResult
                }
                val parentParentModified = parent.modified
                // If the parent already holds modifications, these are merged in. Otherwise the
                // parent takes the whole set and this snapshot drops its reference.
                if (parentParentModified != null) {
                    parentParentModified.mergeFrom(modified)
                } else {
                    parent.modified = modified
                    this.modified = null
                }
            }

            if (parent.currentId < previousId) {
                parent.resetReadObservers()
            }

            // The parent marks this snapshot's id as invalid and clears every id in previousIds
            // from its invalid set. It then adopts this snapshot's id, read observers, previousIds
            // and pinned snapshots.
            parent.invalid = parent.invalid.set(previousId).andNot(previousIds)
            parent.currentId = previousId
            parent.readObservers = readObservers
            parent.previousIds = previousIds
            parent.pinnedSnapshots = pinnedSnapshots
        }

        notifyApplied(true)

        registerWithParent()

        notifyChanged(this, modified)

        return Action.None
    }

    fun registerWithParent() {
        // The flag makes addChild run at most once per instance, however often this is reached.
        if (scheduled) return
        scheduled = true
        parent.addChild(this)
    }

    override fun cancel() {
        // An already applied snapshot ignores cancel. Otherwise it cancels and still registers
        // with the parent.
        if (!isApplied) {
            super.cancel()
            registerWithParent()
        }
    }
}
