/*
 * Wraps a throwable with a handled flag that can be set once, even across threads. The flag is a
 * volatile Int changed only through a field updater, so markHandled returns true only for the
 * first caller that moves it from 0 to 1.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * 支持标记是否被业务方处理
 */
open class HandledThrowable(

    @JvmField
    val cause: Throwable,

    handled: Boolean = false

) {
    /**
     * 当前异常是否已被处理，原子操作对象
     */
    @Volatile
    private var `_handled$volatile`: Int = if (handled) 1 else 0

    val isHandled: Boolean get() = handledUpdater.get(this) == 1

    /**
     * 标记当前异常已被处理
     */
    fun markHandled(): Boolean = handledUpdater.compareAndSet(this, 0, 1)

    override fun toString(): String =
        "${simpleClassName(this)}[$cause]"


    internal companion object {


        /**
         * 处理标记字段的原子更新器
         */
        private val handledUpdater: AtomicIntegerFieldUpdater<HandledThrowable> =
            AtomicIntegerFieldUpdater.newUpdater(
                HandledThrowable::class.java,
                "_handled\$volatile"
            )
    }

}
