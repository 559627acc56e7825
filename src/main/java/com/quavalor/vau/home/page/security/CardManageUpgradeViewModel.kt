/*
 * Holds the upgrade parameters that the transparent activity fills in from its Intent, and sends
 * the three upgrade requests. The jump and result-query requests post to LiveData that the
 * activity observes. The KYC-audit submission only logs its outcome. If a response is not
 * successful, a toast is shown and nothing is posted, so the activity's observers stay silent.
 */
package com.quavalor.vau.home.page.security

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.UpgradeCardBean
import com.quavalor.vau.common.util.GsonUtil
import unnamed.ApiClient
import unnamed.LogUtils
import unnamed.ToastUtil
import unnamed.request
import androidx.lifecycle.MutableLiveData

/**
 * 卡管理升级卡-sumsub认证透明页 ViewModel
 */
class CardManageUpgradeViewModel : BaseViewModel() {

    /** 卡等级 */
    var cardLevel: Int = 0

    /** POA 审核状态 */
    var poaAuditStatus: Int = 0

    /** 持卡人ID */
    var cardholderId: String = ""

    /** 卡ID（升级卡使用） */
    var cardId: String = ""

    /** POA Sumsub 跳转类型 Data */
    val poaSumsubJumpLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /** 卡升级结果查询 Data */
    val queryCardUpgradeResultLiveData: MutableLiveData<UpgradeCardBean?> by lazy { MutableLiveData() }

    /** POA Sumsub 跳转类型接口 */
    fun requestPoaSumsubJump() {
        val paramMap = HashMap<String, Any>()
        // The type "3" matches the activity's CARD_MANAGE_REQUEST_KYC_TYPE.
        paramMap["type"] = "3" // KYC认证 poa
        request({ ApiClient.api().poaSumsubJump(paramMap) }, onSuccess = { response ->
            if (!response.isSuccess) {
                ToastUtil.show(response.message())
                return@request
            }
            response.data()?.value?.let {
                poaSumsubJumpLiveData.postValue(it)
            }
        }, showLoading = true)
    }

    /**
     * 卡升级结果查询接口
     */
    fun requestQueryCardUpgradeResult() {
        val map: Map<String, String> = mapOf("cardId" to cardId)
        // The map becomes a JSON object with the single key cardId. If the Intent had no card ID,
        // an empty string is sent.
        request({ ApiClient.api().queryCardUpgradeResult(GsonUtil.gson().toJsonTree(map).asJsonObject) }, onSuccess = { bean ->
            if (!bean.isSuccess) {
                ToastUtil.show(bean.message())
                return@request
            }
            queryCardUpgradeResultLiveData.postValue(bean.data())
        }, showLoading = true)
    }

    /**
     * 用户提交KYC认证完成（Sumsub Pending 时通知后端）
     */
    fun requestSubmitKycAuditApi() {
        // kycType is sent as the number 3 rather than the string "3". The success and error
        // callbacks only log, so the UI state does not change.
        val paramsMap: Map<String, Int> = mapOf(
            "kycType" to 3
        )
        request({ ApiClient.api().submitKycAudit(GsonUtil.gson().toJsonTree(paramsMap).asJsonObject) }, {
            LogUtils.record("CardManageUpgradeVM", "卡升级-用户提交KYC认证完成 ${it.message()}")
        }, {
            LogUtils.record("CardManageUpgradeVM", "卡升级-用户提交KYC认证onError")
        }, showLoading = true)
    }

}
