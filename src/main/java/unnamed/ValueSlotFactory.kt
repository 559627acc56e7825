package unnamed

abstract class ValueSlotFactory(function: () -> Any?) : j04(function) {

    // Reuses the previous holder while it still fits the provided value; otherwise builds a new one.
    override fun b(stateStoreEvent: myg, value: yfm?): yfm {
        var reused: yfm? = null
        if (value is fj6) {
            // An fj6 is reused only when i() holds, and its held value is updated in place to d().
            if (stateStoreEvent.i()) {
                reused = value
                value.b().value = stateStoreEvent.d()
            }
        } else if (value is muj) {
            // A muj is reused only while d() still equals its stored value.
            if (stateStoreEvent.j() && stateStoreEvent.d() == value.b()) {
                reused = value
            }
        } else if (value is k14) {
            // A k14 is reused only for the identical c() instance, not an equal one.
            if (stateStoreEvent.c() === value.b()) {
                reused = value
            }
        }
        return reused ?: createEntry(stateStoreEvent)
    }

    /** Looks up the value associated with the given key. */
    fun lookup(key: Any?): myg = findSlot(key)

    /** Like [lookup], but returns the entry mapped through h(). */
    fun lookupDetached(key: Any?): myg = findSlot(key).h()

    fun createEntry(stateStoreEvent: myg): yfm {
        // Checks run in order i(), c(), f(), and whichever matches first decides the holder type.
        return if (stateStoreEvent.i()) {
            var value = stateStoreEvent.f()
            // A null f() is filled by p5j.e, using p5j.k() when no policy is given.
            if (value == null) {
                val policy = stateStoreEvent.e()
                value = p5j.e(stateStoreEvent.g(), policy ?: p5j.k())
            }
            fj6(value)
        } else if (stateStoreEvent.c() != null) {
            k14(stateStoreEvent.c())
        } else if (stateStoreEvent.f() != null) {
            fj6(stateStoreEvent.f())
        } else {
            muj(stateStoreEvent.d())
        }
    }

    abstract fun findSlot(key: Any?): myg

}
