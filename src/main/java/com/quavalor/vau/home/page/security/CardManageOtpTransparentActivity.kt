/*
 * Works as an invisible page that maps a "freeze" or "unfreeze" extra to an OTP business code and
 * requests a check tagged "card_manage_otp_event". The outcome is reported as an OtpResultEvent on
 * FlowEventBus. Unknown types, tagged results, srcId failures, back presses, returning while still
 * waiting after a stop, and destruction all go through deliverResult, where resultDelivered lets
 * only the first call post. awaitingOtp and stoppedWhileAwaiting are set around the request and in
 * onStop so onResume can detect a wait that ended without an answer.
 */
package com.quavalor.vau.home.page.security

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.home.R
import com.quavalor.vau.home.databinding.ActivityCardPaySettingTransparentBinding
import com.quavalor.vau.home.ui.src.otp.OTPHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DeviceInfo
import unnamed.FlowEventBus
import unnamed.LogUtils
import unnamed.OtpResultEvent
import unnamed.ResultEvent
import unnamed.ViewClickUtils
import unnamed.collectWithLifecycle

/**
 * 卡片管理 OTP 二次验证的透明中转页
 *
 * 按传入的业务类型（冻结 / 解冻）发起 OTP 验证，并以 [unnamed.OtpResultEvent]
 * 事件返回验证结果，结果返回后关闭本页。
 */
@StabilityInferred(parameters = 0)
class CardManageOtpTransparentActivity : BaseMvvmBindingActivity<ActivityCardPaySettingTransparentBinding>() {

    companion object {
        private const val TAG = "CardManageOtpTransparent"
        /**
         * Intent key for the business type. Any value other than "freeze" or "unfreeze" ends the
         * page with a failure.
         */
        private const val EXTRA_BUSINESS = "key_card_manage_otp_business"
    }

    private var awaitingOtp = false
    private var stoppedWhileAwaiting = false
    /**
     * Set by the first deliverResult call and checked by deliverResult, onResume and onDestroy.
     */
    private var resultDelivered = false

    /**
     * 业务类型（freeze / unfreeze）。
     */
    private var businessType: String = ""

    override fun registerBackPressEvent() = true

    override fun useEventBus() = true

    override fun initTheme() {
        val isLight = DeviceInfo.isLightTheme()
        setTheme(if (isLight) R.style.AppTransparentTheme else R.style.TintAppTransparentTheme)
        setDarkStatusIcon(isLight)
    }

    override fun initParam(savedInstanceState: Bundle?) {
        ViewClickUtils.setLastClickTime(0L)
        businessType = intent.getStringExtra(EXTRA_BUSINESS).orEmpty()
        // Example: "freeze" gives APPLY_FREEZE_CARD. A missing extra becomes "", maps to null,
        // posts OtpResultEvent(false, "") and finishes without a request.
        val businessCode = businessCodeOf(businessType)
        if (businessCode == null) {
            LogUtils.i(TAG, "未知的卡管理 OTP 业务类型: $businessType")
            deliverResult(false, "")
            return
        }
        // Set before the request so that an onStop caused by the OTP screen is recorded.
        awaitingOtp = true
        OTPHelper.applySecurityVerify(businessCode, tag = "card_manage_otp_event")
    }

    override fun initView() {
        // 透明中转页，无界面内容
    }

    override fun createObserver() {
        FlowEventBus.observe(ResultEvent::class)
            .collectWithLifecycle(this, Lifecycle.State.CREATED, null) { data ->
                if (data.tag() == "card_manage_otp_event") {
                    awaitingOtp = false
                    // Failures are posted too. A null srcId is forwarded as "".
                    deliverResult(data.success(), data.data().srcId.orEmpty())
                }
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataEvent(event: DataEvent) {
        // srcId 获取失败时不会发起验证，直接返回失败结果。
        if (event.tag == "notice_get_src_id_failed_or_error") {
            awaitingOtp = false
            // With no closed-flag guard here, deliverResult's own flag makes repeat events
            // harmless.
            deliverResult(success = false, srcId = "")
        }
    }

    override fun onResume() {
        super.onResume()
        // The page was hidden while waiting and came back with no answer, so a failure is reported
        // and the page finishes.
        if (awaitingOtp && stoppedWhileAwaiting && !resultDelivered) {
            awaitingOtp = false
            deliverResult(success = false, srcId = "")
        }
    }

    override fun onStop() {
        super.onStop()
        // 等待 OTP 期间本页被遮挡时记录下来，待本页恢复可见仍未收到结果即返回失败。
        if (awaitingOtp) {
            stoppedWhileAwaiting = true
        }
    }

    override fun onDestroy() {
        // 销毁前仍未返回结果时补发失败结果
        if (!resultDelivered) {
            // finishPage is false because the page is already being destroyed. A listener still
            // gets exactly one event if the page goes away first.
            deliverResult(success = false, srcId = "", finishPage = false)
        }
        super.onDestroy()
    }

    override fun handleBackPressEvent() {
        // Back counts as a failed check.
        deliverResult(success = false, srcId = "")
    }

    /**
     * 发送验证结果，整页生命周期内只发送一次。
     */
    private fun deliverResult(success: Boolean, srcId: String, finishPage: Boolean = true) {
        // Setting the flag first means the onDestroy that follows this finish sees it and posts
        // nothing more.
        if (!resultDelivered) {
            resultDelivered = true
            FlowEventBus.post(OtpResultEvent(success, srcId))
            if (finishPage) {
                finish()
            }
        }
    }

    private fun businessCodeOf(type: String): OTPHelper.OTPBusinessCode? {
        return when (type) {
            "freeze" -> OTPHelper.OTPBusinessCode.APPLY_FREEZE_CARD
            "unfreeze" -> OTPHelper.OTPBusinessCode.APPLY_UNFREEZE_CARD
            else -> null
        }
    }

    /**
     * 设置状态栏图标深浅，依据当前设备主题是否为浅色模式决定
     */
    private fun setDarkStatusIcon(bDark: Boolean) {
        val decorView = window.decorView
        var vis = decorView.systemUiVisibility
        vis = if (bDark) {
            // The light-status-bar bit is ORed in for dark icons or masked out, and other bits are
            // left unchanged.
            vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = vis
    }
}
