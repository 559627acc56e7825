/*
 * Fetches copy-trading data over the network and publishes each result for the UI, either as a
 * StateLiveData value or as a ListUiState sent through a one-slot event flow. Loading public agent
 * details, whether it succeeds or fails, also starts a page-1 reload of the follower list. A
 * successful payment-account update re-fetches the details, so it reloads that list too. The
 * follower list's page is kept in the shared pageNum, which refresh resets and load-more advances.
 * Follow-detail and copy-request lists both emit into the same flow, so collectors see whichever
 * response arrives last.
 */
package com.quavalor.vau.copytrading.biz.mycopy.viewmodel

import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.AppContext
import unnamed.FlowFactory
import unnamed.ItemCollector
import unnamed.ListUiState
import unnamed.PublicAgentApiProvider
import unnamed.SensorsTracker
import unnamed.StateLiveData
import unnamed.ToastHelper
import unnamed.ToastHelper2
import unnamed.UserSession
import unnamed.getHttpService
import unnamed.intOrDefault
import unnamed.launchTask
import unnamed.requestList
import unnamed.requestNet
import unnamed.showToast
import unnamed.stringOrNull
import unnamed.toItemCollector
import unnamed.viewModelCoroutineScope

class StCopyTradingPositionsViewModel : BaseViewModel() {

    companion object {
        /**
         * Public, unlike the two tracking values below, which are only read inside this class.
         */
        const val STATUS_PENDING_REVIEW = "PendingReview"
        const val STATUS_REJECTED = "Rejected"
        private const val MODULE_NAME_MY_COPY = "My Copy"
        private const val BUTTON_NAME_STOPPED = "Stopped"
    }

    /**
     * Current follower-list page, read both when building the request body and when classifying
     * its response.
     */
    private var pageNum = 1
    val pageSize = 20

    /**
     * Runs the emit in a task on viewModelCoroutineScope so that the plain request callbacks can
     * publish a state.
     */
    private fun emitDataListKmpUi(state: ListUiState) {
        viewModelCoroutineScope.launchTask {
            _dataListKmpUi.emit(state)
        }
    }

    /**
     * Only an explicit true shows the dialog; the default false and null both load silently.
     */
    fun getAccountList(isShowLoading: Boolean? = false) {
        requestNet(
            apiCall = {
                PublicAgentApiProvider.getPublicAgentApi().getUserAccountList(
                    UserSession.getCrmUserId()
                )
            },
            onSuccess = { response ->
                if (!response.isSuccess()) {
                    // Both failure paths store null, so observers receive null for a rejected
                    // response as well as for a failed call.
                    response.message().showToast()
                    userAccountListLiveData.setValue(null)
                } else {
                    userAccountListLiveData.setValue(response.data())
                }
            },
            onFailure = {
                userAccountListLiveData.setValue(null)
            },
            isShowDialog = isShowLoading == true
        )
    }

    val userAccountListLiveData: StateLiveData<Any?> by lazy { StateLiveData() }

    //定义 UI 状态流
    private val _dataListKmpUi = FlowFactory.createEventFlow<ListUiState>(1)
    val dataListKmpUi: ItemCollector<ListUiState> = _dataListKmpUi.toItemCollector()

    /**
     * Advances the page before requesting, so the response is classified as LoadMore or NoMore
     * rather than as a first page; no dialog is shown.
     */
    fun loadMorePublicAgentList() {
        pageNum++
        publicAgentStrategyFollowerListApi(false)
    }

    val publicAgentDetailsLiveData: StateLiveData<Any?> by lazy { StateLiveData() }

    fun publicAgentDetailsApi(isShowDialog: Boolean) {
        requestNet(
            apiCall = {
                PublicAgentApiProvider.getPublicAgentApi().getPublicAgentDetails()
            },
            onSuccess = { response ->
                refreshPublicAgentList(isShowDialog)
                if (!response.isSuccess()) {
                    ToastHelper.show(response.message())
                    publicAgentDetailsLiveData.setValue(null)
                } else {
                    publicAgentDetailsLiveData.setValue(response.data())
                }
            },
            onFailure = {
                refreshPublicAgentList(isShowDialog)
                publicAgentDetailsLiveData.setValue(null)
            },
            isShowDialog = isShowDialog
        )
    }

    fun publicAgentMstUpdatePaymentAccountApi(
        agentPaymentAccount: String?,
        agentPaymentAccountCurrency: String?,
        agentPaymentAccountSid: Int?
    ) {
        // The map's value type is non-null Any, which is why the nullable arguments pass through
        // stringOrNull and intOrDefault before insertion.
        val postMap = HashMap<String, Any>()
        postMap["crmUserId"] = UserSession.getCrmUserId()
        postMap["agentPaymentAccount"] = agentPaymentAccount.stringOrNull()
        postMap["agentPaymentAccountCurrency"] = agentPaymentAccountCurrency.stringOrNull()
        postMap["agentPaymentAccountSid"] = agentPaymentAccountSid.intOrDefault()
        val body =
            GsonUtil.toJson(postMap).toRequestBody("application/json".toMediaTypeOrNull())

        // With no failure handler, a failed call leaves all LiveData unchanged; on success the
        // details reload with a dialog, and that reload also resets the follower list.
        requestNet(
            apiCall = {
                PublicAgentApiProvider.getPublicAgentApi()
                    .updatePaymentAccount(body)
            },
            onSuccess = { response ->
                if (!response.isSuccess()) {
                    ToastHelper2.showText(response.message())
                } else {
                    publicAgentDetailsApi(true)
                }
            },
            isShowDialog = true
        )
    }

    private fun refreshPublicAgentList(isShowDialog: Boolean) {
        // Must be reset before the request so the response is judged as a first page.
        pageNum = 1
        publicAgentStrategyFollowerListApi(isShowDialog)
    }

    val publicAgentStrategyFollowerLiveData: StateLiveData<Any?> by lazy { StateLiveData() }

    /**
     * Example: page 1 with 3 items gives SuccessState; page 1 with empty or null data gives Empty;
     * page 2 with 5 items gives LoadMore; page 2 with none gives NoMore; a non-success response
     * gives ErrorState with its message plus a toast; a failed call gives ErrorState with no
     * message.
     */
    private fun publicAgentStrategyFollowerListApi(isShowDialog: Boolean) {
        val map = JsonObject().apply {
            addProperty("pageNum", pageNum)
            addProperty("pageSize", pageSize)
        }
            .toString()
            .toRequestBody("application/json".toMediaTypeOrNull())

        requestNet(
            apiCall = {
                PublicAgentApiProvider.getPublicAgentApi().postStrategyFollowerList(map)
            },
            onSuccess = { response ->
                if (!response.isSuccess()) {
                    publicAgentStrategyFollowerLiveData.setValue(ListUiState.ErrorState(response.message()))
                    response.message().showToast()
                } else {
                    // Entered when there is data or when this is a later page; only a first page
                    // without data falls through to Empty.
                    if (response.data()
                            ?.isNotEmpty() == true || pageNum != 1
                    ) {
                        if (pageNum == 1) {
                            publicAgentStrategyFollowerLiveData.setValue(
                                ListUiState.SuccessState(
                                    response.data()
                                )
                            )
                        } else {
                            if (response.data()?.isNotEmpty() == true) {
                                publicAgentStrategyFollowerLiveData.setValue(
                                    ListUiState.LoadMore(
                                        response.data()
                                    )
                                )
                            } else {
                                publicAgentStrategyFollowerLiveData.setValue(
                                    ListUiState.NoMore(
                                        response.data()
                                    )
                                )
                            }
                        }
                    } else {
                        publicAgentStrategyFollowerLiveData.setValue(ListUiState.Empty)
                    }
                }
            },
            onFailure = {
                publicAgentStrategyFollowerLiveData.setValue(ListUiState.ErrorState())
            },
            isShowDialog = isShowDialog
        )
    }

    /**
     * The account id is read from AppContext each time this runs, so it reflects the copy account
     * current at call time.
     */
    fun strategyHistoryFollowerDetailListApi() {
        requestList(
            httpMethod = {
                getHttpService()
                    .getFollowDetailsList(AppContext.getInstance().copyAccount.accountId)
            },
            success = { _, value ->
                emitDataListKmpUi(ListUiState.SuccessState(value))
            },
            failure = { msg, _, _, _ ->
                emitDataListKmpUi(ListUiState.ErrorState(msg))
            }
        )
    }

    /**
     * Kept public and delegates to the private builder below.
     */
    fun strategyCopyRequestListApi(status: String) {
        strategyCopyRequestListApiKmp(status)
    }

    fun trackCardClick() {
        // Sent under a fixed event name; the only property is the module name.
        val jsonObject = JSONObject().apply {
            put("module_name", MODULE_NAME_MY_COPY)
        }
        SensorsTracker.trackWithProperties("App_Copy_Cards_Click", jsonObject)
    }

    fun trackShareClick() {
        val jsonObject = JSONObject().apply {
            put("button_name", BUTTON_NAME_STOPPED)
        }

        SensorsTracker.trackWithProperties("CopyMyCopy_MyCopyTabShare_Click", jsonObject)
    }

    private fun strategyCopyRequestListApiKmp(status: String) {
        // LinkedHashMap keeps keys in insertion order, so the JSON is serialized as stUserId,
        // status, accountId.
        val map = LinkedHashMap<String, Any>()
        map["stUserId"] = AppContext.getInstance().copyAccount.stUserId
        map["status"] = status
        map["accountId"] = AppContext.getInstance().copyAccount.accountId
        requestList(
            httpMethod = {
                getHttpService()
                    .getCopyRequestList(GsonUtil.toJson(map))
            },
            success = { _, value ->
                emitDataListKmpUi(ListUiState.SuccessState(value))
            },
            failure = { msg, _, _, _ ->
                emitDataListKmpUi(ListUiState.ErrorState(msg))
            }
        )
    }
}
