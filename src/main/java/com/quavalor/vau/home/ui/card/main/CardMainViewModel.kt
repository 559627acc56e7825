/*
 * Holds the state of the card home screen: it seeds card info from a local JSON cache, then
 * fetches card details, balance, transactions, rebates and banners through RequestLauncher calls
 * or a combined refresh use case, and publishes the results through LiveData, a StateFlow, a
 * buffered channel and keyed DataEvents sent with sendEvent. The cardId stored in cardInfoLiveData
 * is shared state: the home, refresh, sensitive-info and upgrade-query requests all read it, so
 * those calls only carry an id once cached or fetched card info has been posted. Password-exempt
 * setup runs as a chain of calls whose results come back to the screen as events: a bind-info
 * query, key binding, then a pay-setting update.
 */
package com.quavalor.vau.home.ui.card.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.business.card.bean.CardOperateData
import com.quavalor.vau.business.card.bean.CardRebateTotalData
import com.quavalor.vau.business.card.bean.CardTotalUSDTAvailableBalanceData
import com.quavalor.vau.business.card.bean.PageKeyInfoData
import com.quavalor.vau.business.init.bean.ImgAdvertInfoData
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.ui.card.CardRepository
import com.quavalor.vau.home.ui.card.utils.CardDataTrackUtil
import com.quavalor.vau.home.ui.card.utils.CardSensitiveInfoHelper
import com.quavalor.vau.home.ui.card.utils.generate32BitRequestID
import com.quavalor.vau.home.ui.common.BannerRepository
import com.quavalor.vau.language.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.BiometricChecker
import unnamed.CardholderTracker
import unnamed.DeviceInfo
import unnamed.DialogStyle
import unnamed.LocaleHelper
import unnamed.LogUtils
import unnamed.RequestLauncher
import unnamed.StringResources
import unnamed.StringUtils
import unnamed.ToastUtil
import unnamed.UserInfoHolder
import unnamed.ViewState

/**
 * Results that the screen must react to once are sent as DataEvent objects keyed by the companion
 * constants, while lasting screen state lives in the LiveData and flow fields.
 */
class CardMainViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "CardMainViewModel"
        const val EVENT_SHOW_CARD_INFO_DIALOG = "EVENT_SHOW_CARD_INFO_DIALOG"
        const val EVENT_SHOW_LIMIT_DIALOG = "EVENT_SHOW_LIMIT_DIALOG"
        const val EVENT_KEY_OPEN_EXEMPT_FAIL = "EVENT_KEY_OPEN_EXEMPT_FAIL"
        const val EVENT_KEY_OPEN_RESULT = "EVENT_KEY_OPEN_RESULT"
        const val EVENT_KEY_CLOSE_RESULT = "EVENT_KEY_CLOSE_RESULT"
        const val EVENT_KEY_BIND_RESULT = "EVENT_KEY_BIND_RESULT"
        const val CARD_MAIN_EVENT_KEY_BIND_INFO_RESULT = "CARD_MAIN_EVENT_KEY_BIND_INFO_RESULT"
        const val CARD_MAIN_SENSITIVE_EVENT = "CARD_MAIN_SENSITIVE_EVENT"
        const val CARD_MAIN_CARD_OPEN_PASSWORD_EXEMPT_EVENT = "CARD_MAIN_CARD_OPEN_PASSWORD_EXEMPT_EVENT"
    }

    /**
     * Only needShowLimitDialogWhenOpen reads this value, and only resetOpenAction writes to it
     * here, setting it to 0.
     */
    var openAction: Int = 0

    /**
     * Starts with an empty CardInfoData rather than null, so cardId lookups return null instead of
     * failing before any data arrives.
     */
    val cardInfoLiveData by lazy { MutableLiveData<CardInfoData>(CardInfoData()) }
    val cardRebateTotalLiveData by lazy { MutableLiveData<CardRebateTotalData>() }
    val cardInfoNetworkLiveData by lazy { MutableLiveData<Any?>() }
    
    /**
     * The buffered channel keeps home-data events until a collector reads them, and receiveAsFlow
     * hands each event to a single collector, so one load does not cause two reactions.
     */
    private val _cardInfoDataEvent = Channel<CardInfoData?>(Channel.BUFFERED)
    val cardInfoDataEvent = _cardInfoDataEvent.receiveAsFlow()

    val cardBalanceLiveData by lazy { MutableLiveData<CardTotalUSDTAvailableBalanceData?>() }
    val uiListLiveData by lazy { MutableLiveData<ViewState>() }
    
    private val _isRefreshing = MutableLiveData<Boolean>()
    val isRefreshing: LiveData<Boolean> = _isRefreshing
    
    /**
     * Starts as true, and only getCardHomeApi sets it to false, in both its success and error
     * callbacks.
     */
    private val _showSkeleton = MutableLiveData<Boolean>(true)
    val showSkeleton: LiveData<Boolean> = _showSkeleton

    val queryCardUpgradeResultLiveData by lazy { MutableLiveData<Any?>() }
    private val bannerRepository by lazy { BannerRepository() }
    private val cardRepository by lazy { CardRepository() }
    /**
     * Built from the same repository instances that the single-request methods use, so a full
     * refresh and the individual fetches share the same data sources.
     */
    private val refreshCardDataUseCase by lazy { RefreshCardDataUseCase(cardRepository, bannerRepository) }

    val poaSumsubJumpLiveData by lazy { MutableLiveData<Boolean>() }
    val userBindTouchIdLiveData by lazy { MutableLiveData<DialogStyle>() }

    /**
     * Starts as an empty list and becomes null when a successful banner response has no obj or no
     * eventsList.
     */
    private val _bannerData: MutableStateFlow<List<Any?>?> = MutableStateFlow(emptyList())
    val bannerData = _bannerData.asStateFlow()

    var isShowBalance: Boolean = false
    /**
     * Holds the current refresh so that refreshData can cancel it before starting another one.
     */
    private var refreshJob: Job? = null

    val currencyType: String = "USDT"

    /**
     * The cache is read before the first request so the screen can show stored card info,
     * including its cardId for later requests, before any network reply.
     */
    init {
        // Show the last cached card info until the network data arrives
        val cacheJson = SpManager.getCardInfoJson().takeIf { it.isNotEmpty() }
        if (cacheJson != null){
            // Parses the JSON that handleCardHomeResponse stored after the last successful home
            // response.
            val cardInfoData = GsonUtil.fromJson(cacheJson, CardInfoData::class.java)
            cardInfoLiveData.postValue(cardInfoData)
        }

        // The homepage report is sent once for each ViewModel instance, and its response is
        // ignored.
        cardHomepageReportApi()
    }

    // ==============================================================================
    // Private Handlers
    // ==============================================================================

    private fun handleBannerResponse(response: ApiResponse<ImgAdvertInfoData>) {
        // On failure or missing data, the current banners are left as they are and only a log line
        // is written.
        val data = response.data()
        if (response.isSuccess() && data != null) {
            _bannerData.value = data.obj?.eventsList
        } else {
            LogUtils.i(TAG, "fetchBanners error ${response.message()}")
        }
    }

    /**
     * Used by both getCardHomeApi and refreshData, and only getCardHomeApi passes sendDataEvent as
     * true, so a pull-to-refresh updates the LiveData but sends nothing on the channel.
     */
    private fun handleCardHomeResponse(response: ApiResponse<CardInfoData>, sendDataEvent: Boolean = false) {
        if (response.isSuccess()) {
            // postValue is used instead of setValue, so this update is delivered asynchronously on
            // the main thread.
            cardInfoLiveData.postValue(response.data)
            // Polling interval is given in seconds, stored in milliseconds
            SpManager.setThreeDSPollingInterval((response.data?.threeDSPollingInterval ?: 20) * 1000L)
            // The same JSON is read back by init the next time this ViewModel is created.
            SpManager.setCardInfoJson(GsonUtil.toJson(response.data))
            if (sendDataEvent) {
                viewModelScope.launch {
                    _cardInfoDataEvent.send(response.data())
                }
            }
            // Tracking is only updated on success, so a failed response leaves the previous
            // cardholder id in place.
            CardholderTracker.setCardholderId(response.data()?.cardholderId)
            CardDataTrackUtil.track(
                "CardMainPage_View",
                "card_type" to CardDataTrackUtil.mapCardType(StringUtils.orDefault(response.data?.cardLevel))
            )
        } else {
            ToastUtil.show(response.message())
        }
    }

    private fun handleCardPaymentAvailableBalanceResponse(response: ApiResponse<CardTotalUSDTAvailableBalanceData>) {
        val data = response.data()
        // A successful response without data counts as a failure and shows its message as a toast.
        if (response.isSuccess() && data != null) {
            cardBalanceLiveData.value = data
        } else {
            ToastUtil.show(response.message())
        }
    }

    /**
     * A failed response shows a toast but still goes on to update the list state below.
     */
    private fun handleCardTransactionListResponse(response: ApiResponse<CardOperateData>) {
        if (!response.isSuccess()) {
            ToastUtil.show(response.message())
        }

        // A null response, a null list or an empty list all give ViewState.Empty, and only a
        // non-empty list gives Success.
        response.data?.list?.takeIf { it.isNotEmpty() }
            ?.let { uiListLiveData.value = ViewState.Success(it) } ?: run {
            uiListLiveData.value = ViewState.Empty
        }
    }

    // ==============================================================================
    // API Methods
    // ==============================================================================

    fun bindKeyApi(publicKey: String?, businessId: String?) {
        // Always sends touchIdBind as true together with a fresh 32-character request id, and a
        // null publicKey is turned into a default value by orDefault.
        val map = mutableMapOf<String,Any>(
            "userId" to UserInfoHolder.getUserId(),
            "deviceId" to DeviceInfo.getDeviceId(),
            "deviceType" to 0,
            "touchIdBind" to true,
            "encryptKey" to StringUtils.orDefault(publicKey),
            "requestId" to generate32BitRequestID()
        )
        // businessId is only added when present, so the request leaves the key out instead of
        // sending a null.
        if (businessId != null) {
            map["businessId"] = businessId
        }
        // The map is copied to a read-only map before the request lambda captures it.
        val params = map.toMap()
        RequestLauncher.request(this, {
            val jsonObject = GsonUtil.getGson().toJsonTree(params).asJsonObject
            ApiClient.getDefaultInstance().bindKey(jsonObject)
        }, { resp ->
            if (!resp.isSuccess()) {
                ToastUtil.show(resp.message())
                // A failed response and an exception (the third callback) both send the same false
                // event, so observers only need to handle a true or false result.
                sendEvent(DataEvent(EVENT_KEY_BIND_RESULT, false))
            } else {
                sendEvent(DataEvent(EVENT_KEY_BIND_RESULT, true))
            }
        }, {
            sendEvent(DataEvent(EVENT_KEY_BIND_RESULT, false))
        })

    }

    /**
     * The only input is the device id.
     */
    fun cardHomepageReportApi(){
        RequestLauncher.request(this, {
            val map: Map<String, Any> = mapOf("deviceId" to DeviceInfo.getDeviceId())
            val jsonObject = GsonUtil.getGson().toJsonTree(map).asJsonObject
            ApiClient.getDefaultInstance().cardHomepageReport(jsonObject)
        }, {})
    }

    fun getBanner() {
        // The numeric argument is passed straight to the repository, and the response goes through
        // the same handler that refreshData uses.
        RequestLauncher.request(this, { bannerRepository.getBanners(32) }, {
            handleBannerResponse(it)
        })
    }

    /**
     * Relies on cardInfoLiveData already holding card info; before that, the channel code and card
     * id passed to the helper are null.
     */
    fun getCardAppQuerySensitiveInfoApi(srcId: String){
        CardSensitiveInfoHelper.fetchSensitiveInfoWithEvents(
            this@CardMainViewModel,
            cardInfoLiveData.value?.channelCode,
            cardInfoLiveData.value?.cardId,
            srcId
        )
    }

    /**
     * Builds the localized labels that are sent as pageKeyInfo, so the language is fixed by the
     * locale at the time of the request.
     */
    private fun getCardAppQuerySensitiveInfoApiLegacy(srcId: String) {
        RequestLauncher.request(this, {
            val map = mapOf(
                "srcId" to srcId,
                "cardId" to cardInfoLiveData.value?.cardId,
                "pageKeyInfo" to PageKeyInfoData(
                    StringResources.getString(R.string.card_name),
                    StringResources.getString(R.string.card_number),
                    StringResources.getString(R.string.expiry_date),
                    "CVV",
                    getString(R.string.copy_successful_only),
                    LocaleHelper.getLanguage()
                )
            )
            val jsonObject = GsonUtil.getGson().toJsonTree(map).asJsonObject
            ApiClient.getDefaultInstance().queryCardSensitiveInfo(jsonObject)
        }, { resp ->
            if (!resp.isSuccess()) {
                // Hides loading on failure and on exceptions, while success leaves that to whoever
                // handles the EVENT_SHOW_CARD_INFO_DIALOG event.
                hideLoading()
                ToastUtil.show(resp.message())
            } else {
                // A missing infoUrl is replaced by a default through orDefault, so the event is
                // still sent.
                sendEvent(DataEvent(EVENT_SHOW_CARD_INFO_DIALOG, StringUtils.orDefault(resp.data()?.infoUrl)))
            }
        }, {
            hideLoading()
        }, retryWhenRefreshToken = false)
    }

    /**
     * Sends the cached cardId when one exists, so the first call after a cold start with no cache
     * sends a null id.
     */
    fun getCardHomeApi() {
        RequestLauncher.request(this, {
            cardRepository.getCardHomeData(cardInfoLiveData.value?.cardId)
        }, {
            _showSkeleton.value = false
            handleCardHomeResponse(it, sendDataEvent = true)
        }, {
            // The skeleton is hidden on errors as well, so the screen never stays stuck in its
            // loading look.
            _showSkeleton.value = false
        })
    }

    fun getCardPaymentAccountAppTotalAvailableBalanceApi() {
        // Shows a loading dialog, unlike the same fetch inside refreshData.
        RequestLauncher.request(this, { ApiClient.getDefaultInstance().getCardPaymentAccountTotalAvailableBalance() }, {
            handleCardPaymentAvailableBalanceResponse(it)
        }, isShowDialog = true)
    }

    fun getCardRebateTotal() {
        RequestLauncher.request(this, {
            ApiClient.getDefaultInstance().getCardRebateTotal()
        }, {
            // Failed responses and exceptions both post an empty CardRebateTotalData, so observers
            // always get a non-null value to show.
            if (it.isSuccess()) {
                cardRebateTotalLiveData.value = it.data()
            } else {
                cardRebateTotalLiveData.value = CardRebateTotalData()
            }
        }, {
            cardRebateTotalLiveData.value = CardRebateTotalData()
        })
    }

    fun getCardTranscationItemApi() {
        RequestLauncher.request(this, { cardRepository.getCardTransactionList() }, {
            handleCardTransactionListResponse(it)
        })
    }

    fun needShowLimitDialogWhenOpen(): Boolean {
        return openAction == 1
    }

    /**
     * Each call cancels the previous refresh first, so an older result can never overwrite a newer
     * one.
     */
    fun refreshData() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            _isRefreshing.value = true
            LogUtils.d(TAG, "refreshData executing use case")
            // The use case returns one Result for each data source, so a failure in one does not
            // stop the others from being handled.
            val result = refreshCardDataUseCase(cardInfoLiveData.value?.cardId)

            // Exceptions are only logged here, while failed responses still reach the handlers,
            // which show toasts.
            result.cardInfoResult.onSuccess { resp -> handleCardHomeResponse(resp) }
                .onFailure { LogUtils.logException(TAG, "getCardHomeData Exception:$it", true) }

            result.cardTransactionsResult.onSuccess { resp -> handleCardTransactionListResponse(resp) }
                .onFailure { LogUtils.logException(TAG, "getCardTransactionList Exception:$it", true) }

            result.bannerResult.onSuccess { resp -> handleBannerResponse(resp) }
                .onFailure { LogUtils.logException(TAG, "getBanner Exception:$it", true) }

            result.cardPaymentAvailableBalanceResult.onSuccess { resp -> handleCardPaymentAvailableBalanceResponse(resp) }
                .onFailure { LogUtils.logException(TAG, "getCardPaymentAvailableBalance Exception:$it", true) }

            LogUtils.d(TAG, "refreshData finally")
            // Runs after all four results are handled, so the refresh indicator stays on until
            // every section has been updated.
            _isRefreshing.value = false
        }
    }

    fun requestPoaSumsubJump() {
        val params = hashMapOf<String, Any>()
        // The type is fixed at "3" for every call.
        params["type"] = "3"
        RequestLauncher.request(this, {
            ApiClient.getDefaultInstance().getPoaSumsubJump(params)
        }, {
            if (!it.isSuccess()) {
                ToastUtil.show(it.message())
            } else {
                // A successful response with no data value posts nothing, so observers do not
                // react.
                it.data?.value?.let { value -> poaSumsubJumpLiveData.postValue(value) }
            }
        }, isShowDialog = true)
    }

    fun requestQueryCardUpgradeResult() {
        // The map is built when the method is called, so it uses the cardId cached at that moment
        // and not at the time of the request.
        val map = mapOf("cardId" to cardInfoLiveData.value?.cardId)
        RequestLauncher.request(this, {
            val jsonObject = GsonUtil.getGson().toJsonTree(map).asJsonObject
            ApiClient.getDefaultInstance().queryCardUpgradeResult(jsonObject)
        }, {
            if (!it.isSuccess()) {
                ToastUtil.show(it.message())
            } else {
                queryCardUpgradeResultLiveData.postValue(it.data())
            }
        }, isShowDialog = true)
    }

    fun requestSubmitKycAuditApi(){
        // The outcome is only logged, and no LiveData or event reports it to the screen.
        val map = mapOf("kycType" to 3)
        RequestLauncher.request(this, {
            val jsonObject = GsonUtil.getGson().toJsonTree(map).asJsonObject
            ApiClient.getDefaultInstance().submitKycAudit(jsonObject)
        }, {
            LogUtils.logEvent(TAG, "卡首页-用户提交KYC认证完成 ${it.message()}")
        }, {
            LogUtils.logEvent(TAG, "卡首页-用户提交KYC认证onError")
        }, isShowDialog = true)
    }

    /**
     * Every outcome produces a DialogStyle, and exceptions use the code "-1" with the exception
     * message (or an empty string), so observers only need to inspect the code.
     */
    fun requestTouchIdBindInfoApi(isShowDialog: Boolean = true) {
        RequestLauncher.request(this, {
            val map: Map<String, Any> = mapOf(
                "userId" to UserInfoHolder.getUserId(),
                "deviceId" to DeviceInfo.getDeviceId()
            )
            val jsonObject = GsonUtil.getGson().toJsonTree(map).asJsonObject
            ApiClient.getDefaultInstance().queryTouchIdBindInfo(jsonObject)
        }, { resp ->
            if (!resp.isSuccess()) {
                // Failed responses pass null data even when the server returns some.
                userBindTouchIdLiveData.setValue(DialogStyle(resp.code(), resp.message(), null))
            } else {
                userBindTouchIdLiveData.setValue(DialogStyle(resp.code(), resp.message(), resp.data))
            }
        }, { e ->
            userBindTouchIdLiveData.setValue(DialogStyle("-1", e.message ?: "", null))
        }, isShowDialog = isShowDialog)
    }

    /**
     * Makes the same query as requestTouchIdBindInfoApi but turns the reply into a yes-or-no event
     * instead of a DialogStyle.
     */
    fun requestUserBindInfoApi() {
        RequestLauncher.request(this,{
            val map: Map<String,Any> = mapOf(
                "userId" to UserInfoHolder.getUserId(),
                "deviceId" to DeviceInfo.getDeviceId()
            )
            val jsonObject = GsonUtil.getGson().toJsonTree(map).asJsonObject
            ApiClient.getDefaultInstance().queryTouchIdBindInfo(jsonObject)
        }, {
            if (!it.isSuccess()) {
                // A failed response only clears the loading state and sends no event, unlike an
                // exception, which sends EVENT_KEY_OPEN_EXEMPT_FAIL.
                loadingChange.loadingState().postValue(false)
            } else {
                val userId = it.data()?.userId
                // The result is true only when a biometric key for this user exists on the device
                // and the server also reports touchIdBind as true; a missing key gives false
                // whatever the server says.
                val needOpenPassword = if (BiometricChecker.hasKey(StringUtils.orDefault(userId))) {
                    it.data()?.touchIdBind == true
                } else {
                    false
                }

                sendEvent(DataEvent(CARD_MAIN_EVENT_KEY_BIND_INFO_RESULT, needOpenPassword))
            }
        }, {
            sendEvent(DataEvent(EVENT_KEY_OPEN_EXEMPT_FAIL, null))
        }, isShowDialog = true, retryWhenRefreshToken = false)
    }

    fun resetOpenAction() {
        openAction = 0
    }

    /**
     * Reports its outcome through events: failures and exceptions both send
     * EVENT_KEY_OPEN_EXEMPT_FAIL with no payload.
     */
    fun updatePaySettingApi(isFrictionless: Int, srcId: String, sign: String, verifyMethod: String) {
        RequestLauncher.request(this, {
            val map = mapOf(
                "deviceId" to DeviceInfo.getDeviceId(),
                "isFrictionless" to isFrictionless,
                "srcId" to srcId,
                "sign" to sign,
                "verifyMethod" to verifyMethod,
            )
            val jsonElement = GsonUtil.getGson().toJsonTree(map).asJsonObject
            ApiClient.getDefaultInstance().updatePaySetting(jsonElement)
        }, { resp ->
            if (!resp.isSuccess()) {
                sendEvent(DataEvent(EVENT_KEY_OPEN_EXEMPT_FAIL, null))
            } else {

                // Only 0 counts as closing; 1 or any other value sends the open result together
                // with the response data.
                if (isFrictionless == 0) {
                    sendEvent(DataEvent(EVENT_KEY_CLOSE_RESULT, resp.data))
                } else {
                    sendEvent(DataEvent(EVENT_KEY_OPEN_RESULT, resp.data))
                }
            }
        }, {
            sendEvent(DataEvent(EVENT_KEY_OPEN_EXEMPT_FAIL, null))
        }, isShowDialog = true)
    }
}
