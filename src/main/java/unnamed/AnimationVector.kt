/*
 * Abstract indexed float container offering size, element access, copy and reset; its internal
 * constructor limits subclasses to this module.
 */
package unnamed

public abstract class AnimationVector internal constructor() {

    public abstract fun size(): Int

    public abstract operator fun get(index: Int): Float

    public abstract operator fun set(index: Int, value: Float)

    public abstract fun copy(): AnimationVector

    public abstract fun reset()
}
