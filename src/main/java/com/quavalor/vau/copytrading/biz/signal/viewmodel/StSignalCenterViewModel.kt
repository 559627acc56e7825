/*
 * Fetches a copy-trading account's profile summary and page totals through NetRequestHelper and
 * publishes each outcome as a Resource on replaying shared flows. Public entry points delegate to
 * private request functions, and a successful summary is also cached in mResponseDataKmp. Both
 * requests write the same refreshFinishLiveData flag, so whichever finishes last decides its
 * value. The user and account ids are read once, lazily, on first use.
 */
package com.quavalor.vau.copytrading.biz.signal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.util.GsonUtil
import com.torrovo.kmp.network.ktor.model.copy.StProfileCopyPageTotalsBean
import com.torrovo.kmp.network.ktor.model.copy.StProfileSummaryBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.NetRequestHelper
import unnamed.Resource
import unnamed.UserDataManager

class StSignalCenterViewModel : BaseViewModel() {
    /**
     * Resolved on first access and then kept for this view model's lifetime, so a copy account
     * changed afterwards is not picked up by later requests.
     */
    private val stUserId by lazy { UserDataManager.getInstance().getCopyAccount().getStUserId() }
    private val stAccountId by lazy { UserDataManager.getInstance().getCopyAccount().getStAccountId() }
    /**
     * Holds the last successful summary; it stays null until a request succeeds and is not cleared
     * when a later one fails.
     */
    var mResponseDataKmp: StProfileSummaryBean? = null

    val summaryLiveData = MutableLiveData<Resource<StProfileSummaryBean>>()
    /**
     * replay = 1 lets a collector that subscribes after the response arrives still receive the
     * latest state.
     */
    private val _summaryKmpUi = MutableSharedFlow<Resource<StProfileSummaryBean>>(replay = 1)
    val summaryKmpUi: SharedFlow<Resource<StProfileSummaryBean>> = _summaryKmpUi.asSharedFlow()
    /**
     * Launched in viewModelScope so the non-suspending request callbacks can publish; nothing is
     * emitted once the scope is cancelled.
     */
    private fun emitSummaryKmpUi(state: Resource<StProfileSummaryBean>) {
        viewModelScope.launch { _summaryKmpUi.emit(state) }
    }

    /**
     * Set to true after a successful request and false after a failed one, from either API.
     */
    val refreshFinishLiveData = MutableLiveData<Boolean>()

    val refreshStrategyListLiveData = MutableLiveData<Resource<*>>()

    val copyPageTotalsLiveData = MutableLiveData<Resource<StProfileCopyPageTotalsBean>>()
    private val _copyPageTotalsKmpUi = MutableSharedFlow<Resource<StProfileCopyPageTotalsBean>>(replay = 1)
    val copyPageTotalsKmpUi: SharedFlow<Resource<StProfileCopyPageTotalsBean>> = _copyPageTotalsKmpUi.asSharedFlow()
    private fun emitCopyPageTotalsKmpUi(state: Resource<StProfileCopyPageTotalsBean>) {
        viewModelScope.launch { _copyPageTotalsKmpUi.emit(state) }
    }

    val refreshCopierReviewListLiveData = MutableLiveData<Resource<*>>()

    var childRetryParentClick: (() -> Unit)? = null

    var childRetryClick: (() -> Unit)? = null

    fun stProfileCopyPageTotalsApi() {
        stProfileCopyPageTotalsApiKmp()
    }

    private fun stProfileCopyPageTotalsApiKmp() {
        // Success publishes the bean and sets the refresh flag true; failure publishes only the
        // message as Error and sets it false.
        NetRequestHelper.request(
            this,
            block = { NetRequestHelper.getHttpService().getMultiAccountPageTotals(stUserId, stAccountId) },
            onSuccess = { _, bean ->
                emitCopyPageTotalsKmpUi(Resource.Success(bean))
                refreshFinishLiveData.value = true
            },
            onFailed = { message, _, _, _ ->
                emitCopyPageTotalsKmpUi(Resource.Error(message))
                refreshFinishLiveData.value = false
            }
        )
    }

    fun stProfileSummaryApi(isShowDialog: Boolean) {
        stProfileSummaryApiKmp(isShowDialog)
    }

    /** KMP 路径，body = `{"stUserId":"..."}`。 */
    private fun stProfileSummaryApiKmp(isShowDialog: Boolean) {
        val params = HashMap<String, String>().apply {
            put("stUserId", stUserId)
        }
        // The map holds only stUserId and is serialized to a JSON string that is sent as the
        // request body.
        val bodyJson = GsonUtil.toJson(params)
        NetRequestHelper.request(
            this,
            block = { NetRequestHelper.getHttpService().getProfileSummary(bodyJson) },
            onSuccess = { _, bean ->
                mResponseDataKmp = bean
                emitSummaryKmpUi(Resource.Success(bean))
                refreshFinishLiveData.value = true
            },
            onFailed = { message, _, _, _ ->
                emitSummaryKmpUi(Resource.Error(message))
                refreshFinishLiveData.value = false
            },
            isShowDialog = isShowDialog
        )
    }
}
