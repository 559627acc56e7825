/*
 * Empties the view's draw layers, notifies the layer listener, then awaits a
 * DrawViewBackgroundTask on Dispatchers.IO.
 */
package unnamed

import com.torrovo.kline.biz.common.DrawView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 清空绘制图层
suspend fun DrawView.clearDrawLayers() {
    drawLayers.clear()
    // 通知图层变更监听
    onDrawLayerChangeListener?.invoke(drawLayers.isEmpty())

    withContext(Dispatchers.IO, DrawViewBackgroundTask(this))
}
