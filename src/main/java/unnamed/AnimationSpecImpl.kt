/*
 * Holds an initial value, a duration in milliseconds and an optional easing, and builds a
 * VectorizedSpec from them after passing the easing through convertValue with the given converter.
 */
package unnamed

class AnimationSpecImpl(
    val initialValue: Float = 1f,
    val durationMillis: Float = 1500f,
    val easing: Any? = null
) : AnimationSpec {

    override fun toVectorized(converter: ValueConverter): VectorizedSpec =
        VectorizedSpec(initialValue, durationMillis, convertValue(converter, easing))

    /**
     * Equal only when all three fields match, which keeps it consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean =
        other is AnimationSpecImpl &&
            other.initialValue == initialValue &&
            other.durationMillis == durationMillis &&
            other.easing == easing

    override fun hashCode(): Int =
        ((easing?.hashCode() ?: 0) * 31 + initialValue.hashCode()) * 31 + durationMillis.hashCode()
}
