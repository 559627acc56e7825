/*
 * Counts shared copies in a volatile int that a field updater changes atomically. acquire adds
 * one, and release removes one, reporting whether a shared copy was released.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class SharedReferenceCounter : ReferenceCounter() {

    // Shared copies count; looked up by name by copiesUpdater.
    @Volatile
    private var a: Int = 0

    override fun acquire() {
        copiesUpdater.incrementAndGet(this)
    }

    override fun release(): Boolean {
        // Releasing at zero changes nothing and returns false. For example, a=0 returns false,
        // while a=1 is decremented to 0 and returns true.
        if (a == 0) return false
        val copies = copiesUpdater.decrementAndGet(this)
        if (copies >= 0) return true
        // If another release reached zero after the check, the count is now -1. It is restored to
        // 0 and false is returned, and lower values throw.
        if (copies == -1) {
            a = 0 // reference counts must always be 0 or greater.
            return false
        }
        throw IllegalStateException("Shared copies count is negative: ${copies + 1}")
    }

    override val isShared: Boolean
        get() = a > 0

    companion object {
        /**
         * The updater finds the field by the name "a", so renaming that field breaks this lookup.
         */
        private val copiesUpdater = AtomicIntegerFieldUpdater.newUpdater(
            SharedReferenceCounter::class.java,
            "a"
        )
    }
}
