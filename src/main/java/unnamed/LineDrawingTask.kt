/*
 * Loads the view's line data on the Default dispatcher, then invalidates the view on the main
 * thread so it redraws.
 */
package unnamed

import com.torrovo.kline.biz.common.DrawView
import com.torrovo.kline.biz.common.Line

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun drawLine(line: Line, view: DrawView) {
    withContext(Dispatchers.Default) {
        unnamed.LoadLineData(view)
    }
    withContext(Dispatchers.Main) {
        view.invalidate()
    }
}
