/*
 * Drives the card-application screen. It converts an OpenCardBean into the single recommended
 * CardCoverBean, submits the application, checks the referral-code state and watches wallet status
 * through WalletGlobalStatusRepository. Card data flows from handleCardData through
 * convertCardData into recommendCardList and then cardDataListLiveData; along the way,
 * convertCardData records how many plain CardPermissionBean rows lead the list. Submission results
 * reach the screen as DialogStyle values on submitCardApplyLiveData, keyed by the response-code
 * constants declared above the class. Apply-status changes and account-flag results go out as
 * one-shot events through buffered channels. cardholderId, cardApplyStatus and cardLevel start as
 * snapshots of the repository's card info taken at construction.
 */
package com.quavalor.vau.home.ui.card.open.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.OpenCardBean
import com.quavalor.vau.business.card.bean.CardCoverBean
import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.business.card.bean.CardPaymentDiamondFullBean
import com.quavalor.vau.business.card.bean.CardPaymentFullBean
import com.quavalor.vau.business.card.bean.CardPermissionBean
import com.quavalor.vau.business.card.bean.CardThresholdPermissionFullBean
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.ui.card.utils.CardDataTrackUtil
import com.quavalor.vau.language.R.string
import com.quavalor.vau.resources.R.drawable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.AmountFormatter
import unnamed.DialogStyle
import unnamed.EmojiChecker
import unnamed.LogUtils
import unnamed.ToastUtil
import unnamed.TrackingManager
import unnamed.UserInfoHolder
import unnamed.WalletGlobalStatusRepository
import unnamed.cardExternalApi
import unnamed.launch

/**
 * Compared against the submit response code. requestApplyNowCard posts the literal "100" on
 * success, which equals this constant, so changing one requires changing the other.
 */
const val SUBMIT_OPEN_CARD_SUCCESS: String = "100"

// 黑名单
const val SUBMIT_OPEN_CARD_ERROR_BLACKLIST: String = "999910"

/**
 * The POI and POA values, together with SUBMIT_OPEN_CARD_ERROR_POF, are the same literals that
 * requestApplyNowCard tests to suppress its failure toast.
 */
const val SUBMIT_OPEN_CARD_ERROR_POI: String = "999903"
const val SUBMIT_OPEN_CARD_ERROR_POA: String = "999904"
const val SUBMIT_OPEN_CARD_ERROR_NOT_PERSONAL: String = "999212"

// Need address
const val NEED_INPUT_ADDRESS: String = "999207"
const val SUBMIT_OPEN_CARD_ERROR_POF: String = "999213"
/**
 * SUBMIT_PHONE_NUMBER_RESTRICT, SUBMIT_USER_NO_VERIFICATION_EMAIL, SUBMIT_USER_NOT_BIND_PHONE and
 * NEED_INPUT_ADDRESS share their literals with SPECIAL_CASE_CODES, so any edit here needs the
 * matching edit there.
 */
const val SUBMIT_PHONE_NUMBER_RESTRICT: String = "999226"
const val SUBMIT_USER_NO_VERIFICATION_EMAIL: String = "999231"

const val SUBMIT_OPEN_CARD_ERROR_COUNTRY_NOT_ALLOWED: String = "40001"
const val SUBMIT_USER_NOT_BIND_PHONE: String = "999211"
private const val TAG = "OpenCardViewModel"

const val SUBMIT_OPEN_CARD_ERROR_REFERRAL_CODE_INCORRECT: String = "999203"
const val SUBMIT_OPEN_CARD_ERROR_VERIFICATION: String = "999204"
const val SUBMIT_OPEN_CARD_FAILED: String = "999205"
const val SUBMIT_OPEN_CARD_ERROR_RECORD_EXISTED: String = "10008"

const val KYC_STATE_DIALOG_NEED_ADDRESS: String = "kyc_state_dialog_need_address"

class OpenCardViewModel : BaseViewModel() {
    private val walletGlobalStatusRepository = WalletGlobalStatusRepository
    /**
     * Read once at construction. getWalletAccountFlagStatus returns this same object, and
     * fetchWalletAccountFlag never reassigns it.
     */
    private val walletAccountFlagStatus = walletGlobalStatusRepository.getAccountFlagStatus()

    val cardInfoStatus = walletGlobalStatusRepository.getCardInfoStatus()

    /**
     * Counts the leading CardPermissionBean rows of the last card converted from non-null data. It
     * stays 0 until then.
     */
    private var cardPermissionBeanSize: Int = 0

    /**
     * Written only by requestCardReferralVerified on a success response and by
     * setShowVerifyDialog.
     */
    private var isShowVerifyDialog: Boolean = false

    companion object {
        const val CARD_OPEN_APPLY_CARD_EVENT = "CARD_OPEN_APPLY_CARD_EVENT"
        const val CARD_OPEN_APPLY_CARD_BIND_EMAIL_EVENT =
            "CARD_OPEN_APPLY_CARD_BIND_EMAIL_EVENT"
        /**
         * Failure codes whose toast requestApplyNowCard suppresses. The literals equal the four
         * special-case constants declared above.
         */
        private val SPECIAL_CASE_CODES = setOf(
            "999226",
            "999211",
            "999231",
            "999207"
        )
    }

    val submitCardApplyLiveData: MutableLiveData<DialogStyle> by lazy {
        MutableLiveData<DialogStyle>()
    }

    /**
     * Receives recommendCardList itself rather than a copy, so a later handleCardData clears and
     * refills the very list that observers already hold.
     */
    val cardDataListLiveData: MutableLiveData<List<CardCoverBean>> by lazy {
        MutableLiveData<List<CardCoverBean>>()
    }

    val cardInfoLiveData: MutableLiveData<CardInfoData> by lazy {
        MutableLiveData<CardInfoData>()
    }

    private var recommendCardList: MutableList<CardCoverBean> = mutableListOf()
    private var recommendCardLevel: String = "1"
    /**
     * This field and the two below are snapshots of cardInfoStatus.value at construction.
     * Afterwards, cardApplyStatus changes only through cardAppWalletHomeCardInfoApi or its setter,
     * and the other two change only through their setters.
     */
    private var cardholderId: String? = cardInfoStatus.value.cardholderId

    /** 申请状态 */
    private var cardApplyStatus: String? = cardInfoStatus.value.cardApplyStatus
    private var cardLevel: String? = cardInfoStatus.value.cardLevel

    /**
     * Properties initialise in declaration order, so cardInfoStatus is already set when this block
     * runs.
     */
    init {
        TrackingManager.setUserId(cardInfoStatus.value.cardholderId)
    }

    /**
     * Starts as true and is turned off only by dismissSkeleton.
     */
    private val _showSkeleton = MutableLiveData(true)
    val showSkeleton: LiveData<Boolean> = _showSkeleton


    /**
     * receiveAsFlow delivers each event to one collector only. The buffer lets sends proceed
     * without a collector until it fills, and buffered events wait for the next collector.
     */
    private val _cardApplyStatusChangeEvent = Channel<Unit>(Channel.BUFFERED)
    val cardApplyStatusChangeEvent: Flow<Unit> =
        _cardApplyStatusChangeEvent.receiveAsFlow()

    private val _walletAccountResultEvent = Channel<Result<CardInfoData>>(Channel.BUFFERED)
    val walletAccountResultEvent: Flow<Result<CardInfoData>> =
        _walletAccountResultEvent.receiveAsFlow()

    /**
     * A null bean makes this return early, so the list, level and tracking stay unchanged.
     * Otherwise the list holds exactly one card, and getPositionByRecommendCardLevel then returns
     * 0.
     */
    fun handleCardData(openCardBean: OpenCardBean?) {
        val coverCardBean = convertCardData(openCardBean) ?: return
        recommendCardLevel = coverCardBean.level
        recommendCardList.clear()
        recommendCardList.add(coverCardBean)
        cardDataListLiveData.postValue(recommendCardList)
        CardDataTrackUtil.track(
            "CardIntroPage_View",
            "card_type" to CardDataTrackUtil.mapCardType(coverCardBean.level),
        )
    }

    /**
     * Returns null for null input. Example: tierCode "1", applyBonus "30", cashbackCap "5", the
     * other amounts blank and applyThreshold non-empty give bonus, cashback, threshold and payment
     * rows, with cardPermissionBeanSize 2. Tier "4" with every amount blank gives the VIP row then
     * threshold and diamond rows, with size 1. A null tierCode takes the else branch and gets
     * level "2".
     */
    private fun convertCardData(originData: OpenCardBean?): CardCoverBean? {
        if (originData == null) return null
        return when (originData.tierCode) {
            "1", "2" -> CardCoverBean(
                buildList {
                    if (isCardValueValid(originData.applyBonus)) {
                        add(
                            CardPermissionBean(
                                drawable.ic_card_bonus,
                                "${originData.applyBonus} USD",
                                getString(string.apply_new_card_bonus)
                            )
                        )
                    }
                    if (isCardValueValid(originData.cashbackCap)) {
                        add(
                            CardPermissionBean(
                                drawable.ic_referrals_fill,
                                "${originData.cashbackCap}%",
                                getString(string.cashback_during_promotion_up_to)
                            )
                        )
                    }
                    if (isCardValueValid(originData.ongoingCashbackCap)) {
                        add(
                            CardPermissionBean(
                                drawable.ic_ongoing_cashback,
                                "${originData.ongoingCashbackCap}%",
                                getString(string.ongoing_period_cashback)
                            )
                        )
                    }
                    if (isCardValueValid(originData.monthlyCashbackCapAmt)) {
                        add(
                            CardPermissionBean(
                                drawable.ic_monthly_cashback,
                                "${originData.monthlyCashbackCapAmt} USD",
                                getString(string.monthly_cash_back_up_to)
                            )
                        )
                    }
                    // Recorded before the threshold and payment rows are appended, so it counts
                    // only CardPermissionBean rows. Moving it lower would include those extra
                    // rows.
                    cardPermissionBeanSize = this.size
                    if (!originData.applyThreshold.isNullOrEmpty()) {
                        add(
                            CardThresholdPermissionFullBean(
                                getString(string.application_threshold),
                                "POI",
                                getString(string.proof_of_identity),
                                "POA",
                                getString(string.proof_of_address)
                            )
                        )
                    }
                    add(
                        CardPaymentFullBean(
                            getString(string.payment_limit),
                            com.quavalor.vau.common.R.drawable.img_open_card_permission_icon,
                            AmountFormatter.format(originData.paymentLimitAmt),
                            "USD",
                            getString(string.annual_cumulative_transaction_limit)
                        )
                    )
                },
                originData = originData,
                level = originData.tierCode ?: "2"
            )

            else -> CardCoverBean(
                buildList {
                    if (isCardValueValid(originData.applyBonus)) {
                        add(
                            CardPermissionBean(
                                drawable.ic_card_bonus,
                                "${originData.applyBonus} USD",
                                getString(string.apply_new_card_bonus)
                            )
                        )
                    }
                    if (isCardValueValid(originData.cashbackCap)) {
                        add(
                            CardPermissionBean(
                                drawable.ic_referrals_fill,
                                "${originData.cashbackCap}%",
                                getString(string.cashback_during_promotion_up_to)
                            )
                        )
                    }
                    if (isCardValueValid(originData.ongoingCashbackCap)) {
                        add(
                            CardPermissionBean(
                                drawable.ic_ongoing_cashback,
                                "${originData.ongoingCashbackCap}%",
                                getString(string.ongoing_period_cashback)
                            )
                        )
                    }
                    if (isCardValueValid(originData.monthlyCashbackCapAmt)) {
                        add(
                            CardPermissionBean(
                                drawable.ic_monthly_cashback,
                                "${originData.monthlyCashbackCapAmt} USD",
                                getString(string.monthly_cash_back_up_to)
                            )
                        )
                    }
                    // Always added in this branch, so cardPermissionBeanSize here is at least 1.
                    add(
                        CardPermissionBean(
                            drawable.ic_prestige_card,
                            getString(
                                if (originData.supportVipCardDesign == true) {
                                    string.supported
                                } else {
                                    string.not_supported
                                }
                            ),
                            getString(string.noble_vip_card_design)
                        )
                    )
                    cardPermissionBeanSize = this.size
                    if (!originData.applyThreshold.isNullOrEmpty()) {
                        add(
                            CardThresholdPermissionFullBean(
                                getString(string.application_threshold),
                                "POI",
                                getString(string.proof_of_identity),
                                "POA",
                                getString(string.proof_of_address)
                            )
                        )
                    }
                    add(
                        CardPaymentDiamondFullBean(
                            "${AmountFormatter.format(originData.paymentLimitAmt)} USD",
                            "${
                                AmountFormatter.format(
                                    originData.singleMaximumAmt
                                )
                            } USD",
                            0.9f
                        )
                    )
                },
                originData = originData,
                level = originData.tierCode ?: "2"
            )
        }
    }

    /**
     * Rejects null, empty and whitespace-only values, and any value for which
     * EmojiChecker.containsEmoji returns true. This check differs from the one in
     * OpenCardResultViewModel, which uses ValueChecker.
     */
    private fun isCardValueValid(value: String?): Boolean =
        !value.isNullOrEmpty() && value.isNotBlank() && !EmojiChecker.containsEmoji(value)

    /**
     * Returns null for any position outside the list, including negative positions and any
     * position while the list is still empty.
     */
    fun getCardListItemData(position: Int): CardCoverBean? {
        return recommendCardList.getOrNull(position)
    }

    /**
     * Each call starts a new collection in viewModelScope. Failed results are skipped, and an
     * event is sent only when the status differs from the stored one: stored "1" with a fetched
     * "1" does nothing, while a fetched "2" is stored and signalled. The send runs in a child
     * coroutine, so a full buffer does not stall the collection.
     */
    fun cardAppWalletHomeCardInfoApi() {
        viewModelScope.launch {
            walletGlobalStatusRepository.fetchCardInfoFlow().collect {
                val result = it.getOrNull() ?: return@collect
                if (cardApplyStatus == result.cardApplyStatus) return@collect
                cardApplyStatus = result.cardApplyStatus
                viewModelScope.launch {
                    _cardApplyStatusChangeEvent.send(Unit)
                }
            }
        }
    }

    /**
     * Returns -1 when nothing matches, as happens before any handleCardData call because the list
     * starts empty.
     */
    fun getPositionByRecommendCardLevel(): Int {
        recommendCardList.forEachIndexed { index, coverCardBean ->
            if (coverCardBean.level == recommendCardLevel) return index
        }
        return -1
    }

    /**
     * 提交申请卡
     * @param isFromVipReferral 是否从vip推荐进入
     * @param referralCode 推荐码
     * @param cardTier 卡等级
     */
    fun requestApplyNowCard(
        isFromVipReferral: Boolean,
        referralCode: String = "",
        cardTier: String?,
    ) {
        // A null cardTier is sent as an empty string, and referralCode defaults to empty.
        val map = mapOf(
            "referralCode" to referralCode,
            "cardTier" to (cardTier ?: "")
        )
        launch(
            {
                cardExternalApi.submitCard(GsonUtil.gson.toJsonTree(map).asJsonObject)
            },
            {
                LogUtils.d("OpenCardViewModel", "提交申请卡接口返回:${it.code()}")
                // Any response carrying data updates the repository cardholder id and the tracking
                // user, whether or not it succeeded. This step runs before the code is checked and
                // does not touch the local cardholderId field.
                it.data()?.let { result ->
                    result.cardholderId?.let { cardId ->
                        walletGlobalStatusRepository.setCardholderId(cardId)
                        TrackingManager.setUserId(cardId)
                    }
                }
                val code = it.code()
                if (it.isSuccess()) {
                    submitCardApplyLiveData.postValue(
                        DialogStyle(
                            "100",
                            "",
                            it.data
                        )
                    )
                } else {
                    val isSpecialCase = SPECIAL_CASE_CODES.contains(code)
                    // These three literals equal the POA, POI and POF constants above.
                    val bindCardSuccess = code == "999904" || code == "999903"
                            || code == "999213"

                    // The toast shows only for an ordinary failure outside the VIP referral flow.
                    // For example, "999205" from a normal entry shows it, while "999207" or any
                    // code reached with isFromVipReferral does not.
                    if (!isSpecialCase && !isFromVipReferral && !bindCardSuccess) {
                        ToastUtil.show(it.message())
                    }
                    // Every non-success response is posted, whether or not a toast was shown, so
                    // the observer must handle all failure codes. Transport errors reach only the
                    // third lambda and post nothing.
                    submitCardApplyLiveData.postValue(
                        DialogStyle(
                            code,
                            it.message(),
                            it.data
                        )
                    )
                }

            }, {
                LogUtils.d("OpenCardViewModel", "提交申请卡接口错误:${it.message}")
            }, loading = true
        )
    }

    /**
     * 校验邀请码接口
     */
    fun requestCardReferralVerified() {
        val map = mapOf(
            "userId" to UserInfoHolder.getUserId()
        )
        launch(
            {
                cardExternalApi.verifyReferral(GsonUtil.gson.toJsonTree(map).asJsonObject)
            },
            {
                LogUtils.d("OpenCardViewModel", "是否校验过邀请码-接口返回:${it.code()}")
                if (it.isSuccess()) {
                    // Becomes true only when recommendedUser is true and recCodeCheckResult is 0.
                    // A non-success response or an error leaves the previous value.
                    isShowVerifyDialog =
                        it.data?.recommendedUser == true && it.data?.recCodeCheckResult == 0
                }
            }, {
                LogUtils.d("OpenCardViewModel", "是否校验过邀请码-接口错误:${it.message}")
            }, loading = false
        )

    }

    /**
     * Each call starts a new collection. Every result, failure included, is forwarded only when
     * needResultEvent is true; otherwise it is just logged.
     */
    fun fetchWalletAccountFlag(needResultEvent: Boolean = false) {
        viewModelScope.launch {
            walletGlobalStatusRepository.fetchAccountFlagFlow().collect {
                LogUtils.i(
                    "OpenCardViewModel",
                    "fetchWalletAccountFlag result:${it.toString()}, needResultEvent:$needResultEvent"
                )
                if (needResultEvent) {
                    // 发送事件
                    _walletAccountResultEvent.send(it)
                }
            }
        }
    }

    fun getCardApplyStatus(): String? {
        return cardApplyStatus
    }

    fun getWalletAccountFlagStatus() = walletAccountFlagStatus

    fun getCardPermissionBeanSize(): Int {
        return cardPermissionBeanSize
    }

    /**
     * 关闭加载动画骨架图
     */
    fun dismissSkeleton() {
        // Uses setValue, which LiveData allows only on the main thread.
        _showSkeleton.value = false
    }

    fun getCardLevel() = cardLevel

    fun getRecommendCardLevel() = recommendCardLevel

    fun getCardholderId() = cardholderId

    fun setCardholderId(cardholderId: String?) {
        this.cardholderId = cardholderId
    }

    fun isShowVerifyDialog() = isShowVerifyDialog

    fun setShowVerifyDialog(isShowVerifyDialog: Boolean) {
        this.isShowVerifyDialog = isShowVerifyDialog
    }

    fun setCardApplyStatus(cardApplyStatus: String?) {
        this.cardApplyStatus = cardApplyStatus
    }

    fun setCardLevel(cardLevel: String?) {
        this.cardLevel = cardLevel
    }
}
