/*
 * Supplies total data-partition bytes for the helper called from StorageMemoryInfo.dispatch. It
 * calls dispatch again with keys that select the StatFs branch, then reads totalBytes.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.StatFs

internal class TotalBytesSupplier(
    private val owner: StorageMemoryInfo,
) : () -> Long {

    /**
     * Only betaSlot is written here; from betaSlot2 = 1 the sums are 28 and 104, so the parity
     * check passes.
     */
    override fun invoke(): Long {
        val current = betaSlot2
        betaSlot = ((current xor 0x1B) + ((current and 0x1B) shl 1)).rem(128)
        val total = getTotalBytes2()
        val next = betaSlot2
        val mixed = (next and 0x67) + (next or 0x67)
        betaSlot = mixed.rem(128)
        if (mixed.rem(2) != 0) throw NullPointerException()
        return total
    }

    fun getTotalBytes2(): Long {
        val current = betaSlot2
        betaSlot = ((current and 0x3D) + (current or 0x3D)).rem(128)
        val args = arrayOf<Any?>(owner)
        val first = PredicateSeeds.Source.next()
        val second = PredicateSeeds.Source.next()
        // The StatFs cast relies on dispatch returning dataStatsOf(args) for these keys; seeds are
        // drawn in the same order as in getTotalStorageBytes.
        val total = (StorageMemoryInfo.dispatch(args, PredicateSeeds.Source.next(), 1688170046, PredicateSeeds.Source.next(), second, -1688170046, first) as StatFs).totalBytes
        val next = betaSlot2
        val mixed = (next and 0x67) + (next or 0x67)
        betaSlot = mixed.rem(128)
        if (mixed.rem(2) != 0) throw NullPointerException()
        return total
    }

    companion object {

        @JvmField
        var betaSlot = 0

        @JvmField
        var betaSlot2 = 1
    }
}
