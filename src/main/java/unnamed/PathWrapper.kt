/*
 * Wraps an Android Path built point by point, and shares instances through a synchronized pool of
 * ten. The first point starts the path and each later point draws a line to it.
 */
package unnamed

import android.graphics.Path

class PathWrapper : Prototype() {
    private val path: Path = Path()
    private var moved = false

    fun addPoint(x : Float, y : Float){
        // Once moved is set it is never reset, so every point after the first extends the same
        // line.
        if (!moved) {
            path.moveTo(x, y)
            moved = true
        } else {
            path.lineTo(x, y)
        }
    }

    companion object {
        // 初始化容量为10的对象池，每个池分配递增的id
        val pool = PathWrapper().let { prototype ->
            synchronized(SynchronizedObjectPool::class.java) {
                SynchronizedObjectPool(10, prototype).also {
                    it.poolId = SynchronizedObjectPool.nextPoolId
                    SynchronizedObjectPool.nextPoolId = it.poolId + 1
                }
            }
        }.apply {
            threshold = 0.5f
        }
    }

    override fun copyPrototype(): Prototype {
        return PathWrapper()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as PathWrapper

        return path == other.path
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }

    override fun toString(): String {
        return "path:$path"
    }
}
