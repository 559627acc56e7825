/*
 * Runs the card-application KYC steps against the app API and hands the results to the UI through
 * LiveData fields. Each public request method builds a request body, sends it through requestNet,
 * and on the response either posts to one of the LiveData fields, calls a callback or shows a
 * toast. The view model keeps two pieces of state: the last successful card-tier result, and the
 * job of the latest status poll so that it can be cancelled. getCurrentCardTierBenefits returns
 * null until a requestCardTierBenefits call has succeeded.
 */
package com.quavalor.vau.wallet.vm

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.OpenCardBean
import com.quavalor.vau.business.card.bean.CardProgressResultBean
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.launch
import unnamed.ApiClient
import kotlinx.coroutines.Job
import unnamed.Logger
import androidx.lifecycle.MutableLiveData
import unnamed.ToastHelper
import unnamed.UserInfoProvider
import unnamed.WalletGlobalStatusRepository
import unnamed.awaitFirstResult
import unnamed.requestNet
import unnamed.toIntOrDefault

private const val TAG = "KycViewModel"

class KycViewModel : BaseViewModel() {
    
    
    
    /**
     * Set only by a successful requestCardTierBenefits response. A failed request leaves the
     * previous value in place.
     */
    private var cardTierBenefits: OpenCardBean? = null
    /**
     * Each pollKycStatus call overwrites this field, so cancelPollKycStatus can only reach the
     * most recent poll. Earlier polls keep running.
     */
    private var checkKycStatusJob: Job? = null
    
   
    
    /**
     * KYC进度数据
     */
    val kycProgressLiveData: MutableLiveData<Pair<String, CardProgressResultBean?>> by lazy {
        MutableLiveData()
    }
    
    /**
     * Sumsub个人信息(POI)跳转数据
     */
    val poiSumsubJumpLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }
    
    /**
     * Sumsub地址(POA)跳转数据
     */
    val poaSumsubJumpLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }
    
    /**
     * KYC状态轮询数据
     */
    val kycStatusPollLiveData: MutableLiveData<Triple<String, String, Any?>> by lazy {
        MutableLiveData()
    }
    
    /**
     * 取消轮询KYC状态任务
     */
    fun cancelPollKycStatus() {
        try {
            // Jobs that have already finished or been cancelled are skipped, so the log line
            // appears only when a cancel really happens.
            if (checkKycStatusJob != null && checkKycStatusJob?.isActive == true) {
                checkKycStatusJob?.cancel()
                Logger.logDebugWithTag(TAG, "KYC状态轮询任务已取消")
            }
        } catch (e: Exception) {
            Logger.logDebugWithTag(TAG, "取消KYC状态轮询异常: ${e.message}")
        }
    }
    
    /**
     * 决策POA跳转
     */
    fun decidePoaJump() {
        val requestBodyJsonObject = hashMapOf<String, Any>("type" to "3")
        requestNet({
            val service = ApiClient.getAppApiService()
            service.getSumsubJumpInfo(requestBodyJsonObject)
        }, { response ->
            if (response.isSuccess()) {
                // Posts true only when data.value is exactly true. Null data or a null value posts
                // false. A failed response shows a toast and posts nothing.
                poaSumsubJumpLiveData.postValue(
                    response.data ?.value == true
                )
                    Logger.logInfoWithTagAndFlag(
                        TAG,
                        "POA跳转判断结果: ${response.data?.value}"
                    )

            } else {
                ToastHelper.show(response.message())
            }
        }, showLoading = true)
    }
    
    /**
     * 决策POI跳转
     */
    fun decidePoiJump(isNotSubmitted: Boolean) {
        requestNet({
            val service = ApiClient.getAppApiService()
            service.getSumsubJump("7".toIntOrDefault())
        }, { response ->
            if (response.isSuccess()) {
                // When isNotSubmitted is set, true is posted without looking at the response data.
                // This still happens only after a successful response.
                poiSumsubJumpLiveData.postValue(
                    if (isNotSubmitted) {
                        true
                    } else {
                        val kycSumsubJumpResultBean = response.data()
                        kycSumsubJumpResultBean?.value == true
                    }
                )
                    Logger.logInfoWithTagAndFlag(
                        TAG,
                        "POI跳转判断结果: ${response.data?.value}"
                    )
                
            } else {
                ToastHelper.show(response.message())
            }
        }, showLoading = true)
    }
    
    /**
     * 轮询KYC状态
     * @param cardholderId String? cardholderId
     * @param type String 轮询类型
     * @param isShowLoading Boolean 是否展示Loading
     */
    fun pollKycStatus(cardholderId: String?, type: String, isShowLoading: Boolean = false) {
        // applyRecordNo is read from UserInfoProvider at call time. cardholderId may be null.
        val requestBodyJsonObject = mapOf(
            "cardholderId" to cardholderId,
            "applyRecordNo" to UserInfoProvider.getApplyRecordNo()
        )
        
        // The Job returned by requestNet is kept so cancelPollKycStatus can stop this poll.
        checkKycStatusJob = requestNet(
            requestTask = {
                val service = ApiClient.getAppApiService()
                service.queryCardAuditProgress(
                    GsonUtil.createGson().toJsonTree(requestBodyJsonObject).asJsonObject
                )
            },
            response = { response ->
                Logger.logDebugWithTag(TAG, "轮询KYC状态($type): ${response.code()}")
                
                if (response.isSuccess()) {
                    kycStatusPollLiveData.postValue(Triple(response.code(), type, response.data))
                } else {
                    // Failure codes are reduced to two values. "999207" is passed through, and
                    // every other code becomes "-1". For example, a response with code "500" posts
                    // ("-1", type, data). The response data is still forwarded in both cases.
                    kycStatusPollLiveData.postValue(Triple(if (response.code() == "999207") {
                        "999207"
                    } else {
                        "-1"
                    }, type, response.data))
                }
            },
            error = { throwable ->
                Logger.logDebugWithTag(TAG, "轮询KYC状态($type)错误: ${throwable.message}")
                // 发送Triple对象用于区分多个轮询任务
                kycStatusPollLiveData.postValue(Triple("-1", type, null))
            },
            showLoading = isShowLoading,
            showErrorTips = true
        )
    }
    
    /**
     * 发起申请卡页面的初始化请求
     * @param cardLevel String? 卡层级
     * @param cardDataHandler Function1<OpenCardBean?, Unit>? 数据回调
     * @param onComplete Function0<Unit>? 成功/失败方法回调
     */
    fun requestCardTierBenefits(cardLevel: String?, cardDataHandler: ((OpenCardBean?) -> Unit)? = null, onComplete: (() -> Unit)? = null) {
        
        val requestBodyJsonObject = mapOf("tierCode" to cardLevel)

        // This handler also calls onComplete, so onComplete runs on both the response path and the
        // error path. cardDataHandler runs only on success.
        val errorHandle: ((throwable: Throwable) -> Unit) = {
            onComplete?.invoke()
            Logger.logDebugWithTag(TAG, "申请卡页面接口错误:" + it.message)
        }
        requestNet({
            val service = ApiClient.getAppApiService()
            service.queryCardTierBenefits(GsonUtil.createGson().toJsonTree(requestBodyJsonObject).asJsonObject)
        }, { response ->
            onComplete?.invoke()
            // onComplete has already run by this point, even when the response is not a success
            // and only a toast follows.
            Logger.logDebugWithTag(TAG, "申请卡页面接口返回:" + response.code())
            if (response.isSuccess()) {
                cardTierBenefits = response.data
                // The handler receives the freshly cached value, so it is the same object that
                // getCurrentCardTierBenefits returns.
                cardDataHandler?.invoke(cardTierBenefits)
            } else {
                ToastHelper.show(response.message())
            }
        }, errorHandle, showLoading = true)
    }
    
    /**
     * 获取当前的卡层级
     */
    fun getCurrentCardTierBenefits(): OpenCardBean? {
        return cardTierBenefits
    }
    
    /**
     * 查询用户KYC进度
     * @param cardholderId String?
     * @param kycDialogType String
     * @param tag String
     */
    fun requestKycStatus(cardholderId: String?, kycDialogType: String, tag: String = "") {
        Logger.logDebugWithTagPrint(TAG, "requestKycStatus kycDialogType:$kycDialogType, tag:$tag", true)
        
        // For the refresh dialog type, a separate coroutine refreshes the wallet card info at the
        // same time as the progress request below. The two are not ordered, its result is not used
        // here, and only a failure is logged.
        if ("kyc_state_dialog_refresh" == kycDialogType) {
            // 在ViewModel中已经有了协程作用域
            viewModelScope.launch {
                awaitFirstResult(WalletGlobalStatusRepository.getCardInfoFlow())
                    .onFailure { exception: Throwable ->
                        Logger.logErrorWithTagAndFlag(TAG, "fetchWalletCardInfo onFailure:" + exception.message)
                    }
            }
        }
        val requestBodyJsonObject = mapOf(
            "cardholderId" to cardholderId,
            "applyRecordNo" to UserInfoProvider.getApplyRecordNo()
        )

        requestNet({
            val service = ApiClient.getAppApiService()
            service.queryCardAuditProgress(
                GsonUtil.createGson().toJsonTree(requestBodyJsonObject).asJsonObject
            )
        }, { response ->
            Logger.logDebugWithTag(TAG, "$tag -> 查看用户KYC条件: ${response.code()}")

            if (response.isSuccess()) {
                val cardProgressResultBean = response.data()
                // A cardholderId returned by the server is saved to both stores before the
                // progress is posted. A null id leaves the saved values unchanged.
                cardProgressResultBean?.cardholderId?.let { cardholderId ->
                    WalletGlobalStatusRepository.saveCardholderId(cardholderId)
                    UserInfoProvider.saveCardholderId(cardholderId)
                }
                // The caller's kycDialogType is posted together with the data, so observers decide
                // which dialog to show.
                updateKycProgressData(kycDialogType, response.data())
            } else {
                // Code "999207" becomes a need-address progress with null data only when a tag was
                // given. With the default empty tag, it is shown as a toast like any other
                // failure.
                if (response.code() == "999207" && tag.isNotEmpty()) {
                    updateKycProgressData("kyc_state_dialog_need_address", null)
                } else {
                    ToastHelper.show(response.message())
                }
            }
        }, { error ->
            Logger.logDebugWithTag(TAG, "$tag -> 查看用户KYC条件错误: ${error.message}")
        }, showLoading = true)
    }
    

    /**
     * 请求后台提交KYC进度开始审核
     * @param kycType Int kyc类型
     */
    fun requestSubmitKycAuditApi(kycType: Int) {
        // The kycType value is sent unchanged. On success nothing is posted or called back. Only a
        // failure shows a toast.
        val requestBody = mapOf("kycType" to kycType)
        requestNet({
            val service = ApiClient.getAppApiService()
            service.submitCardKycAudit(GsonUtil.createGson().toJsonTree(requestBody).asJsonObject)
        }, response = { response ->
            if (!response.isSuccess()) {
                ToastHelper.show(response.message())
            }
        }, showLoading = true)
    }
    
    /**
     * 更新KYC进度
     * @param kycDialogType String
     * @param cardProgressResultBean CardProgressResultBean?
     */
    fun updateKycProgressData(kycDialogType: String, cardProgressResultBean: CardProgressResultBean?) {
        Logger.logDebugWithTagPrint(TAG, "updateKycProgressData kycDialogType:$kycDialogType, cardProgressResultBean:$cardProgressResultBean", true)
        // postValue can be called from any thread. If several values are posted before the main
        // thread runs, observers may see only the last one.
        kycProgressLiveData.postValue(Pair(kycDialogType, cardProgressResultBean))
    }
}
