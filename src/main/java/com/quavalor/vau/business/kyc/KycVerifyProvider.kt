/*
 * Defines the KYC verification contract: event tracking, guidance and confirm dialogs, checking
 * and starting verification, building a KYC intent and opening a URL. The nested view model
 * fetches the guidance info for a target KYC level from the payment API and passes it to a
 * caller's callback. It keeps the request job so the caller can cancel it.
 */
package com.quavalor.vau.business.kyc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.KycGuidanceLevelObj

import kotlinx.coroutines.Job

import unnamed.ApiClient
import unnamed.ConfirmDialog
import unnamed.ToastUtil
import unnamed.launchRequest

interface KycVerifyProvider {

    fun sensorsTrack(eventId: String? = null, eventName: String, params: String)

    //显示指导kyc的弹窗
    fun showKycDialog(context: Context, map: Map<String, Any?>, confirmCallback: (() -> Unit)? = null)

    //检查kyc验证，重新升级验证判断
    fun checkKycVerify(
        context: Context,
        kycLevel: Int,
        resultStatus: String,
        message: String,
        source: String = "App",
        isCheckStatus: Boolean = false,
        scene: String? = null
    )

    /**
     * 开始kyc升级验证
     */
    fun startKyc(context: Context)

    fun showConfirmDialog(
        activity: Activity,
        title: CharSequence,
        content: CharSequence,
        confirmAction: () -> Unit,
        cancelClose: ((Boolean?) -> Unit)?,
    ): ConfirmDialog

    fun createKycIntent(context: Context, map: Map<String, Any?>, confirmCallback: Bundle?): Intent

    fun openUrl(mActivity: Activity, leipsicLiveUrl: String)

    /**
     * Keeps one reference to the latest guidance request so cancelRequest can stop it.
     */
    class KycVerifyViewModel : BaseViewModel() {
        private var userGuidanceLevelJob: Job? = null

        // Does nothing when no request is stored, and clears the reference after cancelling.
        fun cancelRequest() {
            userGuidanceLevelJob?.cancel()
            userGuidanceLevelJob = null
        }

        /**
         * 获取kyc指导升级信息
         * @param nextLevel 升级目标KycLevel
         */
        fun userGuidanceLevel(nextLevel: Int, callback: (KycGuidanceLevelObj?) -> Unit) {
            // Each call replaces the stored job without cancelling the earlier one, so only the
            // latest request can be cancelled; nextLevel 2 sends the params map {"nextLevel": 2}.
            userGuidanceLevelJob = launchRequest(
                block = {
                    val params = hashMapOf<String, Int?>("nextLevel" to nextLevel)
                    ApiClient.paymentApi().getUserGuidanceLevel(params)
                },
                onSuccess = {
                    if (!it.isSuccess) {
                        // A response that is not successful shows its message but still reaches
                        // the callback with data(), so the callback must handle null, as it also
                        // gets null on error.
                        ToastUtil.show(it.message())
                    }
                    callback.invoke(it.data())
                },
                onError = {
                    callback.invoke(null)
                }
            )
        }
    }
}
