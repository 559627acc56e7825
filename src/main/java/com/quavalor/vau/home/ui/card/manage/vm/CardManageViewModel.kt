/*
 * Backs the card management screen. Each request method builds a JSON body, mostly from cardId,
 * calls a payment API through launch, and then either publishes the result to a LiveData or shows
 * the server message as a toast. cardId must be set before any request is made.
 * requestCardManageBaseInfo refreshes channelCode, which the sensitive-info query forwards.
 * selectFreezeReasonPosition chooses the reason that requestCardInfoAppFreeze sends, and
 * openAction decides whether the limit dialog appears on open.
 */
package com.quavalor.vau.home.ui.card.manage.vm

import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.CardLimitData
import com.quavalor.vau.business.card.bean.CardManagerResultBean
import com.quavalor.vau.business.card.bean.CardNoticeBean
import com.quavalor.vau.business.card.bean.CardOperationHistoryItemBean
import com.quavalor.vau.business.card.bean.UpgradeCardBean
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.ui.card.utils.CardSensitiveInfoHelper
import com.quavalor.vau.language.R
import unnamed.ApiClient
import unnamed.AppContextHolder
import unnamed.CardholderStore
import unnamed.LogUtils
import unnamed.ToastUtil
import unnamed.launch

private val TAG = "CardManageViewModel"

/**
 * 冻结卡
 * */
const val TYPE_FREEZE_REASON_UNUSED = "101"//长期未使用
const val TYPE_FREEZE_REASON_LOST = "102"//丢失
const val TYPE_FREEZE_REASON_STOLEN = "103"//被盗

class CardManageViewModel : BaseViewModel() {

    companion object {
        const val CARD_MANAGE_FREEZE_EVENT = "CARD_MANAGE_FREEZE_EVENT"
        const val CARD_MANAGE_UNFREEZE_EVENT = "CARD_MANAGE_UNFREEZE_EVENT"
        const val CARD_MANAGE_SENSITIVE_EVENT = "CARD_MANAGE_SENSITIVE_EVENT"
    }

    /**
     * first is whether the request succeeded; second is true for freeze and false for unfreeze, so
     * a failed unfreeze posts (false, false).
     */
    val cardFreezeLiveData by lazy { MutableLiveData<Pair<Boolean, Boolean>>() }

    /**
     * Starts with an empty bean so observers get a value before the query returns; a successful
     * query can still post null when data() is null.
     */
    val cardManagerResultLiveData by lazy { MutableLiveData<CardManagerResultBean>(CardManagerResultBean()) }

    val cardNoticeLiveData by lazy { MutableLiveData<CardNoticeBean>() }

    val poaSumsubJumpLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    val queryCardUpgradeResultLiveData: MutableLiveData<UpgradeCardBean> by lazy { MutableLiveData() }

    /**
     * Stays null until a successful limit query.
     */
    val cardLimitLiveData: MutableLiveData<CardLimitData?> by lazy { MutableLiveData(null) }

    /**
     * Each pair holds a localized label and a reason code equal to the TYPE_FREEZE_REASON_*
     * constants; list order defines the positions that selectFreezeReasonPosition indexes.
     */
    val freezeReasonList = listOf(
        Pair(AppContextHolder.context.getString(R.string.temporarily_unused), "101"),
        Pair(AppContextHolder.context.getString(R.string.lost), "102"),
        Pair(AppContextHolder.context.getString(R.string.stolen), "103")
    )

    var cardId: String? = ""

    /**
     * Stays -1 until requestCardManageBaseInfo reads it from a non-null response bean.
     */
    var channelCode: Int? = -1

    val currencyType = "USDT"

    /**
     * Holds the latest history record only, because requestCardOperationHistory asks for page 1
     * with page size 1.
     */
    var firstHistoryItemData: CardOperationHistoryItemBean? = null
        private set

    /**
     * Total record count reported by the server, or 0 when the response carries no data.
     */
    var historyTotal: Int = 0
        private set

    /** 打开时的操作：0=不弹 1=弹出限额弹窗。 */
    var openAction: Int = 0

    /**
     * Index into freezeReasonList; an out-of-range value makes getOrNull yield a null reason.
     */
    var selectFreezeReasonPosition = 0 //当前选中的冻结信息

    /** 拉取卡片限额并可选展示对话框。 */
    fun getCardPaymentLimitAppQueryPaymentLimitApi(isShowDialog: Boolean = false) {
        // launch takes the request block, a result block, an optional error block and a loading
        // flag; here the loading indicator, the error toast and the dialog event all depend on
        // isShowDialog, so a silent refresh only updates cardLimitLiveData.
        launch({
            GsonUtil.gson.toJsonTree(mapOf("cardId" to cardId)).asJsonObject.let { jsonObject ->
                ApiClient.paymentApi.queryPaymentLimit(jsonObject)
            }
        }, {
            if (it.isSuccess) {
                cardLimitLiveData.value = it.data
                if (isShowDialog) sendEvent(DataEvent("EVENT_SHOW_LIMIT_DIALOG"))
            } else {
                if (isShowDialog) {
                    ToastUtil.show(it.message())
                }
            }
        }, showLoading = isShowDialog)
    }

    /**
     * True only while openAction is 1; resetOpenAction turns it back to false.
     */
    fun needShowLimitDialogWhenOpen(): Boolean = openAction == 1

    /** 查询敏感信息 */
    fun requestCardAppQuerySensitiveInfoApi(srcId: String) {
        // channelCode is still -1 here if the base info query has not yet succeeded.
        CardSensitiveInfoHelper.fetchSensitiveInfoWithEvents(this, channelCode, cardId, srcId)
    }


    /** 卡冻结 */
    fun requestCardInfoAppFreeze(srcId: String) {
        // Maps the selected position to its code, e.g. position 1 gives "102".
        val reason = freezeReasonList.getOrNull(selectFreezeReasonPosition)?.second
        val map = mapOf(
            "srcId" to srcId,
            "cardId" to cardId,
            "reason" to reason
        )
        launch({
            GsonUtil.gson.toJsonTree(map).asJsonObject.let { jsonObject ->
                ApiClient.paymentApi.freezeCard(jsonObject)
            }
        }, {
            // The result block runs for both outcomes, so the code is logged before branching.
            LogUtils.debug("CardManageViewModel", "卡冻结完成:${it.code()}")
            if (it.isSuccess) {
                cardFreezeLiveData.postValue(Pair(true, true))
            } else {
                ToastUtil.show(it.message())
                // Failure is still posted so the screen can react to the failed freeze after the
                // toast.
                cardFreezeLiveData.postValue(Pair(false, true))
            }
        }, {
            LogUtils.debug("CardManageViewModel", "卡冻结失败:${it.message}")
        }, showLoading = true)
    }

    /** 卡解冻 */
    fun requestCardInfoAppUnfreeze(srcId: String) {
        // Unlike freezing, unfreezing always sends the fixed reason "999" and ignores the selected
        // position.
        val map = mapOf(
            "srcId" to srcId,
            "cardId" to cardId, "reason" to "999"
        )
        launch({
            GsonUtil.gson.toJsonTree(map).asJsonObject.let { jsonObject ->
                ApiClient.paymentApi.unfreezeCard(jsonObject)
            }
        }, {
            LogUtils.debug("CardManageViewModel", "卡解冻完成:${it.code()}")
            if (it.isSuccess) {
                cardFreezeLiveData.postValue(Pair(true, false))
            } else {
                ToastUtil.show(it.message())
                cardFreezeLiveData.postValue(Pair(false, false))
            }
        }, {
            LogUtils.debug("CardManageViewModel", "卡解冻失败:${it.message}")
        }, showLoading = true)

    }


    /** 查询卡管理页基本信息 */
    fun requestCardManageBaseInfo() {
        // Only this request replaces a null cardId with an empty string.
        val map = mapOf("cardId" to (cardId ?: ""))
        launch({
            ApiClient.paymentApi.queryCardManage(GsonUtil.gson.toJsonTree(map).asJsonObject)
        }, {
            LogUtils.debug("CardManageViewModel", "卡管理页面查询:${it.code()}")
            if (it.isSuccess) {
                val bean = it.data()
                // channelCode is updated only when the bean is non-null; otherwise the previous
                // value is kept.
                bean?.let { cardManagerResultBean ->
                    channelCode = cardManagerResultBean.channelCode
                }
                cardManagerResultLiveData.postValue(bean)
                // Runs even when the bean is null, in which case a null cardholderId is stored.
                CardholderStore.set(bean?.cardholderId)
            } else {
                ToastUtil.show(it.message())
            }
        }, {
            LogUtils.debug("CardManageViewModel", "卡管理页面查询:${it.message}")
        }, showLoading = true)
    }

    /** 确认读取卡片信息通知 */
    fun requestCardMessageNotifyAppRead() {
        // Success is silent; only a failure produces a toast.
        val map = mapOf("cardId" to cardId)
        launch({
            ApiClient.paymentApi.markMessageRead(GsonUtil.gson.toJsonTree(map).asJsonObject)
        }, {
            LogUtils.debug("CardManageViewModel", "确认读取信息:${it.code()}")
            if (!it.isSuccess) {
                ToastUtil.show(it.message())
            }
        }, {
            LogUtils.debug("CardManageViewModel", "确认读取信息:${it.message}")
        }, showLoading = true)
    }

    /** 查询是否有未读信息通知的接口 */
    fun requestCardMessageNotifyNotRead() {
        val map = mapOf("cardId" to cardId)
        launch({
            ApiClient.paymentApi.queryUnreadNotice(GsonUtil.gson.toJsonTree(map).asJsonObject)
        }, {
            LogUtils.debug("CardManageViewModel", "未读信息:${it.code()}")
            if (it.isSuccess) {
                cardNoticeLiveData.postValue(it.data)
            } else {
                ToastUtil.show(it.message())
            }
        }, {
            LogUtils.debug("CardManageViewModel", "未读信息:${it.message}")
        }, showLoading = true)
    }

    fun requestCardOperationHistory() {
        // The card filter is nested under "query" alongside the paging fields.
        val map = mapOf(
            "query" to mapOf("cardId" to cardId),
            "pageNum" to 1,
            "pageSize" to 1
        )
        launch({
            ApiClient.paymentApi.queryOperationHistory(GsonUtil.gson.toJsonTree(map).asJsonObject)
        }, {
            LogUtils.debug("CardManageViewModel", "分页查询卡操作历史记录 responseCode:${it.code()}")
            // Runs without checking isSuccess; when data is absent, the total falls back to 0 and
            // the first item becomes null.
            historyTotal = it.data?.total ?: 0
            firstHistoryItemData = it.data?.list?.getOrNull(0)
        }, {
            LogUtils.debug("CardManageViewModel", "分页查询卡操作历史记录:${it.message}")
        }, showLoading = false)
    }

    /** 获取Poa Sumsub jump */
    fun requestPoaSumsubJump() {
        val params: HashMap<String, Any> = HashMap()
        // The request always uses type "3".
        params["type"] = "3"
        launch({
            ApiClient.paymentApi.requestPoaSumsub(params)
        }, {
            if (it.isSuccess) {
                // Nothing is posted when data or its value is null, so observers keep the previous
                // value.
                it.data?.value?.let { value ->
                    poaSumsubJumpLiveData.postValue(value)
                }
            } else {
                ToastUtil.show(it.message())
            }
        }, showLoading = true)
    }

    fun requestQueryCardUpgradeResult() {
        val map = mapOf("cardId" to cardId)
        launch({
            ApiClient.paymentApi.queryUpgradeResult(GsonUtil.gson.toJsonTree(map).asJsonObject)
        }, {
            if (it.isSuccess) {
                // data() may be null, in which case null is posted.
                queryCardUpgradeResultLiveData.postValue(it.data())
            } else {
                ToastUtil.show(it.message())
            }
        }, showLoading = true)
    }

    /**
     * 提交kyc认证
     *
     * */
    fun requestSubmitKycAuditApi() {

        // kycType is fixed at 3; the outcome is only logged, and no LiveData or toast reports it.
        val map = mapOf(
            "kycType" to 3
        )
        launch({
            ApiClient.paymentApi.submitKycAudit(GsonUtil.gson.toJsonTree(map).asJsonObject)
        }, {
            LogUtils.info("CardManageViewModel", "卡管理-用户提交KYC认证完成 ${it.message()}")
        }, {
            LogUtils.info("CardManageViewModel", "卡管理-用户提交KYC认证onError")
        }, showLoading = true)
    }

    /**
     * After this call, needShowLimitDialogWhenOpen returns false until openAction is set to 1
     * again.
     */
    fun resetOpenAction() {
        openAction = 0
    }
}
