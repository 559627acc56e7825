/*
 * Shows a card's sensitive details after an OTP check. initParam reads the channel code and card
 * id into the view model and closes the page if either is missing. Otherwise it starts the OTP
 * through the located service under CARD_MANAGE_DETAIL_EVENT. createObserver reacts to events with
 * that key: a pass makes the view model query with the returned srcId, and a failure closes the
 * page. Results from the view model's eventFlow then show the card dialog, or show a toast and
 * close. The otpVerifying, stopped and finishing flags let onStop and onResume treat a return from
 * the OTP screen with no result as a cancel.
 */
package com.quavalor.vau.wallet.card.security

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.wallet.databinding.ActivityCardPaySettingTransparentBinding
import kotlinx.coroutines.launch
import unnamed.ActivityTracker
import unnamed.AnalyticsSink
import unnamed.AppLog
import com.quavalor.vau.home.ui.src.otp.OTPHelper.OTPBusinessCode as CardApplyAction
import unnamed.CardInfoDialog
import unnamed.CardInfoResult
import unnamed.ErrorEvent
import unnamed.ErrorResult
import unnamed.EventMessage
import unnamed.FlowCache
import unnamed.ServiceLocator
import unnamed.ThemeHelper
import unnamed.ToastHelper
import unnamed.ViewUtils
import unnamed.bindLifecycle

/**
 * 查看卡敏感信息的透明页：OTP 验证通过后查询敏感信息并弹框展示
 */
@StabilityInferred(parameters = 0)
class CardManageDetailTransparentActivity : BaseMvvmActivity<ActivityCardPaySettingTransparentBinding, CardManageDetailViewModel>() {

    /**
     * True from the OTP start in initParam until a result or error event arrives; onStop and
     * onResume only act while it is set.
     */
    private var otpVerifying = false
    /**
     * Set when onStop sees another activity at the top of the tracker during OTP; it is never
     * reset.
     */
    private var stopped = false
    /**
     * Marks that the page has decided to close, so the ErrorEvent handler and onResume don't close
     * it again; a shown card dialog sets it too while the page stays open.
     */
    private var finishing = false

    /**
     * Created on first access, which onDestroy always makes; closing the dialog's link callback
     * closes this page.
     */
    private val dialogHelper by lazy {
        CardInfoDialog(
            context = this,
            lifecycleOwner = this,
            window = window,
            onGoLinkCleared = { finish() }
        )
    }

    override fun initParam(savedInstanceState: Bundle?) {
        ViewUtils.setLastThrottleTime(0L)
        // -1 when the extra is absent, which the check below treats as invalid.
        mViewModel.channelCode = intent.getIntExtra("key_card_manage_channel_code", -1)
        mViewModel.cardId = intent.getStringExtra("key_card_manage_card_id").orEmpty()
        AppLog.logDebugWithTag(
            TAG,
            "initParam channelCode=${mViewModel.channelCode}, cardId=${mViewModel.cardId}"
        )
        // Example: a missing card id extra gives "", so the page finishes before any OTP starts,
        // and otpVerifying stays false for onStop and onResume.
        if (mViewModel.channelCode == -1 || mViewModel.cardId.isEmpty()) {
            AppLog.logInfoWithTagAndFlag(
                TAG,
                "入参无效：channelCode=${mViewModel.channelCode}, cardId=${mViewModel.cardId}"
            )
            finishing = true
            finish()
            return
        }
        // Set before the request so that an onStop caused by the OTP screen is recorded.
        otpVerifying = true
        // The event code must equal the key filtered in createObserver; if no AnalyticsSink is
        // registered, no request is made.
        getOtpService()?.track(CardApplyAction.VIEW_CARD_SENSITIVE_INFO, eventCode = CARD_MANAGE_DETAIL_EVENT)
    }

    override fun initView() {}

    override fun initTheme() {
        ThemeHelper.applyTheme(this)
    }

    override fun registerBackPressEvent(): Boolean = true

    /**
     * The first back press only dismisses an open dialog and keeps the page; a later one closes
     * it.
     */
    override fun handleBackPressEvent() {
        if (dialogHelper.isDialogShowing()) {
            dialogHelper.dismissCurrentDialog()
        } else {
            finishing = true
            finish()
        }
    }

    override fun createObserver() {
        // Events carrying any other key are ignored.
        bindLifecycle(FlowCache.instance.flowOf(EventMessage::class), this, Lifecycle.State.CREATED, null) { event ->
            if (event.eventKey != CARD_MANAGE_DETAIL_EVENT) return@bindLifecycle
            otpVerifying = false
            if (event.success) {
                AppLog.logDebugWithTag(TAG, "OTP 验证通过，申请敏感信息查看令牌")
                // A null srcId is sent as an empty string.
                mViewModel.querySensitiveInfo(event.result.srcId.orEmpty())
            } else {
                AppLog.logDebugWithTag(TAG, "OTP 验证未通过，关闭本页")
                finishing = true
                finish()
            }
        }
        // Ignored once the page is already closing, for example after the card dialog is shown.
        bindLifecycle(FlowCache.instance.flowOf(ErrorEvent::class), this, Lifecycle.State.CREATED, null) {
            if (!finishing) {
                AppLog.logDebugWithTag(TAG, "srcId 获取失败")
                otpVerifying = false
                finishing = true
                finish()
            }
        }
        // Receives the outcome of querySensitiveInfo.
        lifecycleScope.launch {
            mViewModel.eventFlow.collect { result ->
                when (result) {
                    is CardInfoResult -> {
                        finishing = true
                        // When the dialog can't be shown, a toast appears and the page closes;
                        // otherwise the page stays behind the dialog until back or the link
                        // callback.
                        if (!dialogHelper.showCardInformation(result.cardInfo)) {
                            ToastHelper.show(getString(com.quavalor.vau.language.R.string.something_went_wrong_try_again))
                            finish()
                        }
                    }
                    is ErrorResult -> {
                        finishing = true
                        ToastHelper.show(result.message)
                        finish()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        dialogHelper.closeDialog()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Example: the OTP screen opens on top, onStop finds it last in the tracker, and stopped
        // becomes true.
        if (otpVerifying && ActivityTracker.getInstance().activities.last() != this) {
            stopped = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the OTP screen before any result event counts as a cancel; a result
        // that arrived first has already cleared otpVerifying.
        if (otpVerifying && stopped && !finishing) {
            otpVerifying = false
            finishing = true
            finish()
        }
    }

    private fun getOtpService(): AnalyticsSink? {
        return ServiceLocator.get(AnalyticsSink::class.java)
    }

    companion object {
        private const val TAG = "CardManageDetailTransparent"
        /**
         * Used both as the OTP request's event code and as the filter for EventMessage.
         */
        private const val CARD_MANAGE_DETAIL_EVENT = "card_manage_detail_event"
    }
}
