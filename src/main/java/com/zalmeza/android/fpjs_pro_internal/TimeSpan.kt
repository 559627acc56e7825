package com.zalmeza.android.fpjs_pro_internal

import unnamed.Clock

/**
 * A span of time between two instants.
 *
 * @property startMillis Start time
 * @property endMillis End time
 */
internal class TimeSpan private constructor(
    val startMillis: Long?,
    val endMillis: Long?
) {
    /**
     * @return Difference between [endMillis] and current time in milliseconds as [Long] or null if [endMillis]
     * or the current time is null
     */
    fun remainingMillis(): Long? {
        // The result is null when the end or the clock is null, and negative once the end has
        // passed.
        return endMillis?.let { end -> currentElapsed()?.let { end - it } }
    }

    companion object {
        /**
         * Create a time span from now until the given offset.
         *
         * @param relativeEndOffsetMillis Milliseconds offset from now
         */
        fun fromOffset(relativeEndOffsetMillis: Int?): TimeSpan {
            val now = currentElapsed()
            return create(relativeEndOffsetMillis?.toLong(), now)
        }

        /**
         * @return Current time reported by [Clock]
         */
        fun currentElapsed(): Long? {
            return Clock.now()
        }

        fun create(addend: Long?, augend: Long?): TimeSpan {
            // The end is start plus offset. Now 1000 with offset 250 gives 1000 to 1250, and a
            // null offset or null clock gives a null end.
            return TimeSpan(
                augend,
                addend?.let { augend?.plus(it) }
            )
        }
    }
}
