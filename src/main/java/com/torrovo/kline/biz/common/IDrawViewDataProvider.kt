/*
 * A suspend-based contract for storing chart drawings, with each call keyed by symbol id and
 * DrawBusinessType. Drawings can be loaded, inserted, updated, deleted one by one or all together,
 * and synced. isMaxLimit and getFullMessage are plain default methods that implementations may
 * override.
 */
package com.torrovo.kline.biz.common

import kotlinx.coroutines.flow.Flow

interface IDrawViewDataProvider {

    /**
     * 获取所有的画线数据
     */
    suspend fun getAll(symbolId: String, bizType: DrawBusinessType): Flow?

    /**
     * 删除所有的画线数据
     */
    suspend fun deleteAll(symbolId: String, bizType: DrawBusinessType)

    /**
     * 删除画线
     * @param line 画线模型
     */
    suspend fun delete(symbolId: String, bizType: DrawBusinessType, line: Line)

    /**
     * 插入画线
     * @param line 画线模型
     */
    suspend fun insert(symbolId: String, bizType: DrawBusinessType, line: Line)

    /**
     * 更新画线
     * @param line 画线模型
     */
    suspend fun update(symbolId: String, bizType: DrawBusinessType, line: Line)

    /**
     * 同步画线数据
     */
    suspend fun sync(symbolId: String, bizType: DrawBusinessType)
    fun isMaxLimit() = false
    fun getFullMessage() = ""
}
