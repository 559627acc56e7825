package unnamed

/**
 * Current state of an animation: its value, velocity vector, running flag
 * and the frame timestamps in nanos.
 *
 * @param typeConverter converts between the value and its vector form
 * @param initialValue the initial value of the state
 * @param initialVelocityVector the initial velocity, null by default
 * @param lastFrameTimeNanos the last frame time the state was updated with, in nanos
 * @param finishedTimeNanos the frame time when the animation finished, in nanos
 * @param isRunning whether the animation is currently running
 */
class AnimationState2<T, V : MotionVector> internal constructor(
    val typeConverter: ValueVectorConverter<T, V>,
    initialValue: T,
    initialVelocityVector: V? = null,
    lastFrameTimeNanos: Long = Long.MIN_VALUE,
    finishedTimeNanos: Long = Long.MIN_VALUE,
    isRunning: Boolean = false
) : ValueHolder<T> {

    /**
     * The value lives in a state holder. Only setValue, which is internal, can change it.
     */
    private val valueState = newMutableState(initialValue)

    internal var velocityVector: V =
        initialVelocityVector?.let { copyVector(it) }
            ?: typeConverter.newVectorFrom(initialValue)

    /**
     * Converted from velocityVector on every read. No separate velocity value is stored.
     */
    val velocity: T
        get() = typeConverter.fromVector(velocityVector)

    /**
     * Starts at Long.MIN_VALUE unless a frame time is passed to the constructor.
     */
    internal var lastFrameTimeNanos: Long = lastFrameTimeNanos

    /**
     * Like lastFrameTimeNanos, this defaults to Long.MIN_VALUE.
     */
    internal var finishedTimeNanos: Long = finishedTimeNanos

    internal var isRunning: Boolean = isRunning

    override val value: T
        get() = valueState.value

    internal fun setValue(value: T) {
        this.valueState.value = value
    }

    override fun toString(): String {
        return "AnimationState(" +
            "value=$value, " +
            "velocity=$velocity, " +
            "isRunning=$isRunning, " +
            "lastFrameTimeNanos=$lastFrameTimeNanos, " +
            "finishedTimeNanos=$finishedTimeNanos" +
            ")"
    }
}
