/*
 * Works as an invisible page for showing a card's sensitive details. It copies a channel code and
 * card id from the intent into the ViewModel and requests an OTP check tagged
 * "card_manage_detail_event". A matching ResultEvent either starts the ViewModel's query or closes
 * the page, and the ViewModel's DataEvents then drive the dialog. awaitingOtp,
 * stoppedWhileAwaiting and closeRequested are shared by the lifecycle callbacks and event handlers
 * to decide when waiting has failed and whether finish has already been chosen.
 */
package com.quavalor.vau.home.page.security

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.home.R
import com.quavalor.vau.home.databinding.ActivityCardPaySettingTransparentBinding
import com.quavalor.vau.home.ui.card.sensitive.model.CardSensitiveInfo
import com.quavalor.vau.home.ui.card.utils.CardInfoDialogHelper
import com.quavalor.vau.home.ui.src.otp.OTPHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DeviceInfo
import unnamed.FlowEventBus
import unnamed.LogUtils
import unnamed.ResultEvent
import unnamed.ViewClickUtils
import unnamed.collectWithLifecycle

/**
 * 卡片管理详情的透明中转页
 *
 * 初始化时发起 OTP 二次验证，验证通过后查询卡片敏感信息，并以弹窗展示；
 * 验证未通过、入参无效或 srcId 获取失败时直接关闭本页。
 */
@StabilityInferred(parameters = 0)
class CardManageDetailTransparentActivity :
    BaseMvvmActivity<ActivityCardPaySettingTransparentBinding, CardManageDetailViewModel>() {

    /**
     * True from the OTP request until a tagged result, a srcId failure or the resume check clears
     * it.
     */
    private var awaitingOtp = false
    /**
     * Set only in onStop and never reset, so the next onResume that still finds awaitingOtp true
     * closes the page.
     */
    private var stoppedWhileAwaiting = false
    /**
     * Once true, onDataEvent ignores events and onResume does not finish again.
     */
    private var closeRequested = false

    // 敏感信息弹窗，弹窗关闭时结束本页
    val cardInfoDialogHelper by lazy { CardInfoDialogHelper(this, this, window) { finish() } }

    override fun registerBackPressEvent() = true

    override fun useEventBus() = true

    override fun initTheme() {
        val isLight = DeviceInfo.isLightTheme()
        setTheme(if (isLight) R.style.AppTransparentTheme else R.style.TintAppTransparentTheme)
        // A light theme turns on dark status bar icons, and a dark theme turns them off.
        setDarkStatusIcon(isLight)
    }

    override fun initParam(savedInstanceState: Bundle?) {
        ViewClickUtils.setLastClickTime(0L)
        // -1 marks a missing extra, matching the ViewModel's default, and the check below treats
        // it as invalid.
        mViewModel.channelCode =
            intent.getIntExtra("key_card_manage_channel_code", -1)
        mViewModel.cardId = intent.getStringExtra("key_card_manage_card_id").orEmpty()

        LogUtils.d(
            TAG,
            "initParam channelCode=${mViewModel.channelCode}, cardId=${mViewModel.cardId}"
        )

        // Example: an intent without a card id gives cardId "", so the page finishes here and no
        // OTP is requested.
        if (mViewModel.channelCode == -1 || mViewModel.cardId.isEmpty()) {
            LogUtils.i(
                TAG,
                "入参无效：channelCode=${mViewModel.channelCode}, cardId=${mViewModel.cardId}"
            )
            closeRequested = true
            finish()
            return
        }
        // 本页由自身初始化主动触发验证
        awaitingOtp = true
        // The tag must equal the one compared in createObserver, or the result is never picked up.
        OTPHelper.applySecurityVerify(
            OTPHelper.OTPBusinessCode.VIEW_CARD_SENSITIVE_INFO,
            tag = "card_manage_detail_event"
        )
    }

    override fun initView() {
        // 透明中转页，无界面内容
    }

    override fun createObserver() {
        // Every ResultEvent is delivered here, and only the one with this page's tag is acted on.
        FlowEventBus.observe(ResultEvent::class)
            .collectWithLifecycle(this, Lifecycle.State.CREATED, null) { data ->
                if (data.tag() == "card_manage_detail_event") {
                    // Cleared before branching so that onResume never treats a page that has its
                    // answer as still waiting.
                    awaitingOtp = false
                    if (data.success()) {
                        LogUtils.d(TAG, "OTP 验证通过，查询敏感信息")
                        // 查询敏感信息
                        val srcId = data.data().srcId.orEmpty()
                        // A false return closes the page. On true the page stays open and waits
                        // for the ViewModel's DataEvents.
                        if (!mViewModel.querySensitiveInfo(srcId)) {
                            LogUtils.i(TAG, "敏感信息查询发起失败，参数不合法")
                            closeRequested = true
                            finish()
                        }
                    } else {
                        // OTP 未通过：本页即时关闭
                        LogUtils.d(TAG, "OTP 验证未通过，关闭本页")
                        closeRequested = true
                        finish()
                    }
                }
            }

        // 订阅 ViewModel 的事件，驱动敏感信息弹窗的加载、展示与关闭
        lifecycleScope.launch {
            // None of the handlers suspend, so each runs fully even though collectLatest is used.
            mViewModel.eventFlow.collectLatest { event ->
                if (event is DataEvent) {
                    // Other tags are ignored. The update event's data must be a CardSensitiveInfo
                    // for the cast to succeed.
                    when (event.tag) {
                        "EVENT_SHOW_CARD_SENSITIVE_INFO" -> cardInfoDialogHelper.showLoading()

                        "EVENT_DISMISS_CARD_SENSITIVE_INFO" -> cardInfoDialogHelper.dismiss()

                        "EVENT_UPDATE_CARD_SENSITIVE_INFO" -> cardInfoDialogHelper.showCardInfo(
                            event.data as CardSensitiveInfo
                        )
                    }
                }
            }
            // eventFlow 为 SharedFlow，收集不会正常结束
            throw IllegalStateException("SharedFlow never completes, this call should never return.")
        }

    }

    /**
     * srcId 获取失败时关闭本页。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataEvent(event: DataEvent) {
        // Once closing has been chosen, later DataEvents are ignored.
        if (closeRequested) return
        if (event.tag == "notice_get_src_id_failed_or_error") {
            LogUtils.d(TAG, "srcId 获取失败")
            awaitingOtp = false
            closeRequested = true
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Example: the OTP screen covers this page and onStop sets stoppedWhileAwaiting. If the
        // user returns without any result arriving, this finishes the page. If the result came
        // first, awaitingOtp is false and the page stays.
        if (awaitingOtp && stoppedWhileAwaiting && !closeRequested) {
            awaitingOtp = false
            closeRequested = true
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // 等待 OTP 期间本页被遮挡时记录下来，待本页恢复可见仍未收到结果即关闭。
        if (awaitingOtp) {
            stoppedWhileAwaiting = true
        }
    }

    override fun onDestroy() {
        // Reading the lazy property here creates the helper even when no dialog was ever shown.
        cardInfoDialogHelper.cleanup()
        super.onDestroy()
    }

    override fun handleBackPressEvent() {
        // 敏感信息弹窗显示时，返回键先关闭弹窗
        if (cardInfoDialogHelper.isShowing()) {
            // With the dialog showing, back only dismisses it and skips the finish below.
            cardInfoDialogHelper.dismiss()
            return
        }
        closeRequested = true
        finish()
    }

    /**
     * 设置状态栏图标深浅，依据当前设备主题是否为浅色模式决定
     */
    private fun setDarkStatusIcon(bDark: Boolean) {
        val decorView = window.decorView
        var vis = decorView.systemUiVisibility
        // Only the light-status-bar bit changes. Setting uses OR, clearing uses AND with its
        // inverse, and other visibility bits are kept.
        vis = if (bDark) {
            vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = vis
    }

    companion object {
        private const val TAG = "CardManageDetailTransparent"
    }

}
