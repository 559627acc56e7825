/*
 * Stores drawn chart lines as JSON in a lazily opened cache, one entry per key, with each key
 * prefixed by the user scope prefix plus "draw_lines_". Read and write errors are logged and
 * swallowed, so a failed read returns an empty list and a failed save changes nothing, without
 * throwing.
 */
package com.quavalor.vau.trade.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrovo.kline.biz.common.Line
import unnamed.Logger4
import unnamed.MmkvCaches
import unnamed.SymbolCache
import unnamed.UserKeyScope

/**
 * 交易画线本地存储
 */
object DrawLineStorage {

    private val gson = Gson()

    /**
     * The cache is resolved the first time cache is read, not when the object is initialised.
     */
    private val cacheLazy = lazy { MmkvCaches.drawLineData }

    val cache: SymbolCache get() = cacheLazy.value

    private fun cacheKey(key: String) = keyPrefix() + key
    public fun keyPrefix() = UserKeyScope.getPrefix() + "draw_lines_"
    /**
     * 获取画线数据
     */
    fun getLines(key: String): List<Line> {
        return try {
            val json = cache.getString(cacheKey(key))
            // An empty stored string, as for a key that was never saved, gives an empty list
            // without parsing.
            if (json.isNotEmpty()) {
                val type = object : TypeToken<List<Line>>() {}.type
                // The TypeToken keeps the List<Line> element type for Gson, and a null parse
                // result, such as for the JSON text null, falls back to an empty list.
                gson.fromJson<List<Line>>(json, type) ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            Logger4.logInfoWithTag("DRAW_LINE_STORAGE", "读取画线数据失败: key=$key")
            emptyList()
        }
    }

    /**
     * 保存画线数据
     */
    fun saveLines(key: String, lines: List<Line>) {
        try {
            val json = gson.toJson(lines)
            cache.putString(cacheKey(key), json)
            Logger4.logDebugWithTag("DRAW_LINE_STORAGE", "保存画线数据: key=$key, count=${lines.size}")
        } catch (e: Exception) {
            Logger4.logInfoWithTag("DRAW_LINE_STORAGE", "保存画线数据失败: key=$key")
        }
    }
}
