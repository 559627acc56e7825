/*
 * Holds the user's perpetual-contract price alerts, grouped by symbol, in LiveData and keeps that
 * tree matched to server changes. On creation it fetches the notices, groups them with
 * AlterMapper.groupBySymbol and publishes the result; a failed fetch publishes null. A batch
 * delete sends the ids of selected alerts and, on success, trims the cached tree in place rather
 * than fetching again. A single-id removal trims the tree locally with no request, and the enable
 * toggle turns a callback request into a suspend Boolean. The delete and removal paths read the
 * current LiveData value, so they do nothing useful before a successful fetch.
 */
package com.quavalor.vau.home.profile.activity.pricealert.viewmodel

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.alter.PerpProductAlterManageData
import com.quavalor.vau.business.trade.bean.alter.ProductAlterManageDataWrap
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AlterMapper
import unnamed.ApiClient5
import androidx.lifecycle.MutableLiveData
import unnamed.PerpNavigator
import unnamed.ServiceLocator
import unnamed.StringResolver
import unnamed.ToastHelper
import unnamed.launchRequest
import unnamed.orDefault
import unnamed.requestNet
import kotlin.coroutines.resume

class PerpPriceAlertsManageViewModel : BaseViewModel() {

    /**
     * The tree has three levels: group wrappers hold symbol wrappers, and each symbol wrapper
     * holds alerts that carry an id and an isSelect flag. Null here means the last fetch or
     * request failed.
     */
    val perpPriceAlertListLiveData: MutableLiveData<List<ProductAlterManageDataWrap>?> by lazy {
        MutableLiveData()
    }
    var oldPerpData: List<String>? = null

    /**
     * The load starts when the view model is constructed, without a loading dialog.
     */
    init {
        getPerpPriceWarn()
    }
    fun getPerpPriceWarn(isShowDialog: Boolean = false) {
        requestNet(
            this,
            fetchRequest = { ApiClient5.getPerpetualTradeApi().getMarketNotices() },
            resultBlock = { result ->
                if (result.isSuccess().not()) {
                    ToastHelper.show(result.message())
                    perpPriceAlertListLiveData.value = null
                } else {
                    // The raw payload is cast to a nullable list, and the grouped result replaces
                    // the whole LiveData value.
                    val list = (result.data() as List<PerpProductAlterManageData?>?)
                    val wrappedList = AlterMapper.groupBySymbol(list)
                    perpPriceAlertListLiveData.value = wrappedList
                }
            },
            netError = {
                perpPriceAlertListLiveData.value = null
            },
            isShowDialog = isShowDialog
        )
    }
    fun deletePerpPriceWarn(index: Int) {
        // 主线程处理
        viewModelScope.launch {
            // Index 0 means the combined view, so selected ids are collected from every group; any
            // other index n reads group n - 1, so index 2 reads the second group. An index out of
            // range makes getOrNull return null, so deleteList is null.
            val deleteList =
                if (index == 0) {
                    perpPriceAlertListLiveData.value?.asSequence()
                        ?.flatMap { it.list.orEmpty() }?.flatMap { it.list.orEmpty() }
                        ?.filter { it.isSelect }?.map { it.id }?.toList()
                } else {
                    perpPriceAlertListLiveData.value?.getOrNull(index - 1)?.list?.asSequence()
                        ?.flatMap { it.list.orEmpty() }?.filter { it.isSelect }?.map { it.id }
                        ?.toList()
                }
            // The request runs in this launched coroutine's scope.
            launchRequest(
                this,
                fetchRequest = { ApiClient5.getPerpetualTradeApi().removeMarketNoticeBatch(deleteList) },
                resultBlock = { result ->
                    if (result.isSuccess().not()) {
                        // On failure the message is shown through the funds controller if a
                        // PerpNavigator is registered, and the cached tree is left as it was.
                        ServiceLocator.registry.get(
                            PerpNavigator::class.java
                        )?.getFundsController()?.showMessage(result.message())
                        return@launchRequest
                    }
                    val newWrapped = perpPriceAlertListLiveData.value?.toMutableList() ?: return@launchRequest
                    // 全部分组或指定分组中去掉已删除的提醒
                    if (index == 0) {
                        newWrapped.forEach { item ->
                            item.list?.forEach { productWrap ->
                                productWrap.list = productWrap.list
                                    ?.filterNot { alert -> deleteList?.contains(alert.id) == true }?.toMutableList()
                            }
                            // The count here is the number of symbol wrappers in the group, taken
                            // before emptied symbols are dropped below.
                            item.count = item.list?.size.orDefault().toString()
                        }
                    } else {
                        // Only the chosen group is filtered, but the emptied-symbol and
                        // empty-group pruning that follows runs over every group.
                        newWrapped.getOrNull(index - 1)?.let { item ->
                            item.list?.forEach { productWrap ->
                                productWrap.list = productWrap.list
                                    ?.filterNot { alert -> deleteList?.contains(alert.id) == true }?.toMutableList()
                            }
                            item.count = item.list?.size.orDefault().toString()
                        }
                    }
                    newWrapped.forEach { item ->
                        item.list = item.list?.filterNot { it.list.isNullOrEmpty() }
                            ?.toMutableList()
                    }
                    newWrapped.removeAll { it.list.isNullOrEmpty() }
                    ServiceLocator.registry.get(
                        PerpNavigator::class.java
                    )?.getFundsController()?.showSuccessMessage(StringResolver.getString(R.string.alert_deleted))
                    perpPriceAlertListLiveData.value = newWrapped.toMutableList()
                }
            )
        }
    }
    /**
     * Suspends until the toggle request answers. enable "1" sends true; any other value, including
     * null, sends false. Resumes with the server's success flag, or false on a network error,
     * unless the coroutine was already cancelled.
     */
    suspend fun enableAndDisablePriceWarn(id: String?, enable: String?): Boolean =
        suspendCancellableCoroutine { cont ->
            requestNet(
                viewModel = this,
                fetchRequest = {
                    val json = mapOf(
                        "id" to id,
                        "enabled" to (enable == "1")
                    )
                    val body = GsonUtil.toJson(json)
                        .toRequestBody("application/json".toMediaType())
                    ApiClient5.getPerpetualTradeApi().toggleMarketNotice(
                        body
                    )
                },
                resultBlock = { result -> if (!cont.isCancelled) cont.resume(result.isSuccess()) },
                netError = {
                    if (!cont.isCancelled)
                        cont.resume(false)
                })
        }
    /**
     * Local removal only: no request is sent. A blank id, or a null or empty cached list, returns
     * with nothing changed.
     */
    fun removePerpPriceAlertById(deleteId: String) {
        if (deleteId.isBlank()) return
        val wrappedList = perpPriceAlertListLiveData.value ?: return
        if (wrappedList.isEmpty()) return
        for (favorites in wrappedList) {
            val symbols = favorites.list
            if (symbols.isNullOrEmpty()) continue
            for (symbol in symbols) {
                val alerts = symbol.list
                // The loops only find whether the id exists; the first hit rebuilds the whole tree
                // in one pass and returns, so repeated ids are removed together.
                if (!alerts.isNullOrEmpty() && alerts.any { it.id == deleteId }) {
                    // 去掉该提醒，移除空的分组并重新计算数量
                    val newWrapped = wrappedList.toMutableList()
                    // The outer list is copied, but the group and symbol wrappers are shared with
                    // the old value and changed in place.
                    newWrapped.forEach { wrap ->
                        wrap.list?.let { list ->
                            val newList = list.toMutableList()
                            // A null alert list becomes an empty list, so that symbol is dropped
                            // by the filter below.
                            newList.forEach { productWrap ->
                                productWrap.list = productWrap.list
                                    ?.filter { item -> item.id != deleteId }?.toMutableList() ?: mutableListOf()
                            }
                            wrap.list = newList.filter { it.list.isNullOrEmpty().not() }.toMutableList()
                            // The count here sums alerts across symbols: two symbols holding 3 and
                            // 1 alerts give "4".
                            wrap.count = wrap.list?.sumOf { it.list?.size ?: 0 }?.toString() ?: "0"
                        }
                    }
                    newWrapped.removeAll { it.list.isNullOrEmpty() }
                    // When every group is gone, observers get an empty list rather than null.
                    perpPriceAlertListLiveData.value =
                        if (newWrapped.isEmpty()) emptyList() else ArrayList(newWrapped)
                    return
                }
            }
        }
    }
}
