/*
 * A bottom sheet that shows one leverage message, chosen by isSpecialTime with the leverage value
 * filled in, plus a link that runs onClickLink and then closes the sheet. LeverageTipBuilder
 * collects the title, leverage, flag and link callback, and createDialog passes them to the
 * constructor along with the dismiss listener from params(). setContentView attaches the link
 * listener, and beforeShow fills in the text each time the sheet is about to show.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.LayoutBottomDynamicLeverageTipBinding
import unnamed.BaseDialogBuilder
import unnamed.DialogContract
import unnamed.ScreenUtils
import unnamed.setDebouncedClickListener

@SuppressLint("ViewConstructor")
class BottomDynamicLeverageTipDialog(
    context: Context,
    title: CharSequence?,
    var leverage: String?,
    private var isSpecialTime: Boolean = false,
    val onConfirm: (() -> Unit)? = null,
    private val onClickLink: (() -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null
) :
    BottomDialog<LayoutBottomDynamicLeverageTipBinding>(
        context = context,
        inflate = LayoutBottomDynamicLeverageTipBinding::inflate,
        title = title,
        mOnDismissListener = onDismissListener,
    ) {

    private fun showData() {
        // isSpecialTime picks between the two message templates; a null leverage is passed as an
        // empty string, so the template still formats.
        val msg = if (isSpecialTime) {
            context.getString(R.string.this_trading_category_the_is_x, leverage.orEmpty())
        } else {
            context.getString(R.string.this_trading_category_the_is_not_x, leverage.orEmpty())
        }

        mContentBinding.tvContentTitle.text = msg
    }

    /**
     * The text is built here rather than in the constructor, so a new value assigned to the public
     * var leverage before showing is used.
     */
    override fun beforeShow() {
        super.beforeShow()
        showData()
    }

    override fun getMaxHeight(): Int {
        // Caps the sheet at 80% of the screen height; for example, 2000 px gives 1600.
        return (ScreenUtils.screenHeight() * 0.8).toInt()
    }

    fun initListener() {
        mContentBinding.tvLink.setDebouncedClickListener {
            // The callback runs before the dismiss, so it fires even though the sheet is closing.
            onClickLink?.invoke()
            dismissDialog()
        }
    }

    override fun setContentView() {
        super.setContentView()
        initListener()
    }

    class LeverageTipBuilder(activity: Activity) : BaseDialogBuilder(activity) {
        private var title: String? = null
        private var onConfirm: (() -> Unit)? = null
        private var onClickLink: (() -> Unit)? = null
        private var leverage: String? = null
        private var isSpecialTime = false

        fun setTitle(title: String?): LeverageTipBuilder {
            this.title = title
            return this
        }


        fun setLeverage2(leverage: String?): LeverageTipBuilder {
            this.leverage = leverage
            return this
        }

        fun setSpecialTime(isSpecialTime: Boolean): LeverageTipBuilder {
            this.isSpecialTime = isSpecialTime
            return this
        }

        fun setOnClickLink(onClickLink: (() -> Unit)?): LeverageTipBuilder {
            this.onClickLink = onClickLink
            return this
        }

        /**
         * Each call builds a new dialog from the builder's current field values.
         */
        override fun createDialog(context: Context): DialogContract {
            return BottomDynamicLeverageTipDialog(
                context,
                title,
                leverage,
                isSpecialTime,
                onConfirm,
                onClickLink,
                params().onDismissListener()
            )
        }

        fun create(): BottomDynamicLeverageTipDialog {
            // Narrows the base result to this type, which createDialog above constructs.
            return super.create() as BottomDynamicLeverageTipDialog
        }
    }
}
