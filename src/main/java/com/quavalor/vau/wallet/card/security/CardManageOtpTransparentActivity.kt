/*
 * Runs an OTP check before a card freeze or unfreeze, chosen by an intent extra. The outcome is
 * reported once as a ManageOtpResult emitted on FlowCache. A fresh start maps the extra to a
 * business code and starts OTP through the located service. A recreated page restores its flags
 * from the saved bundle and does not start OTP again. Result events, error events, back presses
 * and an uncovered return all report through deliverResult, whose resultDelivered flag blocks a
 * second emit. onDestroy sends a failure if the page finishes without having reported.
 */
package com.quavalor.vau.wallet.card.security

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.wallet.databinding.ActivityCardPaySettingTransparentBinding
import unnamed.ActivityTracker
import unnamed.AnalyticsSink
import unnamed.AppLog
import com.quavalor.vau.home.ui.src.otp.OTPHelper.OTPBusinessCode as CardApplyAction
import unnamed.ErrorEvent
import unnamed.EventListeners
import unnamed.EventMessage
import unnamed.FlowCache
import unnamed.ManageOtpResult
import unnamed.ServiceLocator
import unnamed.ThemeHelper
import unnamed.ViewUtils
import unnamed.bindLifecycle

/**
 * 冻结 / 解冻前 OTP 验证的透明页。
 * OTP 成功、失败或取消的结果都通过 FlowCache 回传给监听页。
 */
@StabilityInferred(parameters = 0)
class CardManageOtpTransparentActivity : BaseMvvmBindingActivity<ActivityCardPaySettingTransparentBinding>() {
    /**
     * Empty when the extra is missing; parseBusinessType then rejects it.
     */
    private var otpBusiness: String = ""
    /**
     * True from the OTP start until a result or error event; saved across recreation.
     */
    private var otpStarted = false
    /**
     * Set by onStop when another activity covers this one during OTP.
     */
    private var coveredByOtpUi = false
    /**
     * Passed to EventListeners.observe and checked in onResume.
     */
    private var restoredFromState = false
    /**
     * Saved so a recreated page never emits a second result.
     */
    private var resultDelivered = false

    override fun initParam(savedInstanceState: Bundle?) {
        ViewUtils.setLastThrottleTime(0L)
        otpBusiness = intent.getStringExtra("key_card_manage_otp_business").orEmpty()
        if (savedInstanceState != null) {
            // 重建：恢复状态，避免重复发起 OTP 或重复回传结果
            restoredFromState = true
            otpStarted = savedInstanceState.getBoolean(STATE_OTP_STARTED)
            coveredByOtpUi = savedInstanceState.getBoolean(STATE_COVERED_BY_OTP_UI)
            resultDelivered = savedInstanceState.getBoolean(STATE_RESULT_DELIVERED)
            // The result went out before recreation, so the page only closes.
            if (resultDelivered) {
                finish()
            }
            // Skips starting the OTP a second time.
            return
        }
        val operation = parseBusinessType(otpBusiness)
        // Example: the extra "pause" maps to null, so a failure is emitted and the page finishes
        // without OTP.
        if (operation == null) {
            AppLog.logInfoWithTagAndFlag("CardManageOtpTransparent", "未知的卡管理 OTP 业务类型: $otpBusiness")
            deliverResult(isSuccess = false, srcId = "")
            return
        }
        otpStarted = true
        // The event code matches the key observed in createObserver.
        ServiceLocator.get(AnalyticsSink::class.java)?.track(operation, eventCode = "card_manage_otp_event")
    }

    override fun initView() {}
    override fun initTheme() {
        ThemeHelper.applyTheme(this)
    }

    override fun registerBackPressEvent(): Boolean = true
    override fun handleBackPressEvent() {
        // Back counts as a cancel: failure is emitted and the page finishes.
        deliverResult(isSuccess = false, srcId = "")
    }

    override fun createObserver() {
        EventListeners.observe<EventMessage>(this, "card_manage_otp_event", restoredFromState) { event ->
            otpStarted = false
            // A null srcId is reported as an empty string.
            deliverResult(isSuccess = event.success, srcId = event.result.srcId.orEmpty())
        }
        bindLifecycle(FlowCache.instance.flowOf(ErrorEvent::class), this, Lifecycle.State.CREATED, null) {
            // 出错时回传失败
            otpStarted = false
            deliverResult(isSuccess = false, srcId = "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_OTP_STARTED, otpStarted)
        outState.putBoolean(STATE_COVERED_BY_OTP_UI, coveredByOtpUi)
        outState.putBoolean(STATE_RESULT_DELIVERED, resultDelivered)
    }

    override fun onStop() {
        super.onStop()
        // OTP 启动后有其它页面盖在本页之上时记下
        if (otpStarted && ActivityTracker.getInstance().activities.last() != this) {
            coveredByOtpUi = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Example: OTP opens on top, onStop sets coveredByOtpUi, and the user returns with no
        // result, so failure is emitted; after recreation, restoredFromState alone is enough.
        if (otpStarted && !resultDelivered && (coveredByOtpUi || restoredFromState)) {
            otpStarted = false
            deliverResult(isSuccess = false, srcId = "")
        }
    }

    /** OTP 成功/失败/取消均广播给监听页，只回传一次 */
    private fun deliverResult(isSuccess: Boolean, srcId: String, finishAfter: Boolean = true) {
        if (resultDelivered) return
        // Set before emitting, so re-entry from onDestroy or another event returns early.
        resultDelivered = true
        FlowCache.instance.tryEmit(ManageOtpResult(isSuccess, srcId))
        // onDestroy passes false because the page is already finishing.
        if (finishAfter) {
            finish()
        }
    }

    override fun onDestroy() {
        // 页面真正结束且尚未回传时兜底回传失败；配置变更重建时不回传
        if (!resultDelivered && isFinishing) {
            deliverResult(isSuccess = false, srcId = "", finishAfter = false)
        }
        super.onDestroy()
    }

    /**
     * Only the exact lowercase strings match; any other value gives null.
     */
    private fun parseBusinessType(business: String): CardApplyAction? {
        return when (business) {
            "freeze" -> CardApplyAction.APPLY_FREEZE_CARD
            "unfreeze" -> CardApplyAction.APPLY_UNFREEZE_CARD
            else -> null
        }
    }

    companion object {
        private const val STATE_OTP_STARTED = "otpStarted"
        private const val STATE_COVERED_BY_OTP_UI = "coveredByOtpUi"
        private const val STATE_RESULT_DELIVERED = "resultDelivered"
    }
}
