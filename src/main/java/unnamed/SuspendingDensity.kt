/*
 * Forwards density, font scale and the overridden conversions to the wrapped Density, and adds a
 * frame gate. reset closes the gate, release or cancel opens it, and awaitFrame suspends while it
 * is closed.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class SuspendingDensity(private val delegate: Density) : Density, FrameClock {

    private val mutex = Mutex()

    private var released = false

    private var cancelled = false

    override val density: Float
        get() = delegate.density

    override val fontScale: Float
        get() = delegate.fontScale

    override fun Float.toDp(): Dp = with(delegate) { toDp() }

    override fun Float.toSp(): TextUnit = with(delegate) { toSp() }

    override fun Dp.toPx(): Float = with(delegate) { toPx() }

    override fun TextUnit.toPx(): Float = with(delegate) { toPx() }

    override fun DpSize.toSize(): Size = with(delegate) { toSize() }

    override fun Dp.roundToPx(): Int = with(delegate) { roundToPx() }

    override fun Dp.toSp(): TextUnit = with(delegate) { toSp() }

    override fun TextUnit.toDp(): Dp = with(delegate) { toDp() }

    override fun Size.toDpSize(): DpSize = with(delegate) { toDpSize() }

    /**
     * Locking and then unlocking waits until the mutex that reset holds is freed; if no reset is
     * pending, it returns at once. The result is true only when release, not cancel, opened the
     * gate.
     */
    override suspend fun awaitFrame(): Boolean {
        if (!released && !cancelled) {
            mutex.lock()
            mutex.unlock()
        }

        return released
    }

    fun release() {
        released = true
        if (mutex.isLocked) mutex.unlock()
    }

    fun cancel() {
        cancelled = true
        if (mutex.isLocked) mutex.unlock()
    }

    /**
     * Mutex is not reentrant, so a second reset before release or cancel suspends.
     */
    suspend fun reset() {
        mutex.lock()
        released = false
        cancelled = false
    }
}
