/*
 * Keeps a one-shot pending square jump for a caller to take once, and loads the copy account's
 * daily equity history for a given day count. getUserAsset first emits Loading, then either a
 * cached state stored today or the result of a network request. That result is padded or trimmed
 * to exactly that many entries. Every state goes through one replaying shared flow that all day
 * counts share.
 */
package com.quavalor.vau.copytrading.biz.home

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.torrovo.kmp.network.ktor.model.copy.AccountEquityHistory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.AccountSession
import unnamed.DateUtil
import unnamed.EquityCache
import unnamed.NetRequestHelper
import unnamed.ResourceState

class CopyTradingViewModel : BaseViewModel() {
    companion object {
        const val REFRESH = "refresh"
        const val REFRESH_END = "refresh_end"
        const val REFRESH_DATA_BY_USER_LOGIN = "refresh_data_by_user_login"
        const val REFRESH_DISCOVER_FOR_MOST = "refresh_discover_for_most"
    }

    /**
     * True from setPendingSquareJump until the jump is taken by consumePendingSquareJump.
     */
    val hasPendingSquareJump: Boolean
        get() = pendingSquareJump != null

    var isJumpKyc = false

    data class SquareJump(val type: String, val tradingCategory: String?)

    private var pendingSquareJump: SquareJump? = null

    fun setPendingSquareJump(pendingSquareJump: SquareJump) {
        this.pendingSquareJump = pendingSquareJump
    }

    /**
     * Clears the stored jump as it returns it, so only the first caller gets it; later calls
     * return null until a new jump is set.
     */
    fun consumePendingSquareJump(): SquareJump? {
        val p = pendingSquareJump
        pendingSquareJump = null
        return p
    }

    /**
     * A replay of 1 means a new collector gets the latest state at once, whatever day count
     * produced it.
     */
    private val _historyEquityKmpState = MutableSharedFlow<ResourceState<List<AccountEquityHistory>>>(replay = 1)
    val historyEquityKmpState: SharedFlow<ResourceState<List<AccountEquityHistory>>> = _historyEquityKmpState.asSharedFlow()

    private suspend fun emitHistoryEquityKmpState(kil1: ResourceState<List<AccountEquityHistory>>){
        _historyEquityKmpState.emit(kil1)
    }

    /**
     * Sorts the history by date and pads or trims it to exactly [day] entries;
     * missing days are prepended with an equity of "0.0".
     */
    private fun fillEquityHistoryListKmp(
        inputList: List<AccountEquityHistory>?,
        day: Int
    ): List<AccountEquityHistory> {

        // Null input becomes an empty list, so the whole result is zero-equity padding anchored on
        // today.
        var list = inputList?.sortedBy { it.d }?.toMutableList() ?: mutableListOf()
        if (list.size == day) {
            return list
        }
        // For example, with day = 7 and four entries, dayArray holds offsetDate(first, 3), then 2,
        // then 1, placed in front of the four real entries.
        if (list.size < day) {
            val firstData = list.firstOrNull()
            val lastTimestamp = firstData?.d ?: DateUtil.today()

            val dayArray = (day - list.size downTo 1).map {
                DateUtil.offsetDate(lastTimestamp, it)
            }

            val resultList = dayArray.map {
                AccountEquityHistory(
                    "0.0",
                    it
                )
            }.toMutableList()
            resultList.addAll(list)

            return resultList
        } else {
            // The list is sorted by d, so trimming keeps the first day entries in that order and
            // drops the rest.
            return list.take(day).toMutableList()
        }
    }

    private fun getUserAssetKmp(day: Int) {
        viewModelScope.launch {
            // Loading is emitted on every call, before the cache check, cache hits included.
            emitHistoryEquityKmpState(ResourceState.Loading)
        }

        // 1. 尝试获取今日缓存
        val cacheData = EquityCache.getState(day.toString())
        if (cacheData != null) {
            val lastCacheStamp = EquityCache.getCacheDate(day.toString())
            val today = DateUtil.today()
            // A cached state counts only on the calendar day it was stored.
            if (lastCacheStamp == today) {
                viewModelScope.launch {
                    emitHistoryEquityKmpState(cacheData)
                }
                return
            } else {
                // This clears the whole cache, including the entries stored under other day
                // counts.
                EquityCache.clear()
            }
        }

        NetRequestHelper.request(this,{
            // 请求API
            val paramsRequest = mapOf(
                "accountId" to AccountSession.getInstance().copyAccount.getAccountId(),
                "daysType" to "$day",
            )
            NetRequestHelper.httpService().getDailyEquityHistory(paramsRequest)
        }, { _, success ->
            val listData = fillEquityHistoryListKmp(success, day)

            val resultData = ResourceState.Success(listData)
            // The day count is attached to the state because all day counts share one flow.
            resultData.setData(day)
            // The date is stored with the state, so a later call on the same day is served from
            // the cache.
            EquityCache.putCacheDate(day.toString(), DateUtil.today())
            EquityCache.putState(day.toString(), resultData)
            viewModelScope.launch {
                emitHistoryEquityKmpState(resultData)
            }
        }, { _, _, _, t ->
            val errorData = ResourceState.Error(t)
            errorData.setData(day)
            viewModelScope.launch {
                emitHistoryEquityKmpState(errorData)
            }
        })

    }

    fun getUserAsset(days: Int) {
        getUserAssetKmp(days)
    }
}
