/*
 * Drives a screen that lists copy requests for the current user's stUserId and approves or rejects
 * them, choosing on each call between two request paths by KmpConfig.isEnabled(). With it off,
 * RequestLauncher calls tradeApi() and results go to the LiveData fields; with it on, KmpRequests
 * calls kmpApi() with a JSON string and results are emitted on the SharedFlow fields. The mutable
 * pageNum is shared by both list paths: stProfileCopyPageListApi sets it before either request,
 * and the KMP success handler reads it again to pick the ViewState. The UI must observe the fields
 * that match the active path.
 */
package com.quavalor.vau.copytrading.biz.signal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AccountManager
import unnamed.ApiServiceProvider
import unnamed.CopyPageKmpRes
import unnamed.KmpConfig
import unnamed.KmpRequests
import unnamed.RequestLauncher
import unnamed.ToastUtils
import unnamed.ViewState

class StCopierReviewViewModel : BaseViewModel() {
    /**
     * Page to request, starting at 1; no request result changes it, only stProfileCopyPageListApi
     * does.
     */
    var pageNum = 1
    val pageSize = 10
    /**
     * Read once on first use and kept for this instance's life, so a later change of the current
     * user's copy account is not picked up here.
     */
    private val stUserId by lazy { AccountManager.currentUser().copyAccount.stUserId }

    val copyPageListLiveData = MutableLiveData<Any?>()

    val reqErrLiveData = MutableLiveData<String?>()

    /**
     * replay = 1 lets a collector that starts after an emission get the latest list ViewState at
     * once.
     */
    private val _copyPageListKmpUi = MutableSharedFlow<ViewState>(replay = 1)
    val copyPageListKmpUi: SharedFlow<ViewState> = _copyPageListKmpUi.asSharedFlow()

    /**
     * extraBufferCapacity 1 with DROP_OLDEST means emit never suspends; with no replay, only
     * collectors active at emission see a value, and a pending value is replaced by a newer one if
     * the collector lags.
     */
    private val _reqErrKmpState = MutableSharedFlow<String?>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val reqErrKmpState: SharedFlow<String?> = _reqErrKmpState.asSharedFlow()

    val copyApproveLiveData = MutableLiveData<Int>()
    val copyRejectLiveData = MutableLiveData<Boolean>()

    /**
     * Set on each KMP list success and cleared on failure, so isKmpCopyPageLast returns false
     * after an error; the LiveData path never sets it.
     */
    private var currentCopyPageKmpRes: CopyPageKmpRes? = null

    /**
     * Same buffering as _reqErrKmpState; carries 200 on success or 10677 or 10678 from failures.
     */
    private val _copyApproveKmpState =
        MutableSharedFlow<Int>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val copyApproveKmpState: SharedFlow<Int> = _copyApproveKmpState.asSharedFlow()

    private val _copyRejectKmpState =
        MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val copyRejectKmpState: SharedFlow<Boolean> = _copyRejectKmpState.asSharedFlow()

    /**
     * 跟随者是否无下一页（仅 KMP 列表分支有效）
     */
    fun isKmpCopyPageLast(): Boolean = currentCopyPageKmpRes?.isLast == true

    /**
     * pageNum is adjusted before the branch so both paths send the same page: a refresh gives 1,
     * then two load-more calls give 2 and 3.
     */
    fun stProfileCopyPageListApi(isRefresh: Boolean, applyStatus: String?) {
        if (isRefresh) {
            pageNum = 1
        } else {
            pageNum++
        }
        if (KmpConfig.isEnabled()) {
            stProfileCopyPageListApiKmp(applyStatus)
            return
        }
        RequestLauncher.launch(
            viewModel = this,
            apiCall = { ApiServiceProvider.tradeApi().stProfileCopyPageList(stUserId, applyStatus, pageNum, pageSize) },
            onSuccess = { resp ->
                if (resp.isSuccess()) {
                    // Data is posted as Any?, so the observer must cast it; unlike the KMP branch,
                    // no empty or last-page decision is made here.
                    copyPageListLiveData.value = resp.getData()
                } else {
                    reqErrLiveData.value = resp.message()
                }
            },
        )
    }

    fun stProfileCopyApproveApi(followerUserId: String?, followRequestId: String?) {
        if (KmpConfig.isEnabled()) {
            stProfileCopyApproveApiKmp(followerUserId, followRequestId)
            return
        }
        val map: HashMap<String, String?> = HashMap()
        map["signalUserId"] = stUserId
        map["followerUserId"] = followerUserId
        map["followRequestId"] = followRequestId
        val json = GsonUtil.toJson(map)
        // The body is built before launch and captured by the apiCall lambda.
        val requestBody = json.toRequestBody("application/json".toMediaType())

        RequestLauncher.launch(
            viewModel = this,
            apiCall = { ApiServiceProvider.tradeApi().stProfileCopyApprove(requestBody) },
            onSuccess = { resp ->
                if (resp.isSuccess()) {
                    // 200 marks success; of failures, only codes 10677 and 10678 are posted, so
                    // any other failure leaves copyApproveLiveData unchanged and just shows the
                    // toast.
                    copyApproveLiveData.value = 200
                } else {
                    ToastUtils.show(message = resp.message())
                    resp.code().let {
                        if (it == "10677") {
                            copyApproveLiveData.value = 10677
                        } else if (it == "10678") {
                            copyApproveLiveData.value = 10678
                        }
                    }
                }
            },
            autoDismissProgress = true,
        )
    }

    /**
     * Sends the same body as approve; only success is signalled, as true, while a failure only
     * shows a toast.
     */
    fun stProfileCopyRejectApi(followerUserId: String?, followRequestId: String?) {
        if (KmpConfig.isEnabled()) {
            stProfileCopyRejectApiKmp(followerUserId, followRequestId)
            return
        }
        val map: HashMap<String, String?> = HashMap()
        map["signalUserId"] = stUserId
        map["followerUserId"] = followerUserId
        map["followRequestId"] = followRequestId
        val json = GsonUtil.toJson(map)
        val requestBody = json.toRequestBody("application/json".toMediaType())

        RequestLauncher.launch(
            viewModel = this,
            apiCall = { ApiServiceProvider.tradeApi().stProfileCopyReject(requestBody) },
            onSuccess = { resp ->
                if (resp.isSuccess()) {
                    copyRejectLiveData.value = true
                } else {
                    ToastUtils.show(message = resp.message())
                }
            },
            autoDismissProgress = true,
        )
    }

    /**
     * Uses the same three fields as the LiveData path but passes the JSON string itself; the toast
     * is skipped when msg is null or blank, whereas the LiveData path always shows resp.message().
     */
    private fun stProfileCopyApproveApiKmp(followerUserId: String?, followRequestId: String?) {
        val map: HashMap<String, String?> = HashMap()
        map["signalUserId"] = stUserId
        map["followerUserId"] = followerUserId
        map["followRequestId"] = followRequestId
        val json = GsonUtil.toJson(map)
        KmpRequests.launch(
            viewModel = this,
            block = { KmpRequests.kmpApi().approveCopy(json) },
            onSuccess = { _, _ -> emitCopyApproveKmpState(200) },
            onFailure = { msg, bizCode, _, _ ->
                if (!msg.isNullOrBlank()) {
                    ToastUtils.show(message = msg)
                }
                when (bizCode) {
                    "10677" -> emitCopyApproveKmpState(10677)
                    "10678" -> emitCopyApproveKmpState(10678)
                }
            },
            autoDismissProgress = true,
        )
    }

    /**
     * Mirrors stProfileCopyRejectApi: success emits true, failure only shows a non-blank message.
     */
    private fun stProfileCopyRejectApiKmp(followerUserId: String?, followRequestId: String?) {
        val map: HashMap<String, String?> = HashMap()
        map["signalUserId"] = stUserId
        map["followerUserId"] = followerUserId
        map["followRequestId"] = followRequestId
        val json = GsonUtil.toJson(map)
        KmpRequests.launch(
            viewModel = this,
            block = { KmpRequests.kmpApi().rejectCopy(json) },
            onSuccess = { _, _ -> emitCopyRejectKmpState(true) },
            onFailure = { msg, _, _, _ ->
                if (!msg.isNullOrBlank()) {
                    ToastUtils.show(message = msg)
                }
            },
            autoDismissProgress = true,
        )
    }

    /**
     * pageNum is read when the request is built and again in the success handler, so another page
     * load should not start before this one answers or the ViewState is chosen for the wrong page.
     */
    private fun stProfileCopyPageListApiKmp(applyStatus: String?) {
        KmpRequests.launch(
            viewModel = this,
            block = { KmpRequests.kmpApi().copyPageList(stUserId, applyStatus, pageNum, pageSize) },
            onSuccess = { _, kmpRes: CopyPageKmpRes? ->
                currentCopyPageKmpRes = kmpRes
                val list = kmpRes?.list
                viewModelScope.launch {
                    // An empty first page shows the empty state; an empty later page ends the list
                    val sizeCheck = list?.isNotEmpty() == true
                    // Examples: page 1 with no items gives Empty; page 1 with 3 items gives
                    // Content; page 3 with none gives Refresh; page 3 with 5 gives Append.
                    if (!sizeCheck && pageNum == 1) {
                        emitCopyPageListKmpUi(ViewState.Empty)
                    } else {
                        if (pageNum == 1) {
                            emitCopyPageListKmpUi(ViewState.Content(list))
                        } else {
                            // This branch is reached only when pageNum is above 1, so isEnd is
                            // simply the negation of sizeCheck.
                            val isEnd = (list?.isNotEmpty() != true)
                            if (isEnd) {
                                emitCopyPageListKmpUi(ViewState.Refresh(list))
                            } else {
                                emitCopyPageListKmpUi(ViewState.Append(list))
                            }
                        }
                    }
                }
            },
            onFailure = { msg, _, _, _ ->
                currentCopyPageKmpRes = null
                viewModelScope.launch {
                    // The message is emitted before the Error state, so a collector of both sees
                    // the text first; pageNum keeps its incremented value.
                    emitReqErrKmpState(msg)
                    emitCopyPageListKmpUi(ViewState.Error())
                }
            },
        )
    }

    /**
     * Wraps the emit in viewModelScope.launch so the non-suspending KmpRequests callbacks can
     * emit; with the extra buffer the emit itself does not wait.
     */
    private fun emitCopyApproveKmpState(resultCode: Int) {
        viewModelScope.launch {
            _copyApproveKmpState.emit(resultCode)
        }
    }

    private fun emitCopyRejectKmpState(success: Boolean) {
        viewModelScope.launch {
            _copyRejectKmpState.emit(success)
        }
    }

    /**
     * With replay 1 and no extra buffer, this emit can suspend until a slow collector has taken
     * the previous value.
     */
    private suspend fun emitCopyPageListKmpUi(state: ViewState) {
        _copyPageListKmpUi.emit(state)
    }

    private suspend fun emitReqErrKmpState(message: String?) {
        _reqErrKmpState.emit(message)
    }

}
