/*
 * Holds an integer counter clamped between 0 and an adjustable maximum and exposes it as a
 * scrollable state, so scroll gestures move the counter. Scroll deltas go through the delegate
 * into applyDelta, which rounds each float delta to whole steps and carries the leftover fraction
 * into the next call. Raising or lowering the maximum through setValue also pulls the counter down
 * when it sits above the new limit.
 */
package unnamed

import androidx.compose.runtime.snapshots.Snapshot

class CounterState(initial: Int) : ScrollState {

    private val current = IntValues.of(initial)
    private val minimum = IntValues.of(0)
    private val delta = IntValues.of(0)
    val history = InteractionSources.create()
    private var maximum = IntValues.of(Int.MAX_VALUE)
    /**
     * Every raw delta the delegate receives is handed to applyDelta along with this instance, so
     * all counter moves from scrolling go through the same rounding and clamping.
     */
    private val delegate = ScrollStates.create { applyDelta(this, it) }
    private val token = object {}
    /**
     * Sub-step part of earlier deltas not yet applied to the counter, added to the next delta so
     * small movements add up over time.
     */
    private var fractionalRemainder = 0f

    private val canIncrease: State<Boolean> =
        derive { getCurrent() < getMaximum() }

    private val canDecrease: State<Boolean> =
        derive { getCurrent() > 0 }

    /**
     * True while the counter is below the maximum.
     */
    override val canScrollBackward: Boolean
        get() = canIncrease.value

    /**
     * True while the counter is above 0.
     */
    override val canScrollForward: Boolean
        get() = canDecrease.value

    override val isScrollInProgress: Boolean
        get() = delegate.isScrollInProgress

    override fun dispatchRawDelta(delta: Float): Float {
        return delegate.dispatchRawDelta(delta)
    }

    override suspend fun scroll(
        scrollPriority: MutexPriority,
        block: suspend ScrollScope.() -> Unit
    ) {
        delegate.scroll(scrollPriority, block)
    }

    fun getCurrent(): Int {
        return current.intValue
    }

    fun getMaximum(): Int {
        return maximum.intValue
    }

    fun setDelta(i: Int) {
        delta.applyInt(i)
    }

    /**
     * Sets the upper limit; when current is above the new limit it is lowered to match, and the
     * finally block restores the snapshot's read observation even if that write throws.
     */
    fun setValue(i: Int) {
        maximum.applyInt(i)
        // clamp the current value without recording a state read
        val snapshot = Snapshot.currentThreadSnapshot()
        val readObserver = snapshot?.readObserver
        val nonObservable = Snapshot.makeCurrentNonObservable(snapshot)
        try {
            if (getCurrent() > i) {
                setCurrent(i)
            }
        } finally {
            Snapshot.restoreNonObservable(snapshot, nonObservable, readObserver)
        }
    }

    fun setCurrent(i: Int) {
        current.applyInt(i)
    }

    fun setMinimum(i: Int) {
        minimum.applyInt(i)
    }

    companion object {
        /**
         * Only the counter is saved, so a restored state starts again with the default maximum of
         * Int.MAX_VALUE and no carried fraction.
         */
        val saver = SaverProviders.of(
            save = { holder, state -> state.getCurrent() },
            restore = { CounterState(it) }
        )

        /**
         * Example: current 5, max 10, remainder 0, f 2.4 gives 7.4, moves 2 to 7, keeps 0.4 and
         * returns 2.4; at current 9 with f 3 the target clamps to 10, moves 1 and returns 1.
         */
        private fun applyDelta(counterState: CounterState, f: Float): Float {
            var rawValue = counterState.getCurrent() + f + counterState.fractionalRemainder
            val coerced = rawValue.coerceIn(0f, counterState.getMaximum().toFloat())
            val isExact = rawValue == coerced
            rawValue = coerced - counterState.getCurrent().toFloat()
            val rounded = Math.round(rawValue)
            counterState.setCurrent(counterState.getCurrent() + rounded)
            counterState.fractionalRemainder = rawValue - rounded.toFloat()
            // Within range the whole requested delta counts as consumed; when clamped, the
            // distance actually covered is returned so the caller sees the edge.
            return if (isExact) f else rawValue
        }
    }
}
