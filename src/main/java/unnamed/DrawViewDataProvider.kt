/*
 * Keeps drawn chart lines in memory per business id and draw type, saves every change to
 * DrawLineStorage, and exposes each list as a StateFlow. getAll loads stored lines and creates the
 * flow for a key. insert, update, delete and deleteAll edit the cached list, save it, then push it
 * to that key's flow if one exists. Both maps use the key built by buildKey.
 */
package unnamed

import com.quavalor.vau.trade.util.DrawLineStorage
import com.torrovo.kline.biz.common.DrawBusinessType
import com.torrovo.kline.biz.common.IDrawViewDataProvider
import com.torrovo.kline.biz.common.Line
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DrawViewDataProvider : IDrawViewDataProvider {
  /**
   * Edited lists per key; a key appears here once getAll loads it or insert creates it.
   */
  private val lineCache = mutableMapOf<String, MutableList<Line>>()
  /**
   * One flow per key, created only by getAll; mutations publish only to keys present here.
   */
  private val flowCache = mutableMapOf<String, MutableStateFlow<List<Line>>>()
  
  companion object {
    private const val TAG = "DRAW_VIEW_PROVIDER"
    
    // 线条ID相同，或创建时间相同，即视为同一条线
    private fun isSameLine(original: Line, target: Line): Boolean {
      // Matches by equal non-empty lineId or by equal createTime; when original.lineId is empty,
      // only createTime is compared.
      return (original.lineId.isNotEmpty() && target.lineId == original.lineId) ||
        target.createTime == original.createTime
    }
  }
  
  init {
    try {
      Logger4.logDebugWithTag(TAG, "DrawViewDataProvider初始化完成")
    } catch (e: Exception) {
      Logger4.logInfoWithTag(TAG, "初始化失败")
    }
  }
  
  private fun buildKey(bizId: String, type: DrawBusinessType): String {
    // Key shared by both maps and storage: bizId "A" gives "A_" followed by type.type.
    return "${bizId}_${type.type}"
  }
  
  override suspend fun delete(bizId: String, type: DrawBusinessType, line: Line) {
    val key = buildKey(bizId, type)
    // Removes every matching cached line; nothing is removed when the key has no cached list.
    lineCache[key]?.removeAll { isSameLine(line, it) }
    saveToStorage(key)
    publishFlow(key)
  }
  
  override suspend fun deleteAll(bizId: String, type: DrawBusinessType) {
    val key = buildKey(bizId, type)
    lineCache[key]?.clear()
    saveToStorage(key)
    publishFlow(key)
  }
  
  private fun saveToStorage(key: String) {
    try {
      // A key with no cached list saves an empty list; storage failures are only logged.
      val lines = lineCache[key] ?: emptyList()
      DrawLineStorage.saveLines(key, lines)
      Logger4.logDebugWithTag(TAG, "保存到存储: $key, count=${lines.size}")
    } catch (e: Exception) {
      Logger4.logInfoWithTag(TAG, "保存到存储失败: $key")
    }
  }
  
  private fun publishFlow(key: String) {
    val lines = lineCache[key] ?: emptyList()
    // Does nothing when getAll has not created a flow for this key.
    flowCache[key]?.value = lines
    Logger4.logDebugWithTag(TAG, "更新Flow: $key, count=${lines.size}")
  }
  
  override suspend fun getAll(bizId: String, type: DrawBusinessType): StateFlow<List<Line>> {
    val key = buildKey(bizId, type)
    
    // 如果Flow缓存中没有，则创建新的
    if (!flowCache.containsKey(key)) {
      // 如果LineCache中没有数据，尝试从存储加载
      if (!lineCache.containsKey(key)) {
        // Storage is read only when the key is in neither map, so later calls reuse the cache.
        val storedLines = DrawLineStorage.getLines(key)
        if (storedLines.isNotEmpty()) {
          lineCache[key] = storedLines.toMutableList()
          Logger4.logDebugWithTag(TAG, "从存储加载数据: $key, count=${storedLines.size}")
        } else {
          lineCache[key] = mutableListOf()
        }
      }
      
      // 创建新的Flow
      val lines = lineCache[key] ?: emptyList()
      flowCache[key] = MutableStateFlow(lines)
      Logger4.logDebugWithTag(TAG, "创建新Flow: $key, count=${lines.size}")
    }
    
    return flowCache.getValue(key).asStateFlow()
  }
  
  override fun getFullMessage(): String {
    // 返回空字符串
    return ""
  }
  
  override suspend fun insert(bizId: String, type: DrawBusinessType, line: Line) {
    val key = buildKey(bizId, type)
    // Creates an empty list when missing, without reading storage first.
    lineCache.getOrPut(key) { mutableListOf() }.add(line)
    saveToStorage(key)
    publishFlow(key)
  }
  
  override fun isMaxLimit(): Boolean {
    // 返回false，表示没有限制
    return false
  }
  
  override suspend fun sync(bizId: String, type: DrawBusinessType) {
    // 同步方法，不做任何事
  }
  
  override suspend fun update(bizId: String, type: DrawBusinessType, line: Line) {
    val key = buildKey(bizId, type)
    // Keys never loaded or inserted are ignored.
    val lines = lineCache[key] ?: return
    
    // With a lineId, the first id match is replaced; without one, the last line with equal
    // createTime, e.g. two lines with createTime 5 give the later index.
    val targetIndex = when {
      line.lineId.isNotEmpty() -> lines.indexOfFirst { it.lineId == line.lineId }
      else -> lines.indexOfLast { it.createTime == line.createTime }
    }
    
    // No match leaves the cache, storage and flow unchanged.
    if (targetIndex >= 0) {
      lines[targetIndex] = line
      saveToStorage(key)
      publishFlow(key)
    }
  }
}
