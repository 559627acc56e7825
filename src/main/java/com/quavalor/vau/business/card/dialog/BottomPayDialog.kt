/*
 * Shows a bottom-sheet payment confirmation for one card order. setContentView fills the labels
 * from orderData and wires the slide, next and reject controls to the caller's listeners, each of
 * which gets the dialog itself. setVerifyState, called afterwards, decides which confirm control
 * is visible. showLoadDialog and hideLoadDialog toggle a spinning image inside the same sheet, and
 * onDismiss hides it so the rotation does not outlive the dialog.
 */
package com.quavalor.vau.business.card.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.underline
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.business.card.bean.CardPayOrderData
import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.DialogBottomPayBinding
import unnamed.BaseDialogBuilder
import unnamed.DateUtils
import unnamed.DialogContract
import unnamed.Logger4
import unnamed.ThemeUtils
import unnamed.onSingleClick
import unnamed.orDefault

/**
 * 底部支付确认弹窗
 */
class BottomPayDialog(
    context: Context,
    title: CharSequence? = null,
    var orderData: CardPayOrderData? = null,
    var onCompleteListener: ((BottomPayDialog) -> Unit)? = null,
    var onRejectListener: ((BottomPayDialog) -> Unit)? = null,
    onCreateListener: ((BottomPayDialog) -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null,
) : BottomDialog<DialogBottomPayBinding>(
    context,
    inflater = DialogBottomPayBinding::inflate,
    title,
    onCreateListener,
    onDismissListener,
) {

    override fun onBackPressed() = true

    companion object {
        /**
         * Fixed label for the estimated frozen amount in tvAmount; the equivalence line uses the
         * order's estimatedFrozenCurrency instead.
         */
        const val DISPLAY_CURRENCY = "USD"
    }

    // 按日/夜间主题选择加载图
    private val loadingDrawable: Drawable? by lazy {
        // Resolved once, on first use in setContentView, so a theme switch while the dialog lives
        // does not swap the image.
        if (ThemeUtils.isLightMode()) {
            ContextCompat.getDrawable(context, R.drawable.drawable_loading)
        } else {
            ContextCompat.getDrawable(context, R.drawable.drawable_loading_night)
        }
    }

    override fun onDismiss() {
        super.onDismiss()

        // hideLoadDialog does nothing unless the spinner is visible, so this has no effect when
        // loading was never shown.
        hideLoadDialog()
    }

    override fun setContentView() {
        super.setContentView()

        // A null orderData makes every ?. chain yield null, which orDefault then receives.
        mContentBinding.tvTitle.text = orderData?.merchantName.orDefault()
        mContentBinding.tvTotalAmount.text =
            "${orderData?.originalAmount.orDefault()} ${orderData?.originalCurrency.orDefault()}"
        mContentBinding.tvAmount.text = "${orderData?.estimatedFrozenAmount.orDefault()} $DISPLAY_CURRENCY"
        mContentBinding.tvAmountEquivalent.text =
            "≈ ${orderData?.estimatedFrozenAmount.orDefault()} ${orderData?.estimatedFrozenCurrency.orDefault()}"
        mContentBinding.tvPayWith.text = orderData?.cardNumber.orDefault()
        // Unlike the other labels, tvTime keeps its layout text when transactionTime is null.
        orderData?.transactionTime?.let {
            mContentBinding.tvTime.text =
                DateUtils.formatSafe(it.toLong(), "yyyy-MM-dd HH:mm:ss")
        }

        // 设置拒绝按钮
        mContentBinding.tvReject.text = buildSpannedString {
            underline {
                append(context.getString(com.quavalor.vau.language.R.string.reject))
            }
        }

        // 侧滑确认
        mContentBinding.slideToConfirmLayout.setOnSlideCompleteListener {
            // The slide gesture and the tvNext tap both call onCompleteListener; setVerifyState
            // decides which of the two is visible.
            onCompleteListener?.invoke(this)
        }

        mContentBinding.tvNext.onSingleClick {
            onCompleteListener?.invoke(this@BottomPayDialog)
        }

        mContentBinding.tvReject.onSingleClick {
            Logger4.log("拒绝支付")
            onRejectListener?.invoke(this@BottomPayDialog)
        }

        mContentBinding.loadingView.setImageDrawable(loadingDrawable)
    }

    /**
     * 设置校验状态
     */
    fun setVerifyState(verifyState: Int?) {
        // INVISIBLE, not GONE, keeps each control's space so the sheet does not change height. For
        // example 2 shows the slider and reject link, 0 shows tvNext and the reject link, -1 hides
        // all three, and null or any other value leaves only the reject link.
        mContentBinding.slideToConfirmLayout.visibility =
            if (verifyState == 2) View.VISIBLE else View.INVISIBLE
        mContentBinding.tvNext.visibility =
            if (verifyState == 0) View.VISIBLE else View.INVISIBLE
        mContentBinding.tvReject.visibility =
            if (verifyState == -1) View.INVISIBLE else View.VISIBLE
    }

    /**
     * title has no setter here, so dialogs from this builder get a null title.
     */
    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        private var title: CharSequence? = null
        private var orderData: CardPayOrderData? = null
        private var onCompleteListener: ((BottomPayDialog) -> Unit)? = null
        private var onRejectListener: ((BottomPayDialog) -> Unit)? = null

        /**
         * 设置订单数据
         */
        fun setOrderData(orderData: CardPayOrderData): Builder {
            this.orderData = orderData
            return this
        }

        /**
         * 设置侧滑完成监听
         */
        fun setOnCompleteListener(onCompleteListener: ((BottomPayDialog) -> Unit)): Builder {
            this.onCompleteListener = onCompleteListener
            return this
        }

        /**
         * 设置拒绝支付监听
         */
        fun setOnRejectListener(onRejectListener: ((BottomPayDialog) -> Unit)): Builder {
            this.onRejectListener = onRejectListener
            return this
        }

        /**
         * The values the setters stored at this moment are passed into the new dialog; setter
         * calls made afterwards do not reach it.
         */
        override fun createDialog(context: Context): DialogContract {
            return BottomPayDialog(
                context,
                title,
                orderData,
                onCompleteListener,
                onRejectListener,
                params().onCreateListener(),
                params().onDismissListener()
            )
        }
    }

    /**
     * 显示加载中Dialog
     */
    fun showLoadDialog() {
        // After dismissal onDismiss has already run hideLoadDialog, so returning here keeps a late
        // call from starting a rotation nothing would cancel.
        if (isDismiss()) return

        // 没显示再显示，防止动画重叠
        if (mContentBinding.loadingView.visibility == View.VISIBLE) return

        // The rotation below is 360000 degrees over 900000 ms, which is 1000 turns at 0.9 s each
        // under a linear interpolator, running until hideLoadDialog cancels it.
        mContentBinding.loadingView.visibility = View.VISIBLE

        // 旋转动画
        mContentBinding.loadingView.animate()
            ?.rotation(360000f)
            ?.setDuration(900000L)
            ?.setInterpolator(LinearInterpolator())
            ?.start()
    }

    /**
     * 隐藏加载中Dialog
     */
    fun hideLoadDialog() {
        // 显示中才隐藏
        if (mContentBinding.loadingView.visibility == View.VISIBLE) {
            // GONE also frees the spinner's space, and cancel stops the rotation at its current
            // angle.
            mContentBinding.loadingView.visibility = View.GONE
            mContentBinding.loadingView.animate().cancel()
        }
    }
}
