/*
 * Sealed hierarchy with two singleton states, each holding a seed and a state computed once from
 * it: 101 for pending, 84 for empty.
 */
package com.zalmeza.android.fpjs_pro_internal

sealed class CollectionState {

    object PendingState : CollectionState() {
        @JvmField
        var seed = 0
        @JvmField
        var state = (seed + 101) % 128
    }

    object EmptyState : CollectionState() {
        @JvmField
        var seed = 1
        @JvmField
        var state = ((seed and 0x53) + (seed or 0x53)) % 128
    }
}
