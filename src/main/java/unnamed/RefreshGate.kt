/*
 * Merges global snapshot writes into single notification passes on the main dispatcher, so that
 * many writes lead to one call to sendNotifications.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 合并快照变更通知的闸门
 */
object RefreshGate {
    private val started = AtomicBoolean(false)
    private val pending = AtomicBoolean(false)

    fun start() {
        // Later calls return here, so only one consumer and one observer are ever set up.
        if (!started.compareAndSet(false, true)) return
        val channel = ChannelFactory.create<Unit>(capacity = 1) // 接收多个state变动时机，只保留一份确认
        CoroutineScopes.create(UiDispatchers.main).launch {
            channel.consumeEach {
                // The flag is reset before sending, so a write made during sendNotifications
                // schedules one more pass.
                pending.set(false) // 表示已经处理完一次
                GlobalSnapshot.sendNotifications()
            }
        }

        // 注册观察者，触发时通知 gate
        GlobalSnapshot.registerWriteObserver {
            if (pending.compareAndSet(
                    false,
                    true
                )
            ) { // 上一次信号被消费之前只发送一次，其余直接丢弃
                channel.trySend(Unit) // 触发一次
            }
        }
    }
}
