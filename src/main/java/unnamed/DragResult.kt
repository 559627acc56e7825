/*
 * Models the outcome of a drag step as a closed set: two stateless singletons, Continue and
 * Cancel, plus three classes carrying a DragEffect, a DragAbortReason or both. The three classes
 * define equality by their fields, so two separately built results with the same effect and reason
 * compare equal and hash alike.
 */
package unnamed

sealed class DragResult {
    object Continue : DragResult()

    object Cancel : DragResult()

    /**
     * Carries the effect to show while waiting for the user to act.
     */
    class WaitUserAction(
        val effect: DragEffect
    ) : DragResult() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WaitUserAction) return false

            if (effect != other.effect) return false

            return true
        }

        override fun hashCode(): Int {
            return effect.hashCode()
        }

        override fun toString(): String {
            return "WaitUserAction(effect=$effect)"
        }
    }

    /**
     * Combines an effect with the reason for aborting.
     */
    class AbortWithEffect(
        val effect: DragEffect,
        val reason: DragAbortReason
    ) : DragResult() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AbortWithEffect) return false

            if (effect != other.effect) return false
            if (reason != other.reason) return false

            return true
        }

        override fun hashCode(): Int {
            var result = effect.hashCode()
            // The field hashes are mixed with the usual multiplier of 31, so swapping two
            // equal-hashing values between fields still changes the result.
            result = 31 * result + reason.hashCode()
            return result
        }

        override fun toString(): String {
            return "AbortWithEffect(effect=$effect, reason=$reason)"
        }
    }

    /**
     * Carries only the abort reason, with no effect.
     */
    class Abort(val reason: DragAbortReason) : DragResult() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Abort) return false

            if (reason != other.reason) return false

            return true
        }

        override fun hashCode(): Int {
            return reason.hashCode()
        }

        override fun toString(): String {
            return "Abort(reason=$reason)"
        }
    }
}
