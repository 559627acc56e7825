/*
 * Holds the state of a screen that creates or edits a copy-trading strategy, and sends its server
 * requests. The working copy lives in strategy, with oldStrategy kept beside it, and offersList
 * holds the offers that are sent on creation and stored with drafts. Requests build a JSON body
 * from these fields. Their results reach the UI as DataEvent objects keyed by the companion
 * constants, and live accounts are also published through sourceAccountFlow. Local drafts are kept
 * through SpManager and matched by localCreateTime: save adds or replaces one, and a successful
 * create removes it.
 */
package com.quavalor.vau.copytrading.biz.strategy.viewmodel

import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.share.adapter.SelectBean
import com.quavalor.vau.common.account.data.AccountBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.torrovo.kmp.network.ktor.model.copy.StrategyData
import com.torrovo.kmp.network.ktor.model.copy.StrategyOfferBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AccountManager
import unnamed.ApiOfByClient
import unnamed.AppUtilsCommon2
import unnamed.Logger
import unnamed.MapBuilder
import unnamed.StrategyOfferConverter
import unnamed.UserSession
import unnamed.apiService
import unnamed.getCurrencyStep
import unnamed.httpService
import unnamed.putBoolean
import unnamed.putString
import unnamed.requestNetDialogOneByOne
import unnamed.requestWithHandlers
import unnamed.showToast
import java.io.InputStream

/**
 * ViewModel for strategy creation and editing.
 */
class StCreateAndEditStrategyKmpViewModel : BaseViewModel() {

    /**
     * "create" means creating. Any other value counts as editing, and "edit_open" also marks an
     * open strategy, as checked by isEditStrategy and isEditOpenStrategy.
     */
    var type: String = "create" // 页面类型：create:create strategy  other:edit strategy
    /**
     * Working copy read by createStrategyApi, updateStrategyApi and save. It is replaced by a
     * detail load, a random avatar pick or an avatar upload.
     */
    var strategy: StrategyData = StrategyData()
    /**
     * Set together with strategy on a detail load and a random avatar pick, but not on an avatar
     * upload.
     */
    var oldStrategy: StrategyData = StrategyData()
    /**
     * Null until set from outside. createStrategyApi passes it to buildOffers as it stands, and
     * save stores it inside the draft.
     */
    var offersList: ArrayList<StrategyOfferBean>? = null

    /**
     * Starts empty and is written only by a successful getLiveAccountApi.
     */
    private val _sourceAccountFlow = MutableStateFlow<List<AccountBean>>(emptyList())
    val sourceAccountFlow: StateFlow<List<AccountBean>> = _sourceAccountFlow.asStateFlow()

    /**
     * Lazy, so getString runs on first use. It holds the auto approve and auto reject options,
     * with values "1" and "2".
     */
    val autoReviewSource: ArrayList<SelectBean> by lazy {
        arrayListOf(
            SelectBean(getString(R.string.auto_approve), "1"),
            SelectBean(getString(R.string.auto_reject), "2")
        )
    }

    /**
     * Removes from the stored drafts every entry whose localCreateTime equals the current
     * strategy's. It returns at once when strategy has no localCreateTime.
     */
    private fun clearCurrentStrategy() {
        val createTime = strategy.localCreateTime ?: return
        
        // 获取并过滤草稿
        val newList = SpManager.getStrategyListDraftKmp()?.toMutableList()
        // The list is written back only when the stored list exists and is non-empty. It is saved
        // even if removeAll matched nothing.
        if (!newList.isNullOrEmpty()) {
            newList.removeAll { it.localCreateTime == createTime }
            SpManager.saveStrategyListDraftKmp(newList)
        }
        Logger.d("StCreateAndEditStrategyKmpViewModel", "Cleared draft strategy (KMP + Legacy)")
    }

    /**
     * Three known codes become their own events. Any other code, null included, shows errMsg as a
     * toast.
     */
    private fun parseErrorCode(errCode: String?, errMsg: String?) {
        when (errCode) {
            "10583" -> {
                sendEvent(DataEvent(EVENT_CONFIG_STRATEGY_FAIL_10583))
            }
            "10585" -> {
                sendEvent(DataEvent(EVENT_CONFIG_STRATEGY_FAIL_10585))
            }
            "11026" -> {
                sendEvent(DataEvent(EVENT_CONFIG_STRATEGY_FAIL_11026))
            }
            else -> {
                errMsg.showToast()
            }
        }
    }

    /**
     * Rewrites every offer with bindCurrency, or with the app's current currency when bindCurrency
     * is null, and stores that currency's step as a string.
     */
    fun checkNewAccount(bindCurrency: String?) {
        offersList?.forEach { observer ->
            val currency = bindCurrency ?: AppUtilsCommon2.getCurrentCurrency()
            val currencyStep = "${getCurrencyStep(currency)}"
            // set replaces an element without changing the list's size, so the ongoing forEach is
            // not disturbed. indexOf returns the first equal element, so equal offers are matched
            // in list order.
            offersList?.set(offersList?.indexOf(observer) ?: 0, observer.copy(
                currencyStep = currencyStep,
                currency = currency,
            ))
        }
    }
    
    /**
     * Sends every editable strategy field, the session's loginAccountId and the converted offers.
     * On success it clears the matching draft before emitting EVENT_CREATE_STRATEGY_SUCCESS.
     * Failures go through parseErrorCode, and the loading dialog is always shown.
     */
    fun createStrategyApi() {
        val reqParams = MapBuilder()
        reqParams.putString("stUserId", strategy.stUserId)
        reqParams.putString("strategyName", strategy.strategyName)
        reqParams.putString("description", strategy.description)
        reqParams.putString("avatar", strategy.avatar)
        reqParams.putString("sourceAccount", strategy.sourceAccount)
        reqParams.putString("sourceAccountServerId", strategy.sourceAccountServerId)
        reqParams.putString("sourceAccountPlatform", strategy.sourceAccountPlatform)
        reqParams.putString("sourceAccountCurrency", strategy.sourceAccountCurrency)
        reqParams.putString("paymentAccount", strategy.paymentAccount)
        reqParams.putString("paymentAccountServerId", strategy.paymentAccountServerId)
        reqParams.putString("paymentAccountPlatform", strategy.paymentAccountPlatform)
        reqParams.putString("paymentAccountCurrency", strategy.paymentAccountCurrency)
        reqParams.putBoolean("copierReview", strategy.copierReview)
        reqParams.putString("reviewType", strategy.reviewType)
        reqParams.putBoolean("allowPublicAgent", strategy.allowPublicAgent)
        reqParams.putString("signalPublicAgentPercentage", strategy.signalPublicAgentPercentage)
        // Taken from the current session's copy account, not from strategy.
        reqParams.putString("loginAccountId", AccountManager.currentSession().copyAccount.loginAccountId())
        val offersArray = StrategyOfferConverter.buildOffers(offersList)
        reqParams.put("offers", offersArray)
        val bodyStr = reqParams.build().toString()
        requestWithHandlers(
            requestNetObj = { httpService.createSpStrategy(bodyStr) },
            onSuccess = { _, _ ->
                clearCurrentStrategy()
                sendEvent(DataEvent(EVENT_CREATE_STRATEGY_SUCCESS))
            },
            onFail = { errMsg, errCode, _, _ ->
                parseErrorCode(errCode, errMsg)
            },
            showDialog = true,
        )
    }

    // 获取预设头像列表，未设置头像时随机选取一个
    fun getAllPicApi(isShowLoad: Boolean = true) {
        // A random avatar is assigned only when strategy.avatar is null or blank, and it goes to
        // both strategy and oldStrategy. The avatar list event is sent either way, even when the
        // list is null.
        requestNetDialogOneByOne(
            requestNetObj = { apiService().getAllPics() },
            onSuccess = { it ->
                if (it.isSuccess) {
                    val avatarList = it.data
                    if (strategy.avatar.isNullOrBlank()) {
                        val randomAvatar = avatarList?.obj
                            ?.randomOrNull()
                            ?.url
                        randomAvatar?.let {
                            strategy = strategy.copy(avatar = it)
                            oldStrategy = oldStrategy.copy(avatar = it)
                        }
                    }
                    sendEvent(DataEvent(EVENT_GET_AVATAR_LIST, avatarList?.obj))
                } else {
                    it.message().showToast()
                }
            }, isShowWaitingDialog = isShowLoad)
    }

    // 获取实盘账户列表
    fun getLiveAccountApi(isShowLoad: Boolean = true) {
        requestNetDialogOneByOne(
            requestNetObj = { ApiOfByClient().getStrategyAccounts() },
            onSuccess = {
                if (it.isSuccess) {
                    // The flow gets an empty list when the data is null, but the event below
                    // carries the raw data, which may be null.
                    val list = it.data() ?: emptyList()
                    _sourceAccountFlow.value = list
                    sendEvent(DataEvent(EVENT_GET_LIVE_ACCOUNT_LIST, it.data()))
                } else {
                    it.message().showToast()
                }
            },
            isShowWaitingDialog = isShowLoad
        )
    }

    // 是否编辑公开策略
    fun isEditOpenStrategy(): Boolean {
        return type == "edit_open"
    }

    // 是否编辑跟单策略
    fun isEditStrategy(): Boolean {
        // "edit_open" also returns true here.
        return type != "create"
    }

    /**
     * Loads the strategy by its strategyId together with the session's stUserId.
     * EVENT_REFRESH_STRATEGY_UI is sent even when the detail is null.
     */
    fun strategyDetailApi(isShowLoad: Boolean = true) {
        val parameter = MapBuilder()
        parameter.putString("strategyId", strategy.strategyId)
        parameter.putString("stUserId", AccountManager.currentSession().copyAccount.stUserId())
        val jsonObject = parameter.build()
        val bodyStr = jsonObject.toString()
        requestWithHandlers(
            requestNetObj = { httpService.loadStrategy(bodyStr) },
            onSuccess = { _, strategyDetail ->
                strategyDetail?.let {
                    // Both fields now refer to the same object, so the allowPublicAgent writes
                    // below change it once for both.
                    oldStrategy = it
                    strategy = it
                    // When the server-side switch is off, allowPublicAgent is forced to false
                    // before the tip flag is stored.
                    if (!UserSession.signalPublicAgentSwitch().value) {
                        oldStrategy.allowPublicAgent = false
                        strategy.allowPublicAgent = false
                    }
                    // Stores true exactly when allowPublicAgent ends up false, including when it
                    // was forced off above.
                    SpManager.saveSignalPublicAgentOpenTip(strategy.allowPublicAgent == false)
                }
                sendEvent(DataEvent(EVENT_REFRESH_STRATEGY_UI))
            },
            onFail = { errMsg, _, _, _ -> errMsg.showToast() },
            showDialog = isShowLoad,
        )
    }

    // 编辑策略
    fun updateStrategyApi(updateStrategy: StrategyData?) {
        // A null argument falls back to the current strategy. Unlike createStrategyApi, the body
        // has no loginAccountId and no offers. Success emits EVENT_UPDATE_STRATEGY_SUCCESS, and
        // failures go through parseErrorCode.
        val st = updateStrategy ?: strategy
        val reqParams = MapBuilder()
        reqParams.putString("strategyId", st.strategyId)
        reqParams.putString("stUserId", st.stUserId)
        reqParams.putString("strategyName", st.strategyName)
        reqParams.putString("description", st.description)
        reqParams.putString("avatar", st.avatar)
        reqParams.putString("sourceAccount", st.sourceAccount)
        reqParams.putString("sourceAccountServerId", st.sourceAccountServerId)
        reqParams.putString("sourceAccountPlatform", st.sourceAccountPlatform)
        reqParams.putString("sourceAccountCurrency", st.sourceAccountCurrency)
        reqParams.putString("paymentAccount", st.paymentAccount)
        reqParams.putString("paymentAccountServerId", st.paymentAccountServerId)
        reqParams.putString("paymentAccountPlatform", st.paymentAccountPlatform)
        reqParams.putString("paymentAccountCurrency", st.paymentAccountCurrency)
        reqParams.putBoolean("copierReview", st.copierReview)
        reqParams.putString("reviewType", st.reviewType)
        reqParams.putBoolean("allowPublicAgent", st.allowPublicAgent)
        reqParams.putString("signalPublicAgentPercentage", st.signalPublicAgentPercentage)
        val bodyStr = reqParams.build().toString()
        requestWithHandlers(
            requestNetObj = { httpService.updateStrategy(bodyStr) },
            onSuccess = { _, _ ->
                sendEvent(DataEvent(EVENT_UPDATE_STRATEGY_SUCCESS))
            },
            onFail = { errMsg, errCode, _, _ ->
                parseErrorCode(errCode, errMsg)
            }, showDialog = true
        )
    }

    fun save(): Boolean {
        // Save to SP (KMP)
        val strategyListDraft = SpManager.getStrategyListDraftKmp()?.toMutableList() ?: mutableListOf()
        // With 100 stored drafts, saving is refused with a toast and false is returned, even when
        // this save would only replace an existing draft.
        if (strategyListDraft.size >= 100) {
            getString(R.string.the_upper_limit_private_you_the_limit).showToast()
            return false
        }
        
        // A draft without localCreateTime gets the current time. Only the copy receives it,
        // because strategy itself is not reassigned here.
        val newStrategy = strategy.copy(
            localCreateTime = strategy.localCreateTime ?: System.currentTimeMillis(),
            offersList = offersList
        )
        
        // Example: with drafts timed 1000 and 2000, a strategy timed 2000 gives index 1 and
        // replaces that draft. A newly timed one finds no match (index -1) and is appended.
        val index = strategyListDraft.indexOfFirst { it.localCreateTime == newStrategy.localCreateTime }
        if (index >= 0) {
            strategyListDraft[index] = newStrategy
        } else {
            strategyListDraft.add(newStrategy)
        }
        
        SpManager.saveStrategyListDraftKmp(strategyListDraft)
        Logger.d("StCreateAndEditStrategyKmpViewModel", "Successfully saved draft strategy (KMP + Legacy)")
        return true
    }

    fun uploadAvatarApi(inputStream: InputStream) {
        // Only building the form is guarded here. Reading the stream or building the body can
        // fail, and that path logs the error, hides the loading dialog and shows a toast. The
        // upload request runs outside this guard.
        runCatching {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", AppUtilsCommon2.getToken())
            // The whole image is read into memory and sent with a file name built from the current
            // time in milliseconds.
            val fileData = inputStream.readBytes()
            val mediaTypeImage = "multipart/form-data".toMediaType()
            val body = fileData.toRequestBody(mediaTypeImage)
            val fileName = "Avatar${System.currentTimeMillis()}.jpg"
            builder.addFormDataPart("imgFile", fileName, body)
            builder.build()
        }.onSuccess { formData ->
            requestNetDialogOneByOne(
                requestNetObj = {
                    apiService().uploadFile(formData)
                }, onSuccess = { it ->
                    if (it.isSuccess) {
                        // Only strategy gets the uploaded URL, not oldStrategy. The avatar becomes
                        // null when the response has no obj.
                        strategy = strategy.copy(avatar = it.data?.obj?.imgFileoos)
                        sendEvent(DataEvent(EVENT_UPLOAD_AVATAR_SUCCESS, strategy.avatar))
                    } else {
                        it.message().showToast()
                    }
                }, isShowWaitingDialog = true)
        }.onFailure {
            Logger.logError(it)
            hideLoading()
            "Failed to get the file".showToast()
        }
    }

    /**
     * Event keys sent through sendEvent. The three FAIL keys match the error codes handled in
     * parseErrorCode.
     */
    companion object {
        const val EVENT_REFRESH_STRATEGY_UI = "event_refresh_strategy_ui"
        const val EVENT_CREATE_STRATEGY_SUCCESS = "event_create_strategy_success"
        const val EVENT_UPDATE_STRATEGY_SUCCESS = "event_update_strategy_success"
        const val EVENT_UPLOAD_AVATAR_SUCCESS = "event_upload_avatar_success"
        const val EVENT_GET_AVATAR_LIST = "event_get_avatar_list"
        const val EVENT_GET_LIVE_ACCOUNT_LIST = "event_get_live_account_list"
        const val EVENT_CONFIG_STRATEGY_FAIL_10583 = "event_config_strategy_fail_10583"
        const val EVENT_CONFIG_STRATEGY_FAIL_10585 = "event_config_strategy_fail_10585"
        const val EVENT_CONFIG_STRATEGY_FAIL_11026 = "event_config_strategy_fail_11026"
    }
}
