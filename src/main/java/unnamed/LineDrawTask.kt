package unnamed

import com.torrovo.kline.biz.common.DrawView
import com.torrovo.kline.biz.common.Line

suspend fun DrawView.drawLineTask(line: Line) {
  // invalidate in the next block runs only after this block completes.
  vd2.j(w46.b()) {
    val preTask = DeleteLineAction(line, this@drawLineTask)
    preTask.configUIModel()
    addLineAndColor(line).setTag(5, preTask)
  }
  vd2.j(w46.c()) {
    invalidate()
  }
}
