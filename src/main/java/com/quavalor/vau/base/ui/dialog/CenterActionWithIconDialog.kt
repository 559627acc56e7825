/*
 * Shows a centered popup with an optional Lottie status icon, a background image, a title, body
 * text, one or two action buttons and a clickable link line. Values come from the constructor or
 * from chainable setters that store them in private fields. `setContentView`, run from the base
 * class's `onCreate`, pushes every field into the bound views. Each setter also re-applies its own
 * part at once, which works before the popup is shown because the binding is inflated at
 * construction. Every button and link click runs its listener, if any, and then dismisses the
 * popup. The nested `Builder` turns builder state into constructor arguments.
 */
package com.quavalor.vau.base.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.quavalor.vau.common.databinding.DialogCenterActionIconBinding
import com.torrovo.ui.R

import unnamed.DensityUtils2
import unnamed.DialogBuilder
import unnamed.DialogContract
import unnamed.DialogStatus
import unnamed.LottieAnimHelper

/**
 * 点击事件会自动关闭弹窗
 */
@SuppressLint("ViewConstructor")
class CenterActionWithIconDialog constructor(
    context: Context,
    private var title: CharSequence?,
    private var iconRes: Int = 0,

    /**
     * 背景
     */
    private var statusBgRes: Int = 0,

    /**
     * 内容主体
     */
    private var content: CharSequence? = null,

    private var startListener: ((TextView) -> Unit)? = null,
    private var endListener: ((TextView) -> Unit)? = null,
    private var singleButtonListener: ((TextView) -> Unit)? = null,
    private var singleButtonText: CharSequence? = null,
    private var isSingleButton: Boolean = false,
    private var startText: CharSequence? = null,
    private var endText: CharSequence? = null,
    private var linkText: CharSequence? = null,
    // 文字点击事件
    private var linkListener: ((TextView) -> Unit)? = null,
    onCreateListener: ((DialogCenterActionIconBinding) -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null
) : CenterDialog<DialogCenterActionIconBinding>(
    context = context,
    bindingFactory = DialogCenterActionIconBinding::inflate,
    onCreateListener = onCreateListener,
    onDismissListener = onDismissListener
) {

    /**
     * Runs after the base class work, so values set through the constructor or setters before
     * creation all reach the views here.
     */
    override fun setContentView() {
        super.setContentView()
        updateStatusBg()
        updateTitle()
        updateIcon()
        updateDetail()
        updateButtons()
        refreshLink()
        adjustDetailLayout()
    }

    /**
     * Changes only the text and visibility; the click handler bound earlier reads `linkListener`
     * when clicked, so it needs no rebinding.
     */
    fun setLinkText(linkText: CharSequence?) = this.apply {
        this.linkText = linkText
        updateLink()
    }

    fun setLinkListener(onLinkListener: ((TextView) -> Unit)?) = this.apply {
        linkListener = onLinkListener
        bindLinkClick()
    }

    private fun updateTitle() {
        // A null or empty title hides the view, so no blank row is left above the content.
        mContentBinding.tvTitle.isVisible = title.isNullOrEmpty().not()
        mContentBinding.tvTitle.text = title
    }

    private fun updateIcon() {
        // A resource id of 0 means no icon, so the view is hidden and no Lottie loading is
        // attempted.
        if (iconRes == 0) {
            mContentBinding.ivIcon.isVisible = false
            return
        }
        // Stops any running animation before loading the new resource, so a later `setStatus` or
        // `setLottieIcon` call restarts the icon with the new one.
        mContentBinding.ivIcon.cancelAnimation()
        LottieAnimHelper.loadAnimation(mContentBinding.ivIcon, iconRes)
        mContentBinding.ivIcon.playAnimation()
        mContentBinding.ivIcon.isVisible = true
    }

    private fun updateDetail() {
        mContentBinding.tvDetail.isVisible = content.isNullOrEmpty().not()
        mContentBinding.tvDetail.text = content
    }

    private fun refreshLink() {
        updateLink()
        bindLinkClick()
    }

    private fun updateLink() {
        mContentBinding.tvLink.isVisible = linkText.isNullOrEmpty().not()
        mContentBinding.tvLink.text = linkText
    }

    private fun bindLinkClick() {
        // Replaces any earlier click handler; the popup closes even when `linkListener` is null.
        mContentBinding.tvLink.setOnClickListener {
            linkListener?.invoke(mContentBinding.tvLink)
            dismissDialog()
        }
    }

    private fun updateButtons() {
        // Single mode is on when the flag is set or a single-button listener exists. For example,
        // with `isSingleButton` false but a non-null `singleButtonListener`, `tvStart` is hidden
        // and `tvEnd` shows `singleButtonText`.
        val isSingle = isSingleButton || (singleButtonListener != null)
        setButtonVisible(isSingle)

        if (isSingle) {
            // The single button reuses the `tvEnd` view, so its text and handler replace those of
            // the end button.
            bindTextButton(
                mContentBinding.tvEnd,
                singleButtonText,
                singleButtonListener
            )
            return
        }
        bindTextButton(
            mContentBinding.tvEnd,
            endText,
            endListener
        )
        // `setStartText` ignores null or empty text, so the label already in the layout stays in
        // that case.
        setStartText(startText)
        bindStartClick()
    }

    private fun bindTextButton(
        view: TextView,
        text: CharSequence?,
        listener: ((TextView) -> Unit)?
    ) {
        // An empty label leaves the view's current text, such as the layout default, in place.
        if (text.isNullOrEmpty().not()) {
            view.text = text
        }

        // The handler is always bound, so the button closes the popup even when `listener` is
        // null.
        view.setOnClickListener {
            listener?.invoke(view)
            dismissDialog()
        }
    }



    /**
     * Calling with no argument switches to single mode and re-runs the full button setup.
     */
    fun setSingleButton(isSingleButton: Boolean = true) = this.apply {
        this.isSingleButton = isSingleButton
        updateButtons()
    }




    /**
     * A non-null listener forces single mode. Passing null goes back to two buttons only while
     * `isSingleButton` is false.
     */
    fun setSingleButtonListener(onSingleButtonListener: ((TextView) -> Unit)?) = this.apply {
        singleButtonListener = onSingleButtonListener
        updateButtons()
    }

    private fun bindStartClick() {
        mContentBinding.tvStart.setOnClickListener {
            startListener?.invoke(mContentBinding.tvStart)
            dismissDialog()
        }
    }

    fun setStartListener(onStartListener: ((TextView) -> Unit)?) = this.apply {
        startListener = onStartListener
        bindStartClick()
    }

    private fun bindEndClick() {
        mContentBinding.tvEnd.setOnClickListener {
            endListener?.invoke(mContentBinding.tvEnd)
            dismissDialog()
        }
    }

    /**
     * Null or empty input is ignored, so neither the stored field nor the view is cleared.
     */
    fun setStartText(startText: CharSequence?) = this.apply {
        if (startText.isNullOrEmpty().not()) {
            this.startText = startText
            mContentBinding.tvStart.text = this.startText
        }
    }

    fun setEndText(endText: CharSequence?) = this.apply {
        if (endText.isNullOrEmpty().not()) {
            this.endText = endText
            mContentBinding.tvEnd.text = this.endText
        }
    }

    /**
     * A non-zero resource shows the image and sets its height to 200 dp converted to pixels; 0
     * hides the image.
     */
    fun updateStatusBg() {
        if (statusBgRes != 0) {
            mContentBinding.ivStatusBg.setImageResource(statusBgRes)
            mContentBinding.ivStatusBg.isVisible = true
            // Assigning the changed params back to the view makes it lay out again with the new
            // height.
            mContentBinding.ivStatusBg.layoutParams = mContentBinding.ivStatusBg.layoutParams.apply {
                height = DensityUtils2.dp2px(200)
            }
            return
        }
        mContentBinding.ivStatusBg.isVisible = false
    }

    private fun setButtonVisible(isSingleButton: Boolean) {
        // `tvEnd` is visible in both modes; only `tvStart` depends on the mode.
        mContentBinding.tvStart.isVisible = isSingleButton.not()
        mContentBinding.tvEnd.isVisible = true
    }

    // 内容没icon title 时调整 tvDetail 的布局
    fun adjustDetailLayout() {
        // This runs only from `setContentView`, so later `setTitle` or `setLottieIcon` calls do
        // not re-check it.
        if (iconRes == 0 && TextUtils.isEmpty(title))
            (mContentBinding.tvDetail.layoutParams as ConstraintLayout.LayoutParams).x = 0
    }

    fun setTitle(title: CharSequence?) = this.apply {
        this.title = title
        updateTitle()
    }

    fun setLottieIcon(iconRes: Int) = this.apply {
        this.iconRes = iconRes
        updateIcon()
    }


    fun setContent(content: CharSequence?) = this.apply {
        this.content = content
        updateDetail()
    }

    fun setEndListener(onEndListener: ((TextView) -> Unit)?) = this.apply {
        this.endListener = onEndListener
        bindEndClick()
    }

    fun setStatus(status: DialogStatus) = this.apply {
        // Each status picks a raw Lottie resource and a background drawable. `DIALOG_STATUS_WAIT`
        // reuses the information background.
        val iconRes = when (status) {
            DialogStatus.DIALOG_STATUS_WARNING -> R.raw.dialog_warning
            DialogStatus.DIALOG_STATUS_ERROR -> R.raw.dialog_error
            DialogStatus.DIALOG_STATUS_INFORMATION -> R.raw.dialog_information
            DialogStatus.DIALOG_STATUS_WAIT -> R.raw.dialog_wait
            DialogStatus.DIALOG_STATUS_SUCCESS -> R.raw.dialog_success
        }
        statusBgRes = when(status) {
            DialogStatus.DIALOG_STATUS_WARNING -> R.drawable.au_dialog_bg_warning
            DialogStatus.DIALOG_STATUS_ERROR -> R.drawable.au_dialog_bg_error
            DialogStatus.DIALOG_STATUS_INFORMATION -> R.drawable.au_dialog_bg_information
            DialogStatus.DIALOG_STATUS_WAIT -> R.drawable.au_dialog_bg_information
            DialogStatus.DIALOG_STATUS_SUCCESS -> R.drawable.au_dialog_bg_success
        }
        // The background and icon are both applied right away, so a status change after creation
        // is visible at once.
        updateStatusBg()
        setLottieIcon(iconRes)
    }

    class Builder(activity: Activity) : DialogBuilder(activity) {

        init {
            // Copies the params with outside taps disabled, so the popup is closed through its
            // buttons or link.
            params = params.copy(dismissOnTouchOutside = false)
        }

        override fun createDialog(context: Context): DialogContract {
            // `statusBgRes` is passed as 0, so the background image stays hidden unless
            // `setStatus` is called later.
            return CenterActionWithIconDialog(
                context = context,
                title = title,
                iconRes = iconRes,
                statusBgRes = 0,
                content = content,
                startListener = startListener,
                endListener = endListener,
                singleButtonListener = singleButtonListener,
                singleButtonText = singleButtonText,
                isSingleButton = isSingleButton,
                startText = startText,
                endText = endText,
                linkText = linkText,
                linkListener = linkListener,
                onCreateListener = params.onCreateListener,
                onDismissListener = params.onDismissListener
            )
        }

        override fun build(): CenterActionWithIconDialog {
            // The cast narrows the return type so callers can chain this class's setters.
            return super.build() as CenterActionWithIconDialog
        }
    }

}
