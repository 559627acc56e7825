/*
 * A view model for the price-alert management screen. It loads every alert for the account as a
 * three-level tree (groups, then symbol lists, then individual alerts with an id and an isSelect
 * flag) and publishes it through priceAlertListLiveData. After a successful delete, the tree is
 * pruned in memory instead of being fetched again. Toast messages go out through toastEvent,
 * except a failed delete, which toasts through PerpNavigator. enableAndDisablePriceWarn turns the
 * callback-style request into a suspend call that returns a Boolean.
 */
package com.quavalor.vau.home.profile.activity.pricealert.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.alter.ProduceAlterDataWrap
import com.quavalor.vau.business.trade.bean.alter.ProductAlterManageDataWrap
import com.quavalor.vau.business.trade.bean.alter.ProductAlterSymbolListDataWrap
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R.string
import com.quavalor.vau.resources.R.drawable
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AlterMapper
import unnamed.ApiClient5
import unnamed.MessageState
import unnamed.PerpNavigator
import unnamed.ServiceLocator
import unnamed.StringResolver
import unnamed.UserSession
import unnamed.ifNull
import unnamed.launchRequestDefaults
import unnamed.requestNetDefaults

class CfdPriceAlertsManageViewModel : BaseViewModel() {

    var oldData: Set<String>? = null

    var oldGroupKeys: List<String>? = null

    /**
     * 当前展示的价格提醒数据（按分组形式）
     */
    val priceAlertListLiveData by lazy { MutableLiveData<List<ProductAlterManageDataWrap>>() }

    /**
     * With a one-slot buffer, tryEmit can succeed without suspending while a collector is still
     * busy. A second message sent before the first is collected is dropped.
     */
    private val _toastEvent = MutableSharedFlow<MessageState>(extraBufferCapacity = 1)
    val toastEvent: SharedFlow<MessageState> = _toastEvent

    /**
     * The list is requested as soon as the view model is created, without a dialog.
     */
    init {
        getPriceWarn()
    }

    /**
     * 删除指定分组下选中的提醒（index 为 0 时表示全部分组）
     */
    fun deletePriceWarn(index: Int) {
        viewModelScope.launch {
            // Index 0 stands for the "all" tab and flattens every group. Any other index maps to
            // group index - 1, so index 2 reads data[1]. An index out of range gives null.
            val selectedAll: Sequence<ProductAlterSymbolListDataWrap>? = if (index == 0) {
                priceAlertListLiveData.value?.asSequence()?.flatMap { it.getSymbolListsOrEmpty() }
            } else {
                priceAlertListLiveData.value?.getOrNull(index - 1)?.list?.asSequence()
            }
            // Collects the ids of alerts whose isSelect is true. This is null when the list or the
            // group is missing, and that null is sent as "ids" unchanged.
            val selectedIds = selectedAll?.flatMap { it.getAlterListsOrEmpty() }
                ?.filter { isSelectedAlter(it) }
                ?.toList()
                ?.map { it.id }
            // The ids are captured before the request, so the response handler prunes exactly the
            // ids that were sent.
            launchRequestDefaults({
                val map = mapOf(
                    "account" to UserSession.account(),
                    "ids" to selectedIds
                )
                val body = GsonUtil.toJson(map)
                    .toRequestBody("application/json".toMediaType())
                ApiClient5.priceWarnService().deletePriceWarn(body)
            }, { response ->
                onDeleteResponse(index, selectedIds, response)
            })
        }
    }

    /**
     * 启用/禁用指定记录
     */
    suspend fun enableAndDisablePriceWarn(id: String?, enable: String?): Boolean {
        // Suspends until one of the two callbacks resumes it. The result is true only for a
        // successful response; a failed response or a thrown error gives false.
        return suspendCancellableCoroutine { continuation ->
            requestNetDefaults({
                val map = mapOf(
                    "account" to UserSession.account(),
                    "id" to id,
                    "enable" to enable
                )
                val body = GsonUtil.toJson(map)
                    .toRequestBody("application/json".toMediaType())
                ApiClient5.priceWarnService().enableAndDisablePriceWarn(body)
            }, EnableDisableSuccessCallback(continuation), EnableDisableErrorCallback(continuation))
        }
    }

    /**
     * 获取价格提醒列表
     */
    fun getPriceWarn(isShowDialog: Boolean = false) {
        requestNetDefaults({
            val map = mapOf(
                "account" to UserSession.account(),
                "symbol" to ""
            )
            val body = GsonUtil.toJson(map)
                .toRequestBody("application/json".toMediaType())
            ApiClient5.priceWarnService().getPriceWarns(body)
        }, { response ->
            if (!response.isSuccess()) {
                _toastEvent.tryEmit(
                    MessageState.CenterMessage(response.message(), drawable.ic_inset_error)
                )
            } else {
                priceAlertListLiveData.value = AlterMapper.toGroupWrappers(response.data())
            }
        }, {
            priceAlertListLiveData.value = null
        }, isShowDialog)
    }

    /**
     * 根据记录ID删除界面上的提醒条目
     */
    fun removeCfdPriceAlertById(deleteId: String) {
        // The method returns early on a blank id, a missing or empty list, or an id found in no
        // alert. In those cases observers get no new value.
        if (deleteId.isBlank()) return
        val current = priceAlertListLiveData.value ?: return
        if (current.isEmpty()) return

        val hasTarget = current.any { group ->
            group.list.orEmpty().any { branch ->
                branch.list.orEmpty().any { leaf -> leaf.id == deleteId }
            }
        }
        if (!hasTarget) return

        // Only the outer list is copied; the groups and symbol lists are the same objects and are
        // changed in place.
        val updated = current.toMutableList()
        updated.forEach { group ->
            group.list?.forEach { level2 ->
                level2.list = level2.list?.filter { it.id != deleteId }?.toMutableList() ?: ArrayList()
            }
            group.list = group.list?.filter { branch ->
                !branch.list.isNullOrEmpty()
            }?.toMutableList()
            // count becomes the number of symbol lists left, not the number of alerts. For
            // example, a group with two symbols, one of which loses its only alert, ends with
            // count "1".
            val size = group.list?.size.ifNull()
            group.count = size.toString()
        }

        // Groups left with no symbol lists are dropped. An empty result is published as
        // emptyList() rather than null.
        updated.removeAll { group -> group.list.isNullOrEmpty() }

        priceAlertListLiveData.value = if (updated.isEmpty()) emptyList() else updated.toMutableList()
    }

    private fun ProductAlterManageDataWrap.getSymbolListsOrEmpty(): Iterable<ProductAlterSymbolListDataWrap> {
        return list.orEmpty()
    }

    private fun ProductAlterSymbolListDataWrap.getAlterListsOrEmpty(): Iterable<ProduceAlterDataWrap> {
        return list.orEmpty()
    }

    private fun isSelectedAlter(product: ProduceAlterDataWrap): Boolean {
        return product.isSelect
    }

    private fun onDeleteResponse(
        index: Int,
        selectedIds: List<String>?,
        response: ApiResponse<*>
    ) {
        // On failure, the message is shown through the fundsController of a registered
        // PerpNavigator, if there is one, and the list stays untouched.
        if (!response.isSuccess()) {
            ServiceLocator.get(PerpNavigator::class.java)
                ?.fundsController?.showToast(response.message())
            return
        }

        val data = priceAlertListLiveData.value?.toMutableList() ?: return

        // The count is taken here, before the empty symbol lists are pruned below. It therefore
        // still includes symbol lists that this delete emptied.
        if (index == 0) {
            // 删除"全部"分组中的项：需要从每个子分组中过滤掉已删除的项
            data.forEach { group ->
                group.list?.forEach { subGroup ->
                    subGroup.list = subGroup.list?.filter { selectedIds?.contains(it.id) != true }?.toMutableList()
                }
                group.count = group.list?.size.ifNull().toString()
            }
        } else {
            // This uses the same index mapping as deletePriceWarn: group index - 1, and the step
            // is skipped silently when out of range.
            val targetIndex = index - 1
            val target = data.getOrNull(targetIndex)
            if (target != null) {
                target.list?.forEach { subGroup ->
                    subGroup.list = subGroup.list?.filter { selectedIds?.contains(it.id) != true }?.toMutableList()
                }
                target.count = target.list?.size.ifNull().toString()
            }
        }

        // 过滤每个分组下的空子分组
        data.forEach { group ->
            group.list = group.list?.filter { branch ->
                !branch.list.isNullOrEmpty()
            }?.toMutableList()
        }

        // Groups whose symbol lists were all pruned are removed before the success toast.
        data.removeAll { isGroupEmpty(it) }

        _toastEvent.tryEmit(
            MessageState.CenterMessage(
                StringResolver.getString(string.alert_deleted),
                drawable.ic_inset_success
            )
        )
        // A new list instance is published, so observers receive the pruned groups as a fresh
        // value.
        priceAlertListLiveData.value = data.toMutableList()
    }

    private fun isGroupEmpty(item: ProductAlterManageDataWrap): Boolean {
        return item.list.isNullOrEmpty()
    }

    /**
     * EnableAndDisablePriceWarn 成功回调：resume suspend 协程
     */
    private class EnableDisableSuccessCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : Function1<ApiResponse<*>, Unit> {
        override fun invoke(response: ApiResponse<*>) {
            // A cancelled continuation is left alone instead of being resumed.
            if (continuation.isCancelled) return
            if (!response.isSuccess()) {
                continuation.resume(false)
            } else {
                continuation.resume(true)
            }
        }
    }

    /**
     * EnableAndDisablePriceWarn 失败回调：resume suspend 协程
     */
    private class EnableDisableErrorCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : Function1<Throwable, Unit> {
        /**
         * Every thrown error is reported to the suspended caller as false.
         */
        override fun invoke(value: Throwable) {
            if (continuation.isCancelled) return
            continuation.resume(false)
        }
    }
}
