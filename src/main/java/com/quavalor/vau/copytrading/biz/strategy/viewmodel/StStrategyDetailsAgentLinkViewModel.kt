/*
 * Collects a payment account, fee percentage, scope and message for one strategy's agent link,
 * submits them, then reloads the saved link for the page. Each public request method checks
 * ConfigFlags.useKmp() and either delegates to a private KMP variant or sends an OkHttp request
 * body through tradeApi. Legacy results land in agentLinkSubmitLoadBean and submitLoadLiveData,
 * while KMP results land in agentLinkSubmitLoadBeanKmp and submitLoadKmpUi. The three
 * payment-account fields are shared state: the setAccountParams overloads fill them, and the
 * submit and update calls read them later. The account list is requested once at construction and
 * can be requested again on demand.
 */
package com.quavalor.vau.copytrading.biz.strategy.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.account.data.AccountBean
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.copytrading.net.entities.AgentLinkBean
import com.quavalor.vau.language.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AccountManager
import unnamed.ApiClient
import unnamed.ApiServiceProvider
import unnamed.ConfigFlags
import unnamed.KmpRequestLauncher
import unnamed.LinkBeanKmp
import unnamed.StringUtils
import unnamed.SubmitState
import unnamed.ToastUtils
import unnamed.UserInfoHolder
import unnamed.launch

class StStrategyDetailsAgentLinkViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel() {
    /**
     * Read from the saved-state key "strategy_id" in init and never reassigned afterwards; if the
     * key is absent it stays null and is passed through StringUtils.orEmpty in every request body.
     */
    private var strategyId: String? = null

    /**账户id*/
    var agentPaymentAccount: String? = null

    /**当前币种*/
    private var agentPaymentAccountCurrency: String? = null

    /**服务器id*/
    private var agentPaymentAccountSid: String? = null

    /**
     * Sent unchanged as agentFeePercentage in both submit paths.
     */
    var agentFeePercentageProgress: Int = 0

    /**
     * The index is inverted when sent as scope: index 0 sends scope 1, and any other value sends 0
     * (index 1 sends 0, index 2 also sends 0).
     */
    var scopeIndex = 0
    /**
     * Trimmed only at send time, so the stored text keeps its surrounding whitespace.
     */
    var message: String? = null

    /**
     * Holds the latest account-list request so that a repeated call can cancel it before starting
     * another.
     */
    private var getLiveAccountJob: Job? = null

    private val _submitLoadLiveData = MutableLiveData<AgentLinkBean?>()
    val submitLoadLiveData: LiveData<AgentLinkBean?> = _submitLoadLiveData
    /** KMP 模式下的加载结果，页面可 collect */
    private val _submitLoadKmpUi = MutableSharedFlow<SubmitState>(replay = 1)
    val submitLoadKmpUi: SharedFlow<SubmitState> = _submitLoadKmpUi.asSharedFlow()

    var agentLinkSubmitLoadBean: AgentLinkBean? = null
        private set

    /** KMP：与 [agentLinkSubmitLoadBean] 二选一 */
    var agentLinkSubmitLoadBeanKmp: LinkBeanKmp? = null
        private set

    private val _accountListLiveData = MutableLiveData<MutableList<AccountBean>?>()
    val accountListLiveData: LiveData<MutableList<AccountBean>?> = _accountListLiveData

    /**
     * strategyId is assigned before the account list is requested; the account request itself does
     * not use it.
     */
    init {
        strategyId = savedStateHandle["strategy_id"]
        getLiveAccountApi()
    }

    /**
     * On success this chains into agentLinkSubmitLoadApi(true), so the "submit successful" toast
     * appears only after the reload also succeeds.
     */
    fun agentLinkSubmitApi() {
        if (ConfigFlags.useKmp()) {
            agentLinkSubmitApiKmp()
            return
        }
        val data = HashMap<String, Any?>()
        data["accountId"] = AccountManager.current().copyAccount.accountId
        data["crmUserId"] = UserInfoHolder.crmUserId()
        data["strategyId"] = StringUtils.orEmpty(strategyId)
        data["agentPaymentAccount"] = StringUtils.orEmpty(agentPaymentAccount)
        data["agentPaymentAccountCurrency"] = StringUtils.orEmpty(agentPaymentAccountCurrency)
        data["agentPaymentAccountSid"] = StringUtils.orEmpty(agentPaymentAccountSid)
        data["agentFeePercentage"] = agentFeePercentageProgress
        data["scope"] = if (scopeIndex == 0) 1 else 0
        data["message"] = StringUtils.orEmpty(message?.trim())
        val json = GsonUtil.toJson(data)
        val body = json.toRequestBody("application/json".toMediaType())

        // An unsuccessful response hides the loading indicator here before showing the server
        // message; on success, control passes to the reload.
        launch(
            tryBlock = { ApiServiceProvider.tradeApi().agentLinkSubmit(body) },
            successBlock = {
                if (!it.isSuccess) {
                    hideLoading()
                    ToastUtils.showToast(it.message())
                    return@launch
                }
                agentLinkSubmitLoadApi(true)
            },
            isShowLoad = true,
            isCancelWhenError = false,
        )
    }

    /**
     * Both paths send only the copy account id and the strategy id. A failed result shows a toast
     * and keeps the previously stored bean and LiveData value.
     */
    fun agentLinkSubmitLoadApi(isSubmitToast: Boolean = false) {
        if (ConfigFlags.useKmp()) {
            agentLinkSubmitLoadApiKmp(isSubmitToast)
            return
        }
        val data = HashMap<String, Any?>()
        data["accountId"] = AccountManager.current().copyAccount.accountId
        data["strategyId"] = StringUtils.orEmpty(strategyId)
        val json = GsonUtil.toJson(data)
        val body = json.toRequestBody("application/json".toMediaType())
        launch(tryBlock = { ApiServiceProvider.tradeApi().agentLinkSubmitLoad(body) },
            successBlock = {
                if (!it.isSuccess) {
                    ToastUtils.showToast(it.message())
                    return@launch
                }
                if (isSubmitToast) ToastUtils.showToast(getString(R.string.submit_successful))
                agentLinkSubmitLoadBean = it.data()
                _submitLoadLiveData.value = it.data()
            })
    }

    /**
     * Updates only the payment account for the CRM user; the strategy, fee, scope and message are
     * not sent.
     */
    fun agentMstUpdatePaymentAccountApi() {
        if (ConfigFlags.useKmp()) {
            agentMstUpdatePaymentAccountApiKmp()
            return
        }
        val data = HashMap<String, Any?>()
        data["crmUserId"] = UserInfoHolder.crmUserId()
        data["agentPaymentAccount"] = StringUtils.orEmpty(agentPaymentAccount)
        data["agentPaymentAccountCurrency"] = StringUtils.orEmpty(agentPaymentAccountCurrency)
        data["agentPaymentAccountSid"] = StringUtils.orEmpty(agentPaymentAccountSid)
        val json = GsonUtil.toJson(data)
        val body = json.toRequestBody("application/json".toMediaType())
        launch(
            tryBlock = { ApiServiceProvider.tradeApi().updatePaymentAccount(body) },
            successBlock = {
                if (!it.isSuccess) {
                    ToastUtils.showToast(it.message())
                    return@launch
                }
                ToastUtils.showToast(getString(R.string.set_up_successfully))
            },
            isShowLoad = true
        )
    }

    /**
     * Builds the same fields as the legacy submit but passes the JSON string to
     * KmpRequestLauncher. On failure it hides loading and shows a toast only when a message is
     * present.
     */
    private fun agentLinkSubmitApiKmp() {
        val data = HashMap<String, Any?>()
        data["accountId"] = AccountManager.current().copyAccount.accountId
        data["crmUserId"] = UserInfoHolder.crmUserId()
        data["strategyId"] = StringUtils.orEmpty(strategyId)
        data["agentPaymentAccount"] = StringUtils.orEmpty(agentPaymentAccount)
        data["agentPaymentAccountCurrency"] = StringUtils.orEmpty(agentPaymentAccountCurrency)
        data["agentPaymentAccountSid"] = StringUtils.orEmpty(agentPaymentAccountSid)
        data["agentFeePercentage"] = agentFeePercentageProgress
        data["scope"] = if (scopeIndex == 0) 1 else 0
        data["message"] = StringUtils.orEmpty(message?.trim())
        val json = GsonUtil.toJson(data)
        launch(
            tryBlock = { KmpRequestLauncher.api().agentLinkSubmit(json) },
            successBlock = { _, _ -> agentLinkSubmitLoadApi(true) },
            failBlock = { msg, _, _, _ ->
                hideLoading()
                msg?.let { ToastUtils.showToast(it) }
            },
            isShowLoad = true,
            isCancelWhenError = false,
        )
    }

    /**
     * A success with a null bean is handled as a failure: the system-error text is both shown and
     * emitted. A failure without a message emits nothing, so collectors keep the previous replayed
     * state.
     */
    private fun agentLinkSubmitLoadApiKmp(isSubmitToast: Boolean = false) {
        val json = buildAgentLinkSubmitLoadBodyJson()
        launch(
            tryBlock = { KmpRequestLauncher.api().agentLinkSubmitLoad(json) },
            successBlock = { _, bean ->
                if (bean != null) {
                    agentLinkSubmitLoadBeanKmp = bean
                    if (isSubmitToast) ToastUtils.showToast(getString(R.string.submit_successful))
                    emitSubmitLoadKmpUi(SubmitState.Success(bean))
                } else {
                    ToastUtils.showToast(getString(R.string.system_error_please_again_later))
                    emitSubmitLoadKmpUi(SubmitState.Error(getString(R.string.system_error_please_again_later)))
                }
            },
            failBlock = { msg, _, _, _ ->
                msg?.let {
                    ToastUtils.showToast(it)
                    emitSubmitLoadKmpUi(SubmitState.Error(it))
                }
            },
        )
    }

    /**
     * Built with kotlinx.serialization's buildJsonObject rather than GsonUtil, but with the same
     * four fields as the legacy update body.
     */
    private fun agentMstUpdatePaymentAccountApiKmp() {
        val json = buildJsonObject {
            put("crmUserId", UserInfoHolder.crmUserId())
            put("agentPaymentAccount", StringUtils.orEmpty(agentPaymentAccount))
            put("agentPaymentAccountCurrency", StringUtils.orEmpty(agentPaymentAccountCurrency))
            put("agentPaymentAccountSid", StringUtils.orEmpty(agentPaymentAccountSid))
        }.toString()

        launch(
            tryBlock = { KmpRequestLauncher.api().updatePaymentAccount(json) },
            successBlock = { _, _ ->
                ToastUtils.showToast(getString(R.string.set_up_successfully))
            },
            failBlock = { msg, _, _, _ -> msg?.let { ToastUtils.showToast(it) } },
            isShowLoad = true
        )
    }

    /**
     * Provides the KMP load body, with the same two fields as the legacy load.
     */
    private fun buildAgentLinkSubmitLoadBodyJson(): String {
        val data = HashMap<String, Any?>()
        data["accountId"] = AccountManager.current().copyAccount.accountId
        data["strategyId"] = StringUtils.orEmpty(strategyId)
        return GsonUtil.toJson(data)
    }

    /**
     * emit is a suspending call, so it is wrapped in viewModelScope.launch to let the
     * non-suspending success and fail callbacks publish a state.
     */
    private fun emitSubmitLoadKmpUi(state: SubmitState) {
        viewModelScope.launch {
            _submitLoadKmpUi.emit(state)
        }
    }

    /** 请求期间可重复调用，避免叠多个协程重复请求 */
    fun getLiveAccountApi(isShowLoad: Boolean = false) {
        // Cancelling the previous job first leaves at most one account-list request from this view
        // model in flight. An unsuccessful result shows a toast and leaves accountListLiveData
        // unchanged.
        getLiveAccountJob?.cancel()
        getLiveAccountJob = launch(
            tryBlock = { ApiClient.paymentApi().accountList() },
            successBlock = {
                if (!it.isSuccess) {
                    ToastUtils.showToast(it.message())
                    return@launch
                }
                _accountListLiveData.value = it.data()
            },
            isShowLoad = isShowLoad
        )
    }

    /**
     * A null argument leaves all three fields untouched. Otherwise they are replaced together, so
     * the currency and server id always come from the same account as the id.
     */
    fun setAccountParams(accountBean: AccountBean?) {
        if (accountBean != null) {
            agentPaymentAccount = StringUtils.orEmpty(accountBean.accountId)
            agentPaymentAccountCurrency = StringUtils.orEmpty(accountBean.currency)
            agentPaymentAccountSid = StringUtils.orEmpty(accountBean.serverId)
        }
    }

    /** KMP 下列表项账户映射字段 */
    fun setAccountParamsFromKmp(linkBean: LinkBeanKmp?) {
        // Same mapping as the AccountBean overload, but reads the fields of a KMP list item.
        if (linkBean != null) {
            agentPaymentAccount = StringUtils.orEmpty(linkBean.accountId)
            agentPaymentAccountCurrency = StringUtils.orEmpty(linkBean.currency)
            agentPaymentAccountSid = StringUtils.orEmpty(linkBean.serverId)
        }
    }

    /**
     * Prefills from a loaded link; note that the server id comes from paymentSid, not from a field
     * named agentPaymentAccountSid.
     */
    fun setAccountParams(linkBean: AgentLinkBean?) {
        if (linkBean != null) {
            agentPaymentAccount = StringUtils.orEmpty(linkBean.agentPaymentAccount)
            agentPaymentAccountCurrency = StringUtils.orEmpty(linkBean.agentPaymentAccountCurrency)
            agentPaymentAccountSid = StringUtils.orEmpty(linkBean.paymentSid)
        }
    }
}
