/*
 * Defines fixed integer sentinel objects for zero and for minus one through minus four, each with
 * type-based equality and its own constant hash and string form. A companion reports the runtime's
 * total memory, reading it once per fixed number of calls and caching it in between.
 */
package com.zalmeza.android.fpjs_pro_internal

internal sealed class Sentinel(open val value: Int) {
    object ZeroSentinel : Sentinel(0) {
        override fun equals(other: Any?): Boolean = this === other || other is ZeroSentinel

        override fun hashCode(): Int = 1760430767

        override fun toString(): String = "D8871"
    }
    /**
     * Grouping the negative codes under one sealed parent lets a when over NegativeSentinel cover
     * exactly these four.
     */
    sealed class NegativeSentinel(override val value: Int) : Sentinel(value) {

    object MinusOne : Sentinel.NegativeSentinel(-1) {
        override fun equals(other: Any?): Boolean = this === other || other is MinusOne

        override fun hashCode(): Int = -857063736

        override fun toString(): String = "D8871"
    }

    object MinusTwo : Sentinel.NegativeSentinel(-2) {
        override fun equals(other: Any?): Boolean = this === other || other is MinusTwo

        override fun hashCode(): Int = 988138177

        override fun toString(): String = "component5"
    }

    object MinusThree : Sentinel.NegativeSentinel(-3) {
        override fun equals(other: Any?): Boolean = this === other || other is MinusThree

        override fun hashCode(): Int = 988138178

        override fun toString(): String = "setPivotYN16904"
    }

    object MinusFour : Sentinel.NegativeSentinel(-4) {
        override fun equals(other: Any?): Boolean = this === other || other is MinusFour

        override fun hashCode(): Int = 988138179

        override fun toString(): String = "vD14832N6715"
    }
    }

    companion object {
        private var memoryCallCount: Int = 0
        private var cachedTotalMemory: Int = 0

        // Re-reads the runtime's total memory only once every 8987373 calls.
        fun totalMemory(): Int {
            // The counter starts at 0, so the first call reads memory; calls 2 through 8987373
            // return the cached value, and call 8987374 reads it again.
            if (memoryCallCount++ % 8987373 != 0) return cachedTotalMemory
            cachedTotalMemory = Runtime.getRuntime().totalMemory().toInt()
            return cachedTotalMemory
        }
    }
}
