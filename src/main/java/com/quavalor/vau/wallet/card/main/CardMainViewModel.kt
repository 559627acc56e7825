/*
 * Backs the card home screen with LiveData, StateFlow and one-off events that are filled by
 * network calls. Construction first restores the card data cached in SpManager, so the screen can
 * show the last known card before any request returns. Single requests go through
 * requestNetDefaults or the Card*Helper objects. refreshData loads card info, transactions,
 * banners and balance in one go through CardRepository, and hands each result to the same private
 * handlers the single requests use, so both paths update the same holders. Short-lived outcomes
 * such as bind results, 3DS password-exempt results and the card-info dialog URL go out through
 * sendEvent as DataEvent values keyed by the companion constants.
 */
package com.quavalor.vau.wallet.card.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.CardBindData
import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.business.card.bean.CardInfoUrlData
import com.quavalor.vau.business.card.bean.CardOperateData
import com.quavalor.vau.business.card.bean.CardRebateTotalData
import com.quavalor.vau.business.card.bean.CardTotalUSDTAvailableBalanceData
import com.quavalor.vau.business.card.bean.CardUpdatePaymentSettingData
import com.quavalor.vau.business.card.bean.PageKeyInfoData
import com.quavalor.vau.business.card.bean.UpgradeCardBean
import com.quavalor.vau.business.init.bean.ImgAdvertInfoData
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.CardBindHelper
import unnamed.CardDataTrackUtil
import unnamed.CardPaymentSettingHelper
import unnamed.CardRepository
import unnamed.CardSensitiveInfoHelper
import unnamed.CardService
import unnamed.CardholderIdEntry
import unnamed.DeviceInfo
import unnamed.ImageRequestApi
import unnamed.ListUiState
import unnamed.StringResolver
import unnamed.SumSubJumpHelper
import unnamed.apiService
import unnamed.getDeviceId
import unnamed.ifNull
import unnamed.logd
import unnamed.loge
import unnamed.logi
import unnamed.lwe
import unnamed.requestNetDefaults
import unnamed.showToast

/**
 * The selected card's id and channel code are read from cardInfoLiveData.value when requests are
 * built, so they follow whatever card data was posted most recently: the default, the cached copy
 * or the server response.
 */
class CardMainViewModel : BaseViewModel() {

    /*** 是否展示余额 */
    var isShowBalance = false

    /** 点击事件: 0 关闭，1，开启 */
    var openAction = 0


    /**
     * Starts as a default CardInfoData instead of null, so the value?.cardId reads elsewhere never
     * hit an empty holder. They get the default's cardId until the cached or fetched data is
     * posted.
     */
    val cardInfoLiveData: MutableLiveData<CardInfoData> by lazy { MutableLiveData(CardInfoData()) }
    /**
     * Never left unset after getCardRebateTotal finishes, because a failed response and an error
     * both store an empty CardRebateTotalData.
     */
    val cardRebateTotalLiveData: MutableLiveData<CardRebateTotalData> by lazy { MutableLiveData() }
    /*** 卡信息(网络) */
    val cardInfoNetworkLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }

    /**
     * 卡首页数据事件
     */
    private val _cardInfoDataEvent = Channel<CardInfoData?>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each sent value to only one collector. The buffered channel keeps values
     * sent before the screen starts collecting.
     */
    val cardInfoDataEvent = _cardInfoDataEvent.receiveAsFlow()

    /*** 开户可用余额 */
    val cardBalanceLiveData: MutableLiveData<CardTotalUSDTAvailableBalanceData> by lazy { MutableLiveData() }


    companion object {
        private const val TAG = "CardMainViewModel"

        //设置3ds免密
        const val CARD_MAIN_CARD_OPEN_PASSWORD_EXEMPT_EVENT = "CARD_MAIN_CARD_OPEN_PASSWORD_EXEMPT_EVENT"

        const val CARD_MAIN_SENSITIVE_EVENT = "CARD_MAIN_SENSITIVE_EVENT"

        /*** 免密验证失败 */
        const val EVENT_KEY_OPEN_EXEMPT_FAIL = "EVENT_KEY_OPEN_EXEMPT_FAIL"

        /** 开启3ds免密结果 */
        const val EVENT_KEY_OPEN_RESULT = "EVENT_KEY_OPEN_RESULT"

        /** 关闭3ds免密结果 */
        const val EVENT_KEY_CLOSE_RESULT = "EVENT_KEY_CLOSE_RESULT"

        /** 同步绑定touchId */
        const val EVENT_KEY_BIND_RESULT = "EVENT_KEY_BIND_RESULT"

        /**
         * 用户绑定信息，免密成功后，是否绑定指纹/人脸 的事件key
         */
        const val CARD_MAIN_EVENT_KEY_BIND_INFO_RESULT = "CARD_MAIN_EVENT_KEY_BIND_INFO_RESULT"

        /*** 需要展示限额弹窗 */
        const val EVENT_SHOW_LIMIT_DIALOG = "EVENT_SHOW_LIMIT_DIALOG"

        /*** 需要展示卡信息弹窗 */
        const val EVENT_SHOW_CARD_INFO_DIALOG = "EVENT_SHOW_CARD_INFO_DIALOG"
    }

    /**
     * The cached JSON is parsed only when the stored string is non-empty. postValue applies it
     * later on the main thread, so cardInfoLiveData.value read right after construction still
     * returns the default CardInfoData.
     */
    init {
        val cardInfoData = SpManager.getCardHomeData()
        if (cardInfoData.isNotEmpty()) {
            val data = GsonUtil.fromJson(cardInfoData, CardInfoData::class.java)
            cardInfoLiveData.postValue(data)
        }

        //卡首页上报
        cardHomepageReportApi()
    }

    /**
     * 3ds免密授权后调用，同步绑定TouchId
     */
    fun bindKeyApi(publicKey: String?, businessId: String?) {
        // The helper's success flag is forwarded unchanged as the EVENT_KEY_BIND_RESULT payload
        // for the screen to act on.
        CardBindHelper.requestTouchIdBind(
            vm = this,
            showLoading = true,
            webKey = publicKey.ifNull(),
            businessId = businessId,
        ) { isSuccess ->
            sendEvent(DataEvent(EVENT_KEY_BIND_RESULT, isSuccess))
        }
    }

    /**
     * 卡首页进入统计
     */
    fun cardHomepageReportApi() {
        // The response is ignored because the empty onSuccess only sends the report.
        requestNetDefaults<Any>(
            block = {
                apiService().reportThreeDsHomepage(
                    GsonUtil.gson.toJsonTree(mapOf("deviceId" to getDeviceId())).asJsonObject
                )
            },
            onSuccess = {

            }
        )
    }



    // 处理轮播图中卡的Banner图片列表
    private val _bannerData = MutableStateFlow<List<Any>?>(emptyList())
    val bannerData = _bannerData.asStateFlow() // 对外暴露只读流，防止外部直接修改

    /*** banner*/
    private val bannerRepository: ImageRequestApi by lazy {
        // Shared by getBanner and by refreshCardDataUseCase, so both banner paths use one
        // instance.
        ImageRequestApi()
    }

    /**
     * The response goes through handleBannerResponse, the same handler refreshData uses, so either
     * path updates bannerData in the same way.
     */
    fun getBanner(){
        requestNetDefaults<ImgAdvertInfoData>(
            block = {
                bannerRepository.fetchImageUrl(32)
            },
            onSuccess = {
                handleBannerResponse(it)
            }
        )
    }

    /**
     * 查询卡明文信息
     */
    fun getCardAppQuerySensitiveInfoApi(srcId: String) {
        // The channel code and card id come from the current card data, so before the home data
        // loads they are whatever the default CardInfoData holds.
        CardSensitiveInfoHelper.requestGetCardAPPQuerySensitiveInfoApi(
            vm = this,
            cardChannel = cardInfoLiveData.value?.channelCode,
            cardID = cardInfoLiveData.value?.cardId,
            srcId = srcId
        )
    }

    private fun getCardAppQuerySensitiveInfoApiLegacy(srcId: String) {
        // Builds the request body from srcId, the current card id and localized labels for the
        // card-info page. On success it emits the info URL as EVENT_SHOW_CARD_INFO_DIALOG. On a
        // failed response or an error it hides the loading state, and a failed response also shows
        // its message.
        requestNetDefaults<CardInfoUrlData>(
            showErrorToast = false,
            block = {
                apiService().querySensitiveCardInfo(
                    GsonUtil.gson.toJsonTree(
                        mapOf(
                            "srcId" to srcId,
                            "cardId" to cardInfoLiveData.value?.cardId,
                            "pageKeyInfo" to PageKeyInfoData(
                                StringResolver.getString(R.string.card_name),
                                StringResolver.getString(R.string.card_number),
                                StringResolver.getString(R.string.expiry_date_cap),
                                "CVV",
                                getString(R.string.copy_successful_only),
                                DeviceInfo.currentLanguage()
                            )
                        )
                    ).asJsonObject
                )
            },
            onSuccess = {
                if (it.isSuccess()) {
                    sendEvent(DataEvent(EVENT_SHOW_CARD_INFO_DIALOG, it.data()?.infoUrl.ifNull()))
                } else {
                    hideLoading()
                    it.message().showToast()
                }
            },
            onError = {
                hideLoading()
            }
        )
    }

    // 是否刷新中
    private val _isRefreshing = MutableLiveData<Boolean>()
    val isRefreshing: LiveData<Boolean> = _isRefreshing

    /**
     * 暴露加载骨架屏状态
     */
    private val _showSkeleton = MutableLiveData(true)
    /**
     * Starts true and is set false only by getCardHomeApi, on success or error. refreshData leaves
     * it unchanged.
     */
    val showSkeleton: LiveData<Boolean> = _showSkeleton

    /**
     * 获取卡主页数据
     */
    fun getCardHomeApi() {
        // Passes sendDataEvent = true, so unlike refreshData this path also emits the card data on
        // cardInfoDataEvent.
        requestNetDefaults<CardInfoData>(
            block = {
                // 从 LiveData 中获取当前持有的卡数据
                val currentCardId = cardInfoLiveData.value?.cardId
                cardRepository.fetchCardInfo(currentCardId)
            },
            onSuccess = {
                _showSkeleton.value = false
                handleCardHomeResponse(it, true)
            },
            onError = {
                _showSkeleton.value = false
            }
        )
    }

    /*** 币种 */
    val currencyType = "USDT"

    /**
     * 可用余额
     */
    fun getCardPaymentAccountAppTotalAvailableBalanceApi() {
        // Shows the loading state while the request runs. A successful response with data replaces
        // cardBalanceLiveData, and any other response only shows a toast.
        requestNetDefaults<CardTotalUSDTAvailableBalanceData>(
            loading = true,
            block = {
                apiService().getCardTotalAvailableBalance()
            },
            onSuccess = {
                handleCardPaymentAvailableBalanceResponse(it)
            }
        )
    }

    //查询累计佣金
    fun getCardRebateTotal(){
        // An unsuccessful response is treated the same as an error: observers get an empty
        // CardRebateTotalData rather than keeping the old value.
        requestNetDefaults<CardRebateTotalData>(
            block = {
                apiService().getCardRebateTotal()
            },
            onSuccess = {
                if(it.isSuccess()){
                    cardRebateTotalLiveData.value = it.data()
                }else{
                    cardRebateTotalLiveData.value = CardRebateTotalData()
                }
            },
            onError = {
                cardRebateTotalLiveData.value = CardRebateTotalData()
            }
        )
    }

    /*** 查询卡升级结果 */
    val queryCardUpgradeResultLiveData: MutableLiveData<UpgradeCardBean> by lazy { MutableLiveData() }

    /*** 是否通过poa审核，得到sumSub的结果 */
    val poaSumsubJumpLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }



    /**
     * 交易记录列表
     */
    fun getCardTranscationItemApi() {
        // Uses the same handler as refreshData, so uiListLiveData becomes either Empty or
        // SuccessState.
        requestNetDefaults<CardOperateData>(
            block = {
                cardRepository.fetchTransactions()
            },
            onSuccess = {
                handleCardTransactionListResponse(it)
            }
        )
    }

    fun requestPoaSumsubJump() {
        // postValue lets the helper's callback run on any thread.
        SumSubJumpHelper.requestSumSubJump(this) {
            poaSumsubJumpLiveData.postValue(it)
        }
    }

    /**
     * 查询卡升级结果
     */
    fun requestQueryCardUpgradeResult() {
        // The card id is captured when the call is made, not when the request runs.
        val upgradeMap = mapOf("cardId" to cardInfoLiveData.value?.cardId)
        requestNetDefaults<UpgradeCardBean>(
            loading = true,
            block = {
                apiService().queryCardUpgradeResult(GsonUtil.gson.toJsonTree(upgradeMap).asJsonObject)
            },
            onSuccess = {
                if (!it.isSuccess()) {
                    it.message().showToast()
                    // Leaves queryCardUpgradeResultLiveData untouched on failure, so observers
                    // only see successful results.
                    return@requestNetDefaults
                }
                queryCardUpgradeResultLiveData.postValue(it.data())
            }
        )
    }

    /*** 用户是否绑定过touch id */
    val userBindTouchIdLiveData by lazy { MutableLiveData<Triple<String, String, CardBindData?>>() }

    /*** 用户提交KYC认证请求 */
    fun requestSubmitKycAuditApi() {
        val kycMap = mapOf("kycType" to 3)
        // Only logs the outcome and updates no state, so the screen learns nothing about the
        // result.
        requestNetDefaults<Any>(
            loading = true,
            block = {
                apiService().submitCardKycAudit(GsonUtil.gson.toJsonTree(kycMap).asJsonObject)
            },
            onSuccess = {
                lwe(TAG, "卡首页-用户提交KYC认证完成 ${it.message()}")
            },
            onError = {
                lwe(TAG, "卡首页-用户提交KYC认证onError")
            }
        )
    }

    /**
     * 查询是否绑定touch id
     */
    fun requestTouchIdBindInfoApi(isShowDialog: Boolean = true) {
        CardBindHelper.fetchCardBindData(
            vm = this,
            showLoading = isShowDialog,
            onSuccess = { result ->
                if (!result.isSuccess()) {
                    // Each outcome is published as a Triple of code, message and bind data.
                    // Failures carry null data, and errors use code "-1" with an empty string when
                    // the throwable has no message.
                    userBindTouchIdLiveData.value = Triple(result.code(), result.message(), null)
                    return@fetchCardBindData
                }
                userBindTouchIdLiveData.value = Triple(result.code(), result.message(), result.data)
            },
            onError = { error ->
                userBindTouchIdLiveData.value = Triple("-1", error.message ?: "", null)
            },
        )
    }

    /**
     * 预绑定
     */
    fun requestUserBindInfoApi() {
        CardBindHelper.fetchCardBindData(
            this,
            true,
            false,
            onSuccess = { result ->
                if (!result.isSuccess()) {
                    // A failed response only turns the loading indicator off and sends no event,
                    // so the screen receives neither a bind-info result nor
                    // EVENT_KEY_OPEN_EXEMPT_FAIL.
                    loadingChange.isShowLoading().postValue(false)
                    return@fetchCardBindData
                }
                sendEvent(DataEvent(CARD_MAIN_EVENT_KEY_BIND_INFO_RESULT, CardBindHelper.isTouchIdBindEnabled(result.data())))
            },
            onError = {
                sendEvent(DataEvent(EVENT_KEY_OPEN_EXEMPT_FAIL, null))
            },
        )
    }

    /**
     * 重置开卡/关闭卡
     */
    fun resetOpenAction() {
        openAction = 0
    }

    fun needShowLimitDialogWhenOpen(): Boolean {
        // True only after openAction has been set to 1. resetOpenAction puts it back to 0, which
        // makes this false.
        return openAction == 1
    }

    /**
     * 更新3ds免密设置，isFrictionless 为 0 时是关闭
     */
    fun updatePaySettingApi(isFrictionless: Int, srcId: String, sign: String, verifyMethod: String) {
        // Any failure sends EVENT_KEY_OPEN_EXEMPT_FAIL whether the request was turning the setting
        // on or off. On success, 0 routes the data to EVENT_KEY_CLOSE_RESULT and any other value
        // to EVENT_KEY_OPEN_RESULT.
        CardPaymentSettingHelper.updatePaymentSetting(
            this,
            isFrictionless,
            srcId,
            sign,
            verifyMethod,
            { _: String ->
                sendEvent(DataEvent(EVENT_KEY_OPEN_EXEMPT_FAIL, null))
            }
        ) { data: CardUpdatePaymentSettingData ->
            if (isFrictionless == 0) {
                sendEvent(DataEvent(EVENT_KEY_CLOSE_RESULT, data))
            } else {
                sendEvent(DataEvent(EVENT_KEY_OPEN_RESULT, data))
            }
        }
    }

    // 轮播图网络请求处理
    private fun handleBannerResponse(response: com.quavalor.vau.common.net.response.ApiResponse<ImgAdvertInfoData>) {
        val data = response.data()
        if (response.isSuccess() && data != null) {
            // eventsList may be null, which the nullable flow type allows. On failure the previous
            // banner list is kept and only a log line is written.
            _bannerData.value = data.obj?.eventsList
        } else {
            logi(TAG, "fetchBanners error ${response.message()}")
        }
    }

    /**
     * Holds the running refresh so that a new call can cancel it.
     */
    private var refreshJob: Job? = null

    private val cardRepository by lazy { CardService() }
    /**
     * Built over the same CardService and ImageRequestApi instances that the single requests use.
     */
    private val refreshCardDataUseCase by lazy {
        CardRepository(
            cardApi = cardRepository,
            imageRequestApi = bannerRepository
        )
    }

    fun refreshData() {
        // Cancelling first means only the latest refresh posts results. The new job sets the
        // refreshing flag again, even though the cancelled one never cleared it.
        refreshJob?.cancel() // 取消上一次未完成的刷新
        refreshJob = viewModelScope.launch {
            _isRefreshing.value = true
            logd(TAG, "refreshData executing use case")

            // 从 LiveData 中获取当前持有的卡数据
            val currentCardId = cardInfoLiveData.value?.cardId

            // Each part comes back as its own Result, so one failing part is logged and the other
            // parts are still handled.
            val refreshResult = refreshCardDataUseCase.loadCardOverview(currentCardId)

            // 对每一个结果单独处理其业务/错误
            refreshResult.cardInfoResult
                .onSuccess { handleCardHomeResponse(it) }
                .onFailure { loge(TAG, "getCardHomeData Exception:${it}", true) }

            refreshResult.cardTransactionsResult
                .onSuccess { handleCardTransactionListResponse(it) }
                .onFailure { loge(TAG, "getCardTransactionList Exception:${it}", true) }

            refreshResult.bannerResult
                .onSuccess { handleBannerResponse(it) }
                .onFailure { loge(TAG, "getBanner Exception:${it}", true) }

            refreshResult.cardPaymentAvailableBalanceResult
                .onSuccess { handleCardPaymentAvailableBalanceResponse(it) }
                .onFailure { loge(TAG, "getCardPaymentAvailableBalance Exception:${it}", true) }

            logd(TAG, "refreshData finally")
            // Cleared after all four results are handled, which ends the refresh indicator.
            _isRefreshing.value = false
        }
    }

    /**
     * 处理卡首页信息返回
     */
    private fun handleCardHomeResponse(
        response: ApiResponse<CardInfoData>, sendDataEvent: Boolean = false
    ) {
        // A failed response is not posted or cached, so the previous card data and cache stay in
        // place.
        if (!response.isSuccess()) {
            response.message().showToast()
            return
        }
        cardInfoLiveData.postValue(response.data)
        // 存储卡首页-卡的最新数据
        SpManager.saveOrderLooperDelay((response.data?.threeDSPollingInterval ?: 20) * 1000L)
        // This is the JSON that init reads back on the next construction.
        SpManager.saveCardHomeData(GsonUtil.toJson(response.data))
        if (sendDataEvent) {
            // send is a suspending call, so it runs in a coroutine.
            viewModelScope.launch {
                _cardInfoDataEvent.send(response.data())
            }
        }

        // 当前持卡人ID
        CardholderIdEntry.setCardholderId(response.data()?.cardholderId)

        // 进入主页面
        CardDataTrackUtil.trackEvent(
            "CardMainPage_View",
            "card_type" to CardDataTrackUtil.cardLevelName(response.data?.cardLevel.ifNull())
        )
    }

    /**
     * 处理卡 USDT 可用余额返回
     */
    private fun handleCardPaymentAvailableBalanceResponse(
        response: ApiResponse<CardTotalUSDTAvailableBalanceData>
    ) {
        val cardTotalUSDTAvailableBalanceData = response.data()

        if (response.isSuccess() && cardTotalUSDTAvailableBalanceData != null) {
            // Only a successful response with non-null data replaces the balance. Anything else
            // shows the message and keeps the old value.
            cardBalanceLiveData.value = cardTotalUSDTAvailableBalanceData
        } else {
            response.message().showToast()
        }
    }

    /*** 交易记录列表结果 */
    val uiListLiveData: MutableLiveData<ListUiState<*>> by lazy { MutableLiveData() }

    private fun handleCardTransactionListResponse(response: ApiResponse<CardOperateData>) {
        // A failed response shows its message but still falls through. Its list is usually null,
        // which leads to Empty, while any list it does carry is still shown.
        if (!response.isSuccess()) {
            response.message().showToast()
        }
        val list = response.data?.list
        if (list.isNullOrEmpty()) {
            // A null list and an empty list both become Empty, so the screen shows the empty state
            // in either case.
            uiListLiveData.value = ListUiState.Empty
        } else {
            uiListLiveData.value = ListUiState.SuccessState(list)
        }
    }


}
