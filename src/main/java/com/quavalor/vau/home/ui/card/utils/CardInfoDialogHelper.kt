/*
 * Shows a card's sensitive details in a bottom dialog that closes itself after a countdown. The
 * caller first calls showLoading, which opens the dialog with a skeleton placeholder and starts
 * the countdown, then calls showCardInfo to fill in the data. The countdown coroutine, the dismiss
 * listener and the copy buttons share currentCardInfo and countdownJob. Every close, whether by
 * timer, dismiss or cleanup, goes through the dismiss listener, which cancels the timer, clears
 * the stored card data and calls onDismissCallback.
 */
package com.quavalor.vau.home.ui.card.utils

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.home.databinding.LayoutCardInformationViewBinding
import com.quavalor.vau.home.ui.card.sensitive.model.CardSensitiveInfo
import com.quavalor.vau.language.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.WindowSecurity
import unnamed.copy

/**
 * 卡片信息弹框管理工具类
 */
class CardInfoDialogHelper(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    private val window: Window,
    private val titleResId: Int = R.string.card_information,
    private val confirmTextResId: Int = R.string.confirm,
    private val countdownSeconds: Int = DEFAULT_COUNTDOWN_SECONDS,
    private val onDismissCallback: (() -> Unit)? = null
) {

    companion object {
        /**
         * Default length of the countdown; for example, 180 makes the label start at 180 and the
         * dialog close after about 180 seconds.
         */
        private const val DEFAULT_COUNTDOWN_SECONDS = 180
    }

    /**
     * Inflated once and reused; its root is the dialog's content, so it exists before the dialog
     * is built.
     */
    private val cardInformationBinding: LayoutCardInformationViewBinding by lazy {
        LayoutCardInformationViewBinding.inflate(LayoutInflater.from(activity))
    }

    /**
     * Built on first access, so the title, confirm text and starting countdown label are read once
     * and fixed for this helper's lifetime.
     */
    private val cardInfoDialog: BottomActionDialog by lazy {
        BottomActionDialog.b(activity)
            .r(activity.getString(titleResId))
            .m(true)
            .isScreenshot(false)
            .h(false)
            .f(cardInformationBinding.root)
            .i(
                activity.getString(
                    R.string.close_in_x_seconds,
                    countdownSeconds.toString()
                )
            )
            .setOnDismissListener {
                // Undoes the setSecure call made in showCardInfo, then stops the timer and clears
                // the card data so the copy buttons copy nothing after closing.
                WindowSecurity.clearSecure(window)
                countdownJob?.cancel()
                currentCardInfo = null
                onDismissCallback?.invoke()
            }
            .n(activity.getString(confirmTextResId))
            .c()
    }

    private var countdownJob: Job? = null
    private var currentCardInfo: CardSensitiveInfo? = null

    /**
     * 获取卡片信息绑定对象，用于直接操作UI元素
     */
    fun getBinding(): LayoutCardInformationViewBinding = cardInformationBinding

    /**
     * 显示卡片信息
     */
    fun showCardInfo(info: CardSensitiveInfo) {
        // Data arriving after the dialog has closed, for example after the countdown ran out, is
        // dropped instead of being stored.
        if (!cardInfoDialog.isShow) return

        WindowSecurity.setSecure(window)
        cardInformationBinding.llCardDetails.visibility = View.VISIBLE
        cardInformationBinding.mSkeletonView.visibility = View.GONE

        currentCardInfo = info
        cardInformationBinding.tvCardNameValue.text = info.cardholderName.orEmpty()
        cardInformationBinding.tvCardNumberValue.text = info.cardNumber.orEmpty()
        cardInformationBinding.tvExpiryDateValue.text = info.expiryDate.orEmpty()
        cardInformationBinding.tvCvvValue.text = info.cvv.orEmpty()

        setupCopyListeners()
    }

    /**
     * 显示加载状态
     */
    fun showLoading() {
        // Only opens from the dismissed state, so repeated calls while open do not restart the
        // countdown.
        if (!cardInfoDialog.isDismiss) return

        cardInfoDialog.show()
        cardInformationBinding.llCardDetails.visibility = View.GONE
        cardInformationBinding.mSkeletonView.visibility = View.VISIBLE
        startCountdown()
    }

    /**
     * 关闭弹框
     */
    fun dismiss() {
        if (cardInfoDialog.isDismiss) return

        cardInfoDialog.dismiss()
    }

    /**
     * 清理资源
     */
    fun cleanup() {
        // Clears state even if the dialog is already closed; if it is still open, dismissing it
        // also runs the dismiss listener and onDismissCallback.
        countdownJob?.cancel()
        currentCardInfo = null
        if (!cardInfoDialog.isDismiss) {
            cardInfoDialog.dismiss()
        }
    }

    /**
     * 检查弹框是否正在显示
     */
    fun isShowing(): Boolean = cardInfoDialog.isShow

    /**
     * 检查弹框是否已关闭
     */
    fun isDismissed(): Boolean = cardInfoDialog.isDismiss

    /**
     * 设置复制监听器
     */
    private fun setupCopyListeners() {
        val copySuccessMessage = activity.getString(R.string.copy_successful_only)

        // Each lambda reads currentCardInfo at click time rather than now, so a click copies the
        // latest data or nothing once it is cleared.
        val copyActions = mapOf(
            cardInformationBinding.ivCopyCardName to { currentCardInfo?.cardholderName },
            cardInformationBinding.ivCopyCardNumber to { currentCardInfo?.cardNumber },
            cardInformationBinding.ivCopyExpiryDate to { currentCardInfo?.expiryDate },
            cardInformationBinding.ivCopyCvv to { currentCardInfo?.cvv }
        )

        // Runs on every showCardInfo, replacing each icon's earlier listener instead of adding
        // another.
        copyActions.forEach { (view, getText) ->
            view.setOnClickListener {
                // A null field copies nothing, but the click is still tracked.
                getText()?.let { text ->
                    text.copy(copySuccessMessage)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown() {
        // Cancels any earlier countdown so two timers never update the label at once.
        countdownJob?.cancel()

        // isAtLeast(INITIALIZED) is false only for DESTROYED, so no timer starts for a destroyed
        // owner.
        if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) return
        // Each value is emitted after a one-second delay: with 180, the label shows 179 after one
        // second and 0 after 180 seconds.
        countdownJob = lifecycleOwner.lifecycleScope.launch {
            (countdownSeconds - 1 downTo 0).asFlow()
                .onEach { delay(1000) }
                .collect { seconds ->
                    cardInfoDialog.setLinkText(
                        activity.getString(
                            R.string.close_in_x_seconds,
                            seconds.toString()
                        )
                    )
                    // Goes through dismiss, whose listener cancels this same job once the last
                    // value has been handled.
                    if (seconds == 0) dismiss()
                }
        }
    }
}
