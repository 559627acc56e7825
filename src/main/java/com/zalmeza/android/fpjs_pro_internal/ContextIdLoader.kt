/*
 * Produces an id by taking a helper and a context from the owning ContextIdSource and asking the
 * helper for the id, but only while Availability reports true; otherwise UnavailableException is
 * thrown. invoke wraps loadContextId, and both advance the companion tick/tock counters by fixed
 * additions modulo 128.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class ContextIdLoader(private val owner: ContextIdSource) : Function0<String> {
    override operator fun invoke(): String {
        val seed = tock
        tick = (((seed or 0x53) shl 1) - (seed xor 0x53)) % 128
        val id = loadContextId()
        val next = tock
        val step = ((next or 0xd) shl 1) - (next xor 0xd)
        tick = step % 128
        if (step % 2 != 0) throw NullPointerException()
        return id
    }

    fun loadContextId(): String {
        val seed = tick
        // Equal to seed + 0x39; after a first invoke sets tick to 84, step is 141 and tock becomes
        // 13, so the odd path runs.
        val step = (seed xor 0x39) + ((seed and 0x39) shl 1)
        tock = step % 128
        if (step % 2 == 0) {
            ContextIdSource.getHelper(owner)
            ContextIdSource.getContext(owner)
            Availability.isAvailable()
            throw NullPointerException()
        }
        val helper = ContextIdSource.getHelper(owner)
        val context = ContextIdSource.getContext(owner)
        if (!Availability.isAvailable()) {
            throw UnavailableException()
        }
        val id = helper.getId(context)
        val next = tick + 9
        tock = next % 128
        if (next % 2 == 0) throw NullPointerException()
        return id
    }

    companion object {
        @JvmField var tick = 0
        @JvmField var tock = 1
    }
}
