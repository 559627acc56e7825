/*
 * Caches the values needed to draw one point of a line series; instances come from a shared pool
 * of 16, and copy() supplies blank instances whose fields start at -1 or null.
 */
package unnamed

import com.torrovo.kline.LineDataBean

/**
 * Description:折线绘制缓存
 */
data class LineDrawPointCache(
    var startX: Float = -1f,
    var itemWidth: Float = -1f,
    var candleHighTop: Float = -1f,
    var candleLowBottom: Float = -1f,
    var bean: LineDataBean? = null,
) : Prototype() {

    /**
     * 创建新的空缓存对象
     */
    override fun copy(): Prototype = LineDrawPointCache()

    companion object {
        @JvmField
        val cachePool = synchronized(ObjectPool::class.java) {
            // 为对象池分配全局递增的编号
            ObjectPool(16, LineDrawPointCache()).also {
                // The id is read and the shared counter advanced while holding the ObjectPool
                // class lock.
                it.poolId = ObjectPool.nextPoolId
                ObjectPool.nextPoolId = it.poolId + 1
            }
        }.also {
            it.replenishPercentage = 0.5f
        }
    }
}
