/*
 * Holds the parameters the upgrade activity writes in and runs three network requests for it. The
 * jump-info request posts a Boolean for the activity to choose between Sumsub and the POA page.
 * The upgrade-result query sends cardId and posts the returned bean. The KYC audit submission only
 * logs its outcome.
 */
package com.quavalor.vau.wallet.card.security

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.UpgradeCardBean
import com.quavalor.vau.common.util.GsonUtil
import unnamed.ApiClient5
import unnamed.Logger4
import unnamed.SumSubJumpHelper
import unnamed.ToastHelper
import androidx.lifecycle.MutableLiveData
import unnamed.requestNetDefaults

/**
 * CardManageUpgradeTransparentActivity 的 ViewModel
 *
 * 职责：
 *  - 管理卡管理 Activity 间传递的参数（cardLevel、cardholderId、poaAuditStatus、cardId）
 *  - 请求 POA Sumsub 跳转信息
 *  - 查询卡升级结果、提交 KYC 审核
 */
class CardManageUpgradeViewModel : BaseViewModel() {

    /**
     * Plain fields that initParam fills before any request runs. Their defaults stay in place if
     * an extra is missing.
     */
    var cardLevel = 0
    var poaAuditStatus = 0
    var cardholderId = ""

    /** 卡ID */
    var cardId = ""

    /** POA Sumsub 跳转信息 */
    val poaSumsubJumpLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    val queryCardUpgradeResultLiveData: MutableLiveData<UpgradeCardBean> by lazy { MutableLiveData<UpgradeCardBean>() }

    /**
     * 请求 POA Sumsub 跳转信息
     */
    fun requestPoaSumsubJump() {
        // postValue delivers the result to main-thread observers from whatever thread the helper
        // calls back on.
        SumSubJumpHelper.requestSumSubJump(this) { success ->
            poaSumsubJumpLiveData.postValue(success)
        }
    }

    // 查询卡升级结果
    fun requestQueryCardUpgradeResult() {
        // Gson turns this one-entry map into the JSON body, e.g. cardId "c1" gives
        // {"cardId":"c1"}.
        val params = mapOf(
            "cardId" to cardId
        )
        requestNetDefaults({
            ApiClient5.appApiService.queryCardUpgradeResult(GsonUtil.getGson().toJsonTree(params).asJsonObject)
        }, { apiResponse ->
            if (apiResponse.isSuccess) {
                queryCardUpgradeResultLiveData.postValue(apiResponse.data())
            } else {
                // On failure only the server message is shown and nothing is posted, so
                // handleUpgradeResult does not run.
                ToastHelper.show(apiResponse.message())
            }
        }, null, true)
    }

    fun requestSubmitKycAuditApi() {
        // Here kycType is the number 3, while the event filters compare the string "3".
        val params = mapOf(
            "kycType" to 3
        )

        // Both the success and error callbacks only log, so the activity gets no signal from this
        // submission.
        requestNetDefaults({
            ApiClient5.appApiService.submitCardKycAudit(GsonUtil.getGson().toJsonTree(params).asJsonObject)
        }, { apiResponse ->
            Logger4.logWarnWithTag("CardManageUpgradeVM", "卡升级-用户提交KYC认证完成 ${apiResponse.message()}")
        }, {

            Logger4.logWarnWithTag("CardManageUpgradeVM", "卡升级-用户提交KYC认证onError")
        }, true)
    }

}
