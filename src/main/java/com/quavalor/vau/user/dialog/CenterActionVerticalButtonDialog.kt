/*
 * A centred dialog at 90% of screen width (972 px on a 1080 px screen) with an optional title,
 * optional body text and two stacked buttons whose labels and tap callbacks are configurable.
 * Values from the constructor or the Builder are kept in fields and pushed into the views when
 * setContentView runs; the public setters update the same fields and views afterwards and return
 * the dialog for chaining. Each button tap runs its listener, if any, before the dialog is
 * dismissed.
 */
package com.quavalor.vau.user.dialog

import android.app.Activity
import android.content.Context
import androidx.core.view.isVisible
import com.quavalor.vau.base.ui.dialog.CenterDialog
import com.quavalor.vau.user.databinding.AccountDialogCenterStartKycErrorBinding
import unnamed.BaseDialogBuilder
import unnamed.DialogContract
import unnamed.ScreenUtils

/**
 *  @desc  通用居中弹窗 垂直两个按钮 场景举例 开户 开通Kyc 出错弹窗
 */
class CenterActionVerticalButtonDialog(
    context: Context,
    title: CharSequence? = null,
    content: CharSequence? = null,
    startText: CharSequence? = null,
    endText: CharSequence? = null,
    private var onConfirmListener: (() -> Unit)? = null,
    private var onCancelListener: (() -> Unit)? = null
) : CenterDialog<AccountDialogCenterStartKycErrorBinding>(
    context,
    inflateBinding = AccountDialogCenterStartKycErrorBinding::inflate,
    width = (ScreenUtils.getScreenWidth() * 0.9f).toInt()
) {


    /**
     * These fields hold the current values so setContentView can apply them, and the setters can
     * change them later.
     */
    private var title: CharSequence? = title
    private var content: CharSequence? = content
    private var startText: CharSequence? = startText
    private var endText: CharSequence? = endText

    /**
     * Applies the stored labels, then attaches both tap handlers; called once from setContentView.
     */
    private fun bindButtonTexts() {
        setStartText(startText)
        setEndText(endText)
        bindStartClick()
        bindEndClick()
    }

    /**
     * The handler reads onCancelListener when tapped, not when bound, so it always uses the latest
     * listener; a null listener still dismisses.
     */
    private fun bindEndClick() {
        mContentBinding.tvCancel.setOnClickListener {
            onCancelListener?.invoke()
            dismissDialog()
        }
    }

    /**
     * The listener runs before dismissDialog, so the callback still sees the dialog open.
     */
    private fun bindStartClick() {
        mContentBinding.tvConfirm.setOnClickListener { _ ->
            onConfirmListener?.invoke()
            dismissDialog()
        }
    }

    /**
     * Stores the new callback and reinstalls the end-button handler.
     */
    fun setEndListener(onCancelListener: (() -> Unit)?): CenterActionVerticalButtonDialog {
        this.onCancelListener = onCancelListener
        bindEndClick()
        return this
    }

    /**
     * Null or empty text is ignored: both the stored label and the button keep their previous
     * value, so setEndText("") cannot blank the button.
     */
    fun setEndText(endText: CharSequence?): CenterActionVerticalButtonDialog {
        if (endText.isNullOrEmpty().not()) {
            this.endText = endText
            mContentBinding.tvCancel.setButtonText(this.endText.toString())
        }
        return this
    }

    /**
     * Unlike the button setters, null or empty content is stored and hides the body view.
     */
    fun setContent(content: CharSequence?): CenterActionVerticalButtonDialog {
        this.content = content
        updateContent()
        return this
    }

    fun setStartListener(onConfirmListener: (() -> Unit)?): CenterActionVerticalButtonDialog {
        this.onConfirmListener = onConfirmListener
        bindStartClick()
        return this
    }

    /**
     * Null or empty text leaves the confirm button's label as it was.
     */
    fun setStartText(startText: CharSequence?): CenterActionVerticalButtonDialog {
        if (startText.isNullOrEmpty().not()) {
            this.startText = startText
            mContentBinding.tvConfirm.setButtonText(this.startText.toString())
        }
        return this
    }

    fun setTitle(title: CharSequence?): CenterActionVerticalButtonDialog {
        this.title = title
        updateTitle()
        return this
    }

    /**
     * Runs after super.setContentView so the values gathered before showing reach the views in one
     * pass.
     */
    override fun setContentView() {
        super.setContentView()
        updateTitle()
        updateContent()
        bindButtonTexts()
    }

    /**
     * isVisible = false gives GONE, so a null or empty title removes the row and its space; the
     * text is assigned either way.
     */
    private fun updateTitle() {
        mContentBinding.tvTitle.isVisible = title.isNullOrEmpty().not()
        mContentBinding.tvTitle.text = title
    }

    /**
     * Same rule as the title: empty content collapses the body view.
     */
    private fun updateContent() {
        mContentBinding.tvContent.isVisible = content.isNullOrEmpty().not()
        mContentBinding.tvContent.text = content
    }

    /**
     * Collects the values on an Activity and hands them to the dialog constructor in createDialog.
     */
    class Builder(context: Activity) : BaseDialogBuilder(context) {
        private var title: CharSequence? = null
        private var content: CharSequence? = null
        private var startText: CharSequence? = null
        private var endText: CharSequence? = null
        private var onConfirmListener: (() -> Unit)? = null
        private var onCancelListener: (() -> Unit)? = null

        fun setTitle9(title: CharSequence?) = apply {
            this.title = title
        }

        fun setContent10(content: CharSequence?) = apply {
            this.content = content
        }

        /**
         * Like the dialog's own setter, an empty label is dropped, so the last non-empty value
         * wins.
         */
        fun setStartText5(startText: CharSequence?) = apply {
            if (startText.isNullOrEmpty().not()) {
                this.startText = startText
            }
        }

        fun setEndText5(endText: CharSequence?) = apply {
            if (endText.isNullOrEmpty().not()) {
                this.endText = endText
            }
        }


        fun setStartListener3(listener: () -> Unit) = apply {
            this.onConfirmListener = listener
        }


        /**
         * The cast holds only if create() returns the object made by createDialog below.
         */
        fun build(): CenterActionVerticalButtonDialog {
            return super.create() as CenterActionVerticalButtonDialog
        }

        /**
         * Passes every stored value to the constructor; fields never set are passed as null.
         */
        override fun createDialog(context: Context): DialogContract {
            return CenterActionVerticalButtonDialog(
                context, title, content, startText, endText,
                onConfirmListener, onCancelListener
            )
        }
    }


}
