/*
 * Builds and holds the benefit rows for a card-application result screen, and asks the server
 * whether a POA Sumsub jump should happen. requestCardListData fetches an OpenCardBean for
 * upgradeCardLevel. convertCardData turns it into a CardCoverBean whose mixed row list depends on
 * tierCode. initPermissionData then stores that bean and copies only its CardPermissionBean rows
 * into permissionDataList before cardDataListLiveData fires. requestPoaSumsubJump posts the
 * server's boolean to poaSumsubJumpLiveData. The level and tag fields are plain holders set and
 * read by the screen; setUpgradeCardLevel has to run before requestCardListData, because the
 * request body carries that level.
 */
package com.quavalor.vau.home.ui.card.open.vm

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.OpenCardBean
import com.quavalor.vau.business.card.bean.CardCoverBean
import com.quavalor.vau.business.card.bean.CardPaymentDiamondFullBean
import com.quavalor.vau.business.card.bean.CardPaymentFullBean
import com.quavalor.vau.business.card.bean.CardPermissionBean
import com.quavalor.vau.business.card.bean.CardThresholdPermissionFullBean
import com.quavalor.vau.common.account.data.SumSubJumpBean
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R as ResourcesR
import unnamed.AmountFormatter
import unnamed.ApiClient
import unnamed.LogUtils
import unnamed.PostableLiveData
import unnamed.ToastUtil
import unnamed.ValueChecker
import unnamed.launch

private const val TAG = "OpenCardResultViewModel"

class OpenCardResultViewModel : BaseViewModel() {

    // 卡权益列表数据刷新通知
    val cardDataListLiveData: PostableLiveData<Unit> by lazy { PostableLiveData() }

    // POA后Sumsub流程跳转回调
    val poaSumsubJumpLiveData: PostableLiveData<Boolean> by lazy { PostableLiveData() }

    /**
     * Last bean passed to initPermissionData. It is overwritten even when the new bean is null or
     * yields no CardPermissionBean rows.
     */
    private var cardCoverBean: CardCoverBean? = null

    /**
     * Holds only plain CardPermissionBean rows; the threshold and payment rows of the cover bean
     * are left out. getPermissionDataList hands out this same instance, so callers see later clear
     * and addAll calls.
     */
    private var permissionDataList: MutableList<CardPermissionBean> = ArrayList()

    // 当前卡等级
    private var currentCardLevel: String = ""

    // 升级卡等级
    private var upgradeCardLevel: String = ""

    /**
     * Only stored by setSumsubTargetTag and returned by getSumsubTargetTag; no other method in
     * this class reads it.
     */
    private var sumsubTargetTag: String? = null

    /**
     * Returns null for null input, and otherwise appends rows in a fixed order. Example: tierCode
     * "3", applyBonus "50", the other amounts blank, supportVipCardDesign null and applyThreshold
     * non-empty give a "50 USD" bonus row, a VIP design row marked not supported, the threshold
     * row and the diamond payment row.
     */
    private fun convertCardData(originData: OpenCardBean?): CardCoverBean? {
        if (originData == null) {
            return null
        }
        val tierCode = originData.tierCode
        val permissionDataList: MutableList<Any> = ArrayList()
        when {
            // A null tierCode also takes this branch, but the resulting bean's tierCode falls back
            // to "2".
            tierCode != "1" && tierCode != "2" -> {
                // 非1、2等级：含VIP卡面与Diamond支付权益
                if (isCardValueValid(originData.applyBonus)) {
                    val applyBonus = CardPermissionBean(
                        ResourcesR.drawable.ic_card_bonus,
                        "${originData.applyBonus} USD",
                        getString(R.string.apply_new_card_bonus)
                    )
                    permissionDataList.add(applyBonus)
                }
                if (isCardValueValid(originData.cashbackCap)) {
                    val cashbackCapData = CardPermissionBean(
                        ResourcesR.drawable.ic_referrals_fill,
                        "${originData.cashbackCap}%",
                        getString(R.string.cashback_during_promotion_up_to)
                    )
                    permissionDataList.add(cashbackCapData)
                }
                if (isCardValueValid(originData.ongoingCashbackCap)) {
                    val ongoingCashbackData = CardPermissionBean(
                        ResourcesR.drawable.ic_ongoing_cashback,
                        "${originData.ongoingCashbackCap}%",
                        getString(R.string.ongoing_period_cashback)
                    )
                    permissionDataList.add(ongoingCashbackData)
                }
                if (isCardValueValid(originData.monthlyCashbackCapAmt)) {
                    val monthlyCashbackCapAmtData = CardPermissionBean(
                        ResourcesR.drawable.ic_monthly_cashback,
                        "${originData.monthlyCashbackCapAmt} USD",
                        getString(R.string.monthly_cash_back_up_to)
                    )
                    permissionDataList.add(monthlyCashbackCapAmtData)
                }
                // This row is added unconditionally in this branch, and any value other than true,
                // including null, shows as not supported.
                val supportVipCardDesignData = CardPermissionBean(
                    ResourcesR.drawable.ic_prestige_card,
                    if (originData.supportVipCardDesign == true) getString(R.string.supported) else getString(
                        R.string.not_supported
                    ),
                    getString(R.string.noble_vip_card_design)
                )
                permissionDataList.add(supportVipCardDesignData)
                // The threshold row's content is fixed. applyThreshold only decides whether the
                // row appears; its value is never displayed.
                if (!originData.applyThreshold.isNullOrEmpty()) {
                    permissionDataList.add(
                        CardThresholdPermissionFullBean(
                            getString(R.string.application_threshold),
                            "POI",
                            getString(R.string.proof_of_identity),
                            "POA",
                            getString(R.string.proof_of_address)
                        )
                    )
                }
                // Both payment amounts go straight to AmountFormatter without the isCardValueValid
                // check that gates the rows above.
                permissionDataList.add(
                    CardPaymentDiamondFullBean(
                        "${AmountFormatter.format(originData.paymentLimitAmt)} USD",
                        "${AmountFormatter.format(originData.singleMaximumAmt)} USD",
                        0.9f
                    )
                )
            }

            else -> {
                // 等级1、2
                if (isCardValueValid(originData.applyBonus)) {
                    val applyBonus = CardPermissionBean(
                        ResourcesR.drawable.ic_card_bonus,
                        "${originData.applyBonus} USD",
                        getString(R.string.apply_new_card_bonus)
                    )
                    permissionDataList.add(applyBonus)
                }
                if (isCardValueValid(originData.cashbackCap)) {
                    val cashbackCapData = CardPermissionBean(
                        ResourcesR.drawable.ic_referrals_fill,
                        "${originData.cashbackCap}%",
                        getString(R.string.cashback_during_promotion_up_to)
                    )
                    permissionDataList.add(cashbackCapData)
                }
                if (isCardValueValid(originData.ongoingCashbackCap)) {
                    val ongoingCashbackData = CardPermissionBean(
                        ResourcesR.drawable.ic_ongoing_cashback,
                        "${originData.ongoingCashbackCap}%",
                        getString(R.string.ongoing_period_cashback)
                    )
                    permissionDataList.add(ongoingCashbackData)
                }
                if (isCardValueValid(originData.monthlyCashbackCapAmt)) {
                    val monthlyCashbackCapAmtData = CardPermissionBean(
                        ResourcesR.drawable.ic_monthly_cashback,
                        "${originData.monthlyCashbackCapAmt} USD",
                        getString(R.string.monthly_cash_back_up_to)
                    )
                    permissionDataList.add(monthlyCashbackCapAmtData)
                }
                if (!originData.applyThreshold.isNullOrEmpty()) {
                    permissionDataList.add(
                        CardThresholdPermissionFullBean(
                            getString(R.string.application_threshold),
                            "POI",
                            getString(R.string.proof_of_identity),
                            "POA",
                            getString(R.string.proof_of_address)
                        )
                    )
                }
                // Tiers "1" and "2" get this single-limit row, with the currency as a separate
                // field, instead of the diamond row, and they get no VIP design row.
                permissionDataList.add(
                    CardPaymentFullBean(
                        getString(R.string.payment_limit),
                        com.quavalor.vau.common.R.drawable.img_open_card_permission_icon,
                        AmountFormatter.format(originData.paymentLimitAmt),
                        "USD",
                        getString(R.string.annual_cumulative_transaction_limit)
                    )
                )
            }
        }
        return CardCoverBean(
            permissionDataList,
            originData,
            tierCode = originData.tierCode ?: "2",
        )
    }

    /**
     * Rejects null, empty and whitespace-only strings, plus any value for which ValueChecker.check
     * returns true. For example, "" and "  " are dropped, while "20" passes unless ValueChecker
     * flags it.
     */
    private fun isCardValueValid(value: String?): Boolean {
        return !(value == null || value.isEmpty() || value.isBlank() || ValueChecker.check(value))
    }

    fun getCardCoverBean() = cardCoverBean

    fun getCurrentCardLevel(): String {
        return currentCardLevel
    }

    fun getPermissionDataList(): MutableList<CardPermissionBean> {
        return permissionDataList
    }

    fun getSumsubTargetTag() = sumsubTargetTag

    fun getUpgradeCardLevel(): String {
        return upgradeCardLevel
    }

    /**
     * The bean is stored unconditionally. permissionDataList is replaced only when the bean has at
     * least one CardPermissionBean row, so a null bean or one with only threshold and payment rows
     * leaves the old rows in place.
     */
    fun initPermissionData(cardBean: CardCoverBean?) {
        cardCoverBean = cardBean
        val applyBonusDataList = cardBean?.permissionList?.filterIsInstance<CardPermissionBean>()

        if (!applyBonusDataList.isNullOrEmpty()) {
            permissionDataList.clear()
            permissionDataList.addAll(applyBonusDataList)
        }
    }


    /**
     * The body sends upgradeCardLevel as tierCode, so an unset level is sent as the empty string
     * the field starts with.
     */
    fun requestCardListData() {
        val requestMap = mapOf(
            "tierCode" to upgradeCardLevel
        )
        // A transport error is only logged. No toast is shown and nothing is posted, so the screen
        // keeps its previous rows.
        launch(
            request = {
                ApiClient.api()
                    .getOpenCardList(GsonUtil.gson.toJsonTree(requestMap).asJsonObject)
            },
            onSuccess = { response ->
                LogUtils.d(TAG, "申请卡页面接口返回:${response.code()}")
                if (response.isSuccess()) {
                    // A success response without convertible data stores and posts nothing,
                    // leaving observers on the old data.
                    val upgradeTierCardBean = convertCardData(response.getData())
                    if (upgradeTierCardBean != null) {
                        initPermissionData(upgradeTierCardBean)
                        cardDataListLiveData.postValue(Unit)
                    }
                } else {
                    // 错误
                    ToastUtil.show(response.message())
                }
            },
            onError = { e ->
                LogUtils.d(TAG, "申请卡页面接口错误:${e.message}")
            },
            showLoading = true,
        )
    }

    fun requestPoaSumsubJump() {
        val requestMap = HashMap<String, Any?>()
        // The request type is a fixed literal; no parameter of this method changes it.
        requestMap["type"] = "3"
        launch<ApiResponse<SumSubJumpBean>>(
            request = {
                ApiClient.api().getPoaSumsubJump(requestMap)
            },
            onSuccess = { response ->
                if (!response.isSuccess()) {
                    ToastUtil.show(response.message())
                } else {
                    // A success response lacking data or value posts nothing, so observers get no
                    // signal at all in that case.
                    val value = response.getData()?.value
                    if (value != null) {
                        poaSumsubJumpLiveData.postValue(value)
                    }
                }
            },
            showLoading = true,
        )
    }

    fun setCurrentCardLevel(currentCardLevel: String) {
        this.currentCardLevel = currentCardLevel
    }

    fun setSumsubTargetTag(sumsubTargetTag: String?) {
        this.sumsubTargetTag = sumsubTargetTag
    }

    /**
     * Must be set before requestCardListData, because that call reads this value when building its
     * body.
     */
    fun setUpgradeCardLevel(upgradeCardLevel: String) {
        this.upgradeCardLevel = upgradeCardLevel
    }
}
