/*
 * Adapts a spring simulator to a nanosecond-based animation interface. Each evaluation converts
 * time to milliseconds, loads the initial velocity into one shared spring and unpacks one float
 * from the packed Long result.
 */
package unnamed

class SpringAnimationSpec(
    val damping: Float = 1.0f,
    val stiffness: Float = 1500f, // 默认 1500f
    val velocityThreshold: Float = 0.01f
): nk7 {

    // 初始化一个弹簧模拟器
    private val spring = aaj(1.0f).apply {
        c(damping)
        e(stiffness)
    }

    override fun c(
        playTimeNanos: Long,
        initialValue: Float,
        initialVelocity: Float,
        targetValue: Float
    ): Float {
        // 将纳秒转换为毫秒
        val playTimeMillis = playTimeNanos / 1_000_000L
        // The spring is shared, so the velocity must be loaded before every evaluation; integer
        // division drops sub-millisecond time, so 1_999_999 ns becomes 1 ms.
        spring.d(initialVelocity)
        // 结果打包在 Long 中，取高 32 位
        return Float.fromBits((spring.f(initialValue, targetValue, playTimeMillis) shr 32).toInt())
    }

    override fun d(
        playTimeNanos: Long,
        initialValue: Float,
        initialVelocity: Float,
        targetValue: Float
    ): Float {
        val playTimeMillis = playTimeNanos / 1_000_000L
        spring.d(initialVelocity)
        // 结果打包在 Long 中，取低 32 位
        return Float.fromBits((spring.f(initialValue, targetValue, playTimeMillis) and 0xffffffffL).toInt())
    }

    override fun e(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Long {
        // Velocity and offset are divided by velocityThreshold first (an offset of 5 with 0.01
        // becomes 500), and the millisecond result is scaled back to nanoseconds.
        return y9j.b(spring.b(), spring.a(), initialVelocity / velocityThreshold, (initialValue - targetValue) / velocityThreshold, 1.0f) * 1_000_000L
    }

    override fun b(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        // Always 0 whatever the inputs.
        return 0f
    }
}
