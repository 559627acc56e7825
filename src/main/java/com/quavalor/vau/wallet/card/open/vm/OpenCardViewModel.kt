/*
 * Drives the card-opening screen. It mirrors wallet and card status from
 * WalletGlobalStatusRepository, holds a one-card recommendation list built from an OpenCardBean,
 * and submits card applications and referral checks over the network. Repository flows are read by
 * private FlowCollector classes that turn results into one-shot events in buffered channels,
 * exposed as flows. Network replies land in LiveData or plain fields. The list lookups return
 * nothing useful until handleCardData has filled the list.
 */
package com.quavalor.vau.wallet.card.open.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.OpenCardBean
import com.quavalor.vau.business.card.bean.CardCoverBean
import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.business.card.bean.CardPermissionBean
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.CardCoverFactory
import unnamed.CardDataTrackUtil
import unnamed.Logger4
import unnamed.ToastHelper
import unnamed.UserInfoProvider
import unnamed.UserSession
import unnamed.WalletGlobalStatusRepository
import unnamed.appService
import unnamed.requestNetDefaults

class OpenCardViewModel : BaseViewModel() {

    companion object {
        const val CARD_OPEN_APPLY_CARD_EVENT = "CARD_OPEN_APPLY_CARD_EVENT"
        const val CARD_OPEN_APPLY_CARD_BIND_EMAIL_EVENT = "CARD_OPEN_APPLY_CARD_BIND_EMAIL_EVENT"

        /**
         * Failure codes that skip the error toast; they are still posted to
         * submitCardApplyLiveData like any other failure.
         */
        private val SPECIAL_CASE_CODES = setOf(
            "999226",
            "999211",
            "999231",
            "999207"
        )
    }

    private val walletGlobalStatusRepository = WalletGlobalStatusRepository
    val walletAccountFlagStatus = walletGlobalStatusRepository.walletAccountFlagStatusFlow()
    val cardInfoStatus = walletGlobalStatusRepository.cardInfoStatusFlow()

    var isShowVerifyDialog: Boolean = false

    //可选的卡片数据列表
    val submitCardApplyLiveData: MutableLiveData<Triple<String?, String?, Any?>> by lazy { MutableLiveData() }
    val cardDataListLiveData: MutableLiveData<List<CardCoverBean>> by lazy { MutableLiveData() }
    val cardInfoLiveData: MutableLiveData<CardInfoData> by lazy { MutableLiveData() }
    private var recommendCardList: MutableList<CardCoverBean> = ArrayList()

    //推荐等级
    var recommendCardLevel: String = "1"
        private set

    var cardPermissionBeanSize = 0
        private set
    /**
     * These three fields copy cardInfoStatus once, at construction, and do not follow later flow
     * values; only cardApplyStatus is rewritten, by CardInfoStatusCollector.
     */
    var cardholderId: String? = cardInfoStatus.value.cardholderId
    var cardLevel: String? = cardInfoStatus.value.cardLevel
    var cardApplyStatus: String? = cardInfoStatus.value.cardApplyStatus

    /**
     * Starts true so the skeleton shows until dismissSkeleton is called.
     */
    private val _showSkeleton = MutableLiveData(true)
    val showSkeleton: LiveData<Boolean> = _showSkeleton
    /** 通道：卡申请状态变化 */
    private val _cardApplyStatusChangeEvent = Channel<Unit>(Channel.BUFFERED)
    val cardApplyStatusChangeEvent = _cardApplyStatusChangeEvent.receiveAsFlow()
    /** 通道：查询开户资格结果 */
    private val _walletAccountResultEvent = Channel<Any>(Channel.BUFFERED)
    val walletAccountResultEvent = _walletAccountResultEvent.receiveAsFlow()

    init {
        // Passes the cached cardholderId on as soon as the model exists.
        UserInfoProvider.setCardholderId(cardInfoStatus.value.cardholderId)
    }

    /**
     * 同步钱包卡片配置
     */
    fun cardAppWalletHomeCardInfoApi() {
        // Collection lasts until viewModelScope is cancelled, so each call adds another collector.
        viewModelScope.launch {
            walletGlobalStatusRepository.cardInfoResultFlow().collect(CardInfoStatusCollector(this@OpenCardViewModel))
        }
    }

    private class CardInfoStatusCollector(
        private val model: OpenCardViewModel
    ) : FlowCollector<Result<CardInfoData>> {
        /**
         * Failed results are ignored. The field is updated before the event goes out, so an
         * observer that reads cardApplyStatus sees the new value. Example: cached "1" and a result
         * of "2" store "2" and send one Unit; a second "2" sends nothing.
         */
        override suspend fun emit(result: Result<CardInfoData>) {
            if (result.isSuccess) {
                val cardInfoBean = result.getOrThrow()
                if (model.cardApplyStatus != cardInfoBean.cardApplyStatus) {
                    model.cardApplyStatus = cardInfoBean.cardApplyStatus
                    // Sending in its own coroutine keeps the repository flow from waiting on the
                    // channel.
                    model.viewModelScope.launch {
                        model._cardApplyStatusChangeEvent.send(Unit)
                    }
                }
            }
        }
    }

    fun dismissSkeleton() {
        _showSkeleton.value = false
    }

    /**
     * 查询开户资格结果
     */
    fun fetchWalletAccountFlag(needResultEvent: Boolean = false) {
        viewModelScope.launch {
            walletGlobalStatusRepository.walletAccountFlagFlow(WalletGlobalStatusRepository.FlagSource.FINANCE).collect(
                WalletAccountFlagCollector(needResultEvent, this@OpenCardViewModel))
        }
    }

    private class WalletAccountFlagCollector(
        private val needResultEvent: Boolean,
        private val model: OpenCardViewModel
    ) : FlowCollector<Result<Unit>> {
        override suspend fun emit(result: Result<Unit>) {
            Logger4.logWithTag("OpenCardViewModel", "fetchWalletAccountFlag result:$result, needResultEvent:$needResultEvent")
            // Without needResultEvent the result is only logged; with it, the whole Result,
            // success or failure, is forwarded.
            if (needResultEvent) {
                model._walletAccountResultEvent.send(result)
            }
        }
    }

    /**
     * 获取item data
     */
    fun getCardListItemData(position: Int): CardCoverBean? =
        recommendCardList.getOrNull(position)

    /**
     * 获取符合推荐等级的位置
     */
    fun getPositionByRecommendCardLevel(): Int {
        // Returns the first index whose level equals recommendCardLevel, or -1. handleCardData
        // copies the level from the single bean it adds, so after it runs the answer is 0; on an
        // empty list it is -1.
        for ((index, value) in recommendCardList.withIndex()) {
            if (value.level == recommendCardLevel) {
                return index
            }
        }
        return -1
    }

    /**
     * 回显的数据：卡片数据等
     */
    fun handleCardData(openCardBean: OpenCardBean?) {
        // When the factory yields null, the previous list, level and count are kept.
        val cardCoverBean = CardCoverFactory.buildCardCover(openCardBean) ?: return
        // Counts only elements of type CardPermissionBean; a null list gives 0.
        cardPermissionBeanSize = (cardCoverBean.permissionList ?: emptyList()).count { it is CardPermissionBean }
        recommendCardLevel = cardCoverBean.level
        recommendCardList.clear()
        recommendCardList.add(cardCoverBean)
        cardDataListLiveData.postValue(recommendCardList)
        CardDataTrackUtil.trackEvent("CardIntroPage_View", "card_type" to CardDataTrackUtil.cardLevelName(cardCoverBean.level))
    }

    /**
     * 提交申请
     */
    fun requestApplyNowCard(isFromVipReferral: Boolean, referralCode: String = "",
                            cardTier: String?, productCode: String?) {
        // A null cardTier is sent as an empty string, while productCode is passed through as is.
        val params = mapOf(
            "referralCode" to referralCode,
            "cardTier" to (cardTier ?: ""),
            "productCode" to productCode
        )
        requestNetDefaults({
            val jsonObject =  GsonUtil.createGson().toJsonTree(params).asJsonObject
            appService().submitCardApply(jsonObject)
        }, { result ->
            Logger4.logDebugWithTag("OpenCardViewModel","提交申请卡接口返回:${result.code()}")
            // The cardholderId and applyRecordNo are stored whenever they are present, even when
            // the call reports failure.
            result.data()?.cardholderId?.let {
                walletGlobalStatusRepository.saveCardholderId(it)
                UserInfoProvider.setCardholderId(it)
            }
            result.data()?.applyRecordNo?.let {
                UserInfoProvider.setApplyRecordNo(it)
            }
            val code = result.code()
            if (result.isSuccess) {
                // Success is reported with the code "100" and an empty message.
                submitCardApplyLiveData.postValue(Triple("100", "", result.data))
            } else {
                val isSpecialCase = code in SPECIAL_CASE_CODES
                val isOfflineCheck = (code == "999904"
                        || code == "999903"
                        || code == "999213")
                // The toast is shown only for an ordinary failure. Example: "999904" is an
                // offline-check code, so no toast appears and Triple("999904", message, data) is
                // still posted. Any failure during the VIP referral flow is silent too.
                if (!isSpecialCase && !isFromVipReferral && !isOfflineCheck) {
                    ToastHelper.show(result.message())
                }
                submitCardApplyLiveData.postValue(Triple(code, result.message(), result.data))
            }

        }, {
            Logger4.logDebugWithTag("OpenCardViewModel", "提交申请卡接口错误:${it.message}")
        }, true)
    }

    /**
     * 是否校验过邀请码
     */
    fun requestCardReferralVerified() {
        val params = mapOf("userId" to UserSession.userId())
        requestNetDefaults({
            val jsonObject =  GsonUtil.createGson().toJsonTree(params).asJsonObject
            appService().queryReferralVerifyResult(jsonObject)
        }, { result ->
            val code = result.code()
            Logger4.logDebugWithTag("OpenCardViewModel", "是否校验过邀请码-接口返回:$code")
            if (result.isSuccess) {
                // True only when recommendedUser is true and recCodeCheckResult is 0; null data
                // gives false. On failure the flag keeps its earlier value.
                val value = result.data?.recommendedUser == true && result.data?.recCodeCheckResult == 0
                isShowVerifyDialog = value
            }
        }, {
            Logger4.logDebugWithTag("OpenCardViewModel", "是否校验过邀请码-接口错误:${it.message}")
        }, false)
    }
}
