/*
 * Requests a proof-of-work challenge from the server for a business scene, solves it on the
 * client, checks the answer locally, and reports the outcome through LiveData.
 * srcCenterPowChallenge posts the scene parameters as JSON and passes a non-null challenge to
 * calculatePow. calculatePow posts PowState.Success with the token, solution and uniqueKey, or
 * pushes uniqueKey into errorGoOnLiveData. The uniqueKey passes through unchanged so observers can
 * match a result or failure to the call that started it.
 */
package com.quavalor.vau.user.register.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.profile.bean.ChallengeResponse
import com.quavalor.vau.business.profile.bean.PowState
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient5
import unnamed.BusinessIdUtil
import unnamed.ChallengeSolver
import unnamed.Logger
import unnamed.PowChallengeType
import unnamed.PowScene
import unnamed.PowVerifier
import unnamed.requestNetDefaults

class PowViewModel : BaseViewModel(){
    private val powCalculator: ChallengeSolver = ChallengeSolver()

    // PoW状态
    private val _powState = MutableLiveData<PowState>()
    val powState: LiveData<PowState> = _powState

    /**
     * Carries only the caller's uniqueKey; the value is set even when the key is null, so a null
     * emission still means failure.
     */
    private val _errorGoOnLiveData = MutableLiveData<String?>()
    var errorGoOnLiveData: LiveData<String?> = _errorGoOnLiveData

    var currentRetry = 0
    val maxRetryCount = 3

    /**
     * 执行PoW计算
     * @param challengeData The PoW challengeData response from server
     * @param uniqueKey 随计算结果或错误一起回传
     */
    fun calculatePow(challengeData: ChallengeResponse, uniqueKey : String ?) {
        // viewModelScope dispatches on the main thread, which the .value assignments below
        // require; solve also runs there unless it switches context itself.
        viewModelScope.launch {
            Logger.logDebugWithTag("wj", "---------开始计算PoW c:${challengeData.challenge.c}  s:${challengeData.challenge.s}  d:${challengeData.challenge.d}--------")
            try {
                // 计算PoW解
                val solution = powCalculator.solve(challengeData)
                Logger.logDebugWithTag("wj", "计算结果: $solution")

                // A null solution is reported exactly like a solution that fails verification.
                solution?.let {
                    // 验证客户端计算结果是否正确
                    if (PowVerifier.verify(challengeData.token, challengeData.challenge, solution)){
                        _powState.value = PowState.Success(challengeData.token, solution, uniqueKey)
                        Logger.logDebugWithTag("wj", "计算成功: ${challengeData.token} $solution")
                    } else{
                        _errorGoOnLiveData.value = uniqueKey
                    }
                } ?: run {
                    _errorGoOnLiveData.value = uniqueKey
                }
            } catch (e: Exception) {
                _errorGoOnLiveData.value = uniqueKey
            }
        }
    }

    /**
     * @param sceneType 具体场景， 如注册/登录/验密等等
     * @param uniqueKey 随计算结果或错误一起回传
     */
    fun srcCenterPowChallenge(businessCode : String, businessId : String , subBusinessType : PowScene, sceneType : String,
                              otpType : PowChallengeType, signUpRequestBean: SignUpRequestBean ?, uniqueKey : String ?) {
        // The first lambda builds and sends the request, the second handles the response, and the
        // third runs when the request itself fails.
        requestNetDefaults({
            // Gson serialises this mixed map as one JSON object, with subBusinessType sent as its
            // value field.
            val requestMap = hashMapOf(
                "businessCode" to businessCode,
                "businessScnCode" to BusinessIdUtil.buildBusinessScnCode(subBusinessType, otpType),
                "businessId" to businessId,
                "sceneType" to sceneType,
                "subBusinessType" to subBusinessType.value,
                "srcBusinessData" to BusinessIdUtil.buildSrcBusinessData(otpType, signUpRequestBean),
            )
            // 将 Map<String, Any> 转为 JSON 再用 toRequestBody
            val json = GsonUtil.instance.toJson(requestMap)
            val requestBody = json.toRequestBody("application/json".toMediaType())
            ApiClient5.getAppApiService().requestPowChallenge(requestBody)
        }, {
            // All three failure routes (non-success response, null data, request error) hide the
            // loading indicator before emitting uniqueKey; the success route leaves that to later
            // steps.
            if (it.isSuccess){
                val challengeResponseBean = it.data()
                if (challengeResponseBean != null){
                    // 开始计算PoW
                    calculatePow(challengeResponseBean, uniqueKey)
                } else{
                    hideLoading()
                    _errorGoOnLiveData.value = uniqueKey
                }
            } else{
                hideLoading()
                _errorGoOnLiveData.value = uniqueKey
            }
        }, {
            hideLoading()
            _errorGoOnLiveData.value = uniqueKey
        })
    }
}
