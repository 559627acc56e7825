/*
 * Registers a line with its DeleteLineAction on IO, then redraws.
 */
package unnamed

import com.torrovo.kline.biz.common.DrawView
import com.torrovo.kline.biz.common.Line
import kotlinx.coroutines.Dispatchers

suspend fun DrawView.drawLineTask(line: Line) {
  vd2.j(Dispatchers.IO) {
    val preTask = DeleteLineAction(line, this@drawLineTask)
    preTask.configUIModel()
    addLineAndColor(line).setTag(5, preTask)
  }
  // Invalidation must run on Main.
  vd2.j(Dispatchers.Main) {
    invalidate()
  }
}
