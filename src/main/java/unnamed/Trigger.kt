package unnamed

/**
 * 触发策略。
 *
 * [Immediate]：立刻触发。
 * [Timed]：指定时间触发。
 * [Delayed]：延时 [timeMillis] 毫秒后触发。
 * [Repeating]：间隔 [timeMillis] 毫秒重复。
 */
sealed class Trigger {
	/**
	 * 立刻触发
	 */
	object Immediate : Trigger()

	/**
	 * 指定时间触发
	 * @param timeMillis Epoch 时间戳
	 */
	class Timed(val timeMillis: Long) : Trigger()

	/**
	 * 延时 [timeMillis] 毫秒后触发
	 * @param exact 指定是否为精准触发
	 */
	class Delayed(val timeMillis: Long, val exact: Boolean) : Trigger()

	/**
	 * 间隔 [timeMillis] 毫秒重复
	 * @param exact 指定是否为精准触发
	 */
	class Repeating(val timeMillis: Long, val exact: Boolean) : Trigger()
}
