@file:JvmName("ComposableLambdaKt")

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.ComposableLambda

val sentinel: Any = Any()

/**
 * Shifts [bits] into the three-bit group that belongs to [slot].
 */
fun slotBits(bits: Int, slot: Int): Int = bits shl (slot % 10 * 3 + 1)

fun createLambda(key: Int, tracked: Boolean, block: Any): ComposableLambda =
    ComposableLambdaImpl(key, tracked, block)

/**
 * For example, highSlotBit(12) = 2 shl 7 = 256. Slot numbers wrap every 10, so slots 2 and 12
 * share a group.
 */
fun highSlotBit(slot: Int): Int = slotBits(2, slot)

/**
 * Remembers a composable lambda for this call site and updates it with the latest [block].
 */
@Composable
fun rememberComposableLambda(
    key: Int,
    tracked: Boolean,
    block: Any,
): ComposableLambda {
    // One instance is kept per call site. Later key and tracked values are ignored, but update
    // gives it the newest block on every recomposition.
    val lambda = remember {
        ComposableLambdaImpl(key, tracked, block)
    }
    return lambda.apply {
        update(block)
    }
}

/**
 * A missing scope, or an invalid, equal or same-anchored scope, counts as equivalent.
 */
fun isSameOrEquivalent(x: RecomposeScope?, y: RecomposeScope?): Boolean {
    // A null x counts as equivalent to anything. A non-null x with a null y is not.
    if (x == null) {
        return true
    }
    if (x is RecomposeScopeImpl && y is RecomposeScopeImpl) {
        if (!x.valid || x == y || x.anchor == y.anchor) {
            return true
        }
    }
    return false
}

/**
 * For example, lowSlotBit(12) = 1 shl 7 = 128. The shift is at least 1, so bit 0 is never set.
 */
fun lowSlotBit(slot: Int): Int = slotBits(1, slot)
