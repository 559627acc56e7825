/*
 * Builds a bottom sheet dialog that shows a title, either an animated status graphic or a drawable
 * icon, detail text, one or two action buttons, a link button, and optional views in the body and
 * the top-right corner. The Builder stores every setting, and createDialog passes them all to the
 * constructor. setContentView runs the base setup first, then each update method copies the stored
 * fields into mContentBinding and rootBinding. The public setters on the dialog change one field
 * and rerun the matching update, so they also work on a dialog that is already built. A non-null
 * status always takes priority over iconRes. Every click handler calls the user callback before it
 * dismisses the dialog.
 */
package com.quavalor.vau.base.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.quavalor.vau.common.databinding.DialogBottomActionIconBinding
import com.torrovo.ui.R
import com.torrovo.ui.component.AuButton
import unnamed.BaseDialogBuilder
import unnamed.DensityUtils2
import unnamed.DialogContract
import unnamed.DialogStatus
import unnamed.LottieAnimHelper
import unnamed.ThemeUtils2

/**
 * A null iconWidth or iconHeight means the mode's default size is used: 80x80 dp for a status and
 * 120x128 dp for an icon. An iconRes of 0 means there is no icon.
 */
@SuppressLint("ViewConstructor")
class BottomActionWithIconDialog(
    context: Context,
    private var title: CharSequence? = null,
    private var iconRes: Int = 0,
    private var content: CharSequence? = null,
    private var startListener: ((AuButton) -> Unit)? = null,
    private var endListener: ((AuButton) -> Unit)? = null,
    private var singleButtonListener: ((AuButton) -> Unit)? = null,
    private var singleButtonText: CharSequence? = null,
    private var singleButton: Boolean = false,
    private var startText: CharSequence? = null,
    private var endText: CharSequence? = null,
    private var linkText: CharSequence? = null,
    private var linkListener: ((AuButton) -> Unit)? = null,
    private var customView: View? = null,
    private var rightTopView: View? = null,
    private var iconWidth: Int?,
    private var iconHeight: Int?,
    private var dismissOnClick: Boolean = true,
    private var status: DialogStatus?,
    private var showViewLine: Boolean = true,
    private var hideButtons: Boolean = false,
    onShow: (
        (BaseDialog<DialogBottomActionIconBinding, BottomDialog<DialogBottomActionIconBinding>>.() -> Unit)?
    ) = null,
    onDismiss: (() -> Unit)? = null
) : BottomDialog<DialogBottomActionIconBinding>(
    context,
    inflater = DialogBottomActionIconBinding::inflate,
    null,
    onShow = onShow,
    onDismiss = onDismiss,
) {

    /**
     * Collects the settings in fields and hands them to the dialog's constructor in createDialog.
     * Every setter returns the same Builder, so calls can be chained.
     */
    class Builder(
        activity: Activity,
    ) : BaseDialogBuilder(activity) {
        private var title: String? = null
        private var content: CharSequence? = null
        private var startText: CharSequence? = null
        private var endText: CharSequence? = null
        private var singleButtonText: CharSequence? = null
        private var singleButton: Boolean = false
        private var startListener: ((AuButton) -> Unit)? = null
        private var endListener: ((AuButton) -> Unit)? = null
        private var singleButtonListener: ((AuButton) -> Unit)? = null
        private var linkText: CharSequence? = null
        private var linkListener: ((AuButton) -> Unit)? = null
        private var iconRes: Int = 0
        private var customView: View? = null
        private var rightTopView: View? = null
        private var iconWidth: Int? = null
        private var iconHeight: Int? = null
        private var dismissOnClick: Boolean = true
        /**
         * The default is a status, so a dialog built without setIconRes or setStatus shows the
         * information animation.
         */
        private var status: DialogStatus? = DialogStatus.DIALOG_STATUS_INFORMATION
        private var showViewLine: Boolean = true
        private var hideButtons: Boolean = false
        /**
         * Read only in build(). When true, the base title bar and button bar are hidden before the
         * dialog is created.
         */
        private var applyDefaults: Boolean = false

        fun setApplyDefaults(applyDefaults: Boolean): Builder {
            this.applyDefaults = applyDefaults
            return this
        }

        fun setDismissOnClick(dismissOnClick: Boolean): Builder {
            this.dismissOnClick = dismissOnClick
            return this
        }

        fun setContent(content: CharSequence?): Builder {
            this.content = content
            return this
        }

        fun setHideButtons(hideButtons: Boolean): Builder {
            this.hideButtons = hideButtons
            return this
        }

        fun setCustomView(customView: View?): Builder {
            this.customView = customView
            return this
        }

        fun setIconRes(iconRes: Int): Builder {
            // Clearing status here matters because a non-null status overrides iconRes in
            // updateIconOrStatus. Of setIconRes and setStatus, the last one called wins.
            this.status = null
            this.iconRes = iconRes
            return this
        }

        fun setEndText(endText: CharSequence?): Builder {
            this.endText = endText
            return this
        }

        fun setIconSize(iconWidth: Int, iconHeight: Int): Builder {
            this.iconWidth = iconWidth
            this.iconHeight = iconHeight
            return this
        }

        fun setLinkListener(linkListener: ((AuButton) -> Unit)?): Builder {
            this.linkListener = linkListener
            return this
        }

        fun setLinkText(linkText: CharSequence?): Builder {
            this.linkText = linkText
            return this
        }

        fun setEndListener(endListener: ((AuButton) -> Unit)?): Builder {
            this.endListener = endListener
            return this
        }

        fun setSingleButtonListener(singleButtonListener: ((AuButton) -> Unit)?): Builder {
            this.singleButtonListener = singleButtonListener
            return this
        }

        fun setSingleButton(singleButton: Boolean): Builder {
            this.singleButton = singleButton
            return this
        }

        fun setSingleButtonText(singleButtonText: CharSequence?): Builder {
            this.singleButtonText = singleButtonText
            return this
        }

        fun setStartText(startText: CharSequence?): Builder {
            this.startText = startText
            return this
        }

        fun setStatus(status: DialogStatus): Builder {
            this.status = status
            // Resets iconRes so the two settings stay exclusive. The last call between this and
            // setIconRes decides what is shown.
            this.iconRes = 0
            return this
        }

        override fun createDialog(context: Context): DialogContract {
            return BottomActionWithIconDialog(
                context = context,
                title = title,
                iconRes = iconRes,
                content = content,
                startListener = startListener,
                endListener = endListener,
                singleButtonListener = singleButtonListener,
                singleButtonText = singleButtonText,
                singleButton = singleButton,
                startText = startText,
                endText = endText,
                linkText = linkText,
                linkListener = linkListener,
                customView = customView,
                rightTopView = rightTopView,
                iconWidth = iconWidth,
                iconHeight = iconHeight,
                dismissOnClick = dismissOnClick,
                status = status,
                showViewLine = showViewLine,
                hideButtons = hideButtons,
                onShow = params().onShow,
                onDismiss = params().onDismiss
            )
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        /**
         * The cast expects super.create() to return the instance made by createDialog. The bar
         * flags have to be set before create() so they apply to the new dialog.
         */
        fun build(): BottomActionWithIconDialog {
            if (applyDefaults) {
                setTitleBarVisible(false)
                setButtonBarVisible(false)
            }
            return super.create() as BottomActionWithIconDialog
        }
    }

    /**
     * Stores the title and refreshes the view at once. A null or empty title hides tvTitle.
     */
    override fun setTitle(title: String?): BottomDialog<DialogBottomActionIconBinding> {
        this.title = title
        updateTitle()
        return this
    }

    /**
     * The divider is shown or removed based on showViewLine, and its tint comes from the theme's
     * transparent fill colour.
     */
    override fun setViewLine() {
        rootBinding.viewLine.visibility = if (showViewLine) View.VISIBLE else View.GONE
        rootBinding.viewLine.backgroundTintList =
            ColorStateList.valueOf(ThemeUtils2.ThemeColors.transparentFillColor)
    }

    /**
     * The checks run in priority order. A non-negative viewInterval returns without setting
     * anything. Otherwise a status sets a 0 margin, then a rightTopView sets 10 dp, and if neither
     * applies the base behaviour runs. Example: with status null and rightTopView set, the margin
     * is 10 dp.
     */
    override fun setContainerMarginTop() {
        if (viewInterval >= 0) {
            return
        }
        status?.let {
            setTopMargin(0)
            return
        }
        rightTopView?.let {
            setTopMargin(10)
            return
        }
        super.setContainerMarginTop()
    }

    private fun updateTitle() {
        mContentBinding.tvTitle.visibility = if (title.isNullOrEmpty()) GONE else VISIBLE
        mContentBinding.tvTitle.text = title
    }

    /**
     * A status always wins, even if iconRes is also set. With no status and iconRes at 0 or below,
     * both the icon and the coloured background are hidden.
     */
    fun updateIconOrStatus() {
        status?.let {
            updateStatus(it)
            return
        }
        if (iconRes > 0) {
            updateIcon()
        } else {
            mContentBinding.ivIcon.visibility = View.GONE
            rootBinding.layoutDialogBg.visibility = View.GONE
        }
    }

    /**
     * Loads the raw animation and the background for the status. If the resource id is 0 or below,
     * the icon and background are hidden instead.
     */
    fun updateStatus(status: DialogStatus) {
        val resId: Int = statusToRawRes(status)
        val res: Int = statusToBackgroundRes(status)
        if (resId > 0) {
            setIconSize(iconWidth ?: 80, iconHeight ?: 80)
            // The old background and any running animation are cleared before the new raw
            // animation is loaded. Without this, the previous state could stay visible or keep
            // playing.
            mContentBinding.ivIcon.background = null // Clear previous background
            mContentBinding.ivIcon.cancelAnimation() // Cancel any ongoing animation

            LottieAnimHelper.setRawAnimation(mContentBinding.ivIcon, resId)
            mContentBinding.ivIcon.playAnimation()
            mContentBinding.ivIcon.visibility = View.VISIBLE
            mContentBinding.lyDialogIcBg.background = null

            // The coloured status background is set on rootBinding and shown only in status mode.
            // updateIcon hides it again.
            rootBinding.layoutDialogBg.setBackgroundResource(res)
            rootBinding.layoutDialogBg.visibility = View.VISIBLE
        } else {
            mContentBinding.ivIcon.visibility = View.GONE
            rootBinding.layoutDialogBg.visibility = View.GONE
        }
    }

    /**
     * The when has no else branch, so adding a DialogStatus value means adding a branch here
     * before the code compiles.
     */
    fun statusToRawRes(status: DialogStatus): Int {
        return when (status) {
            DialogStatus.DIALOG_STATUS_WARNING -> R.raw.dialog_warning
            DialogStatus.DIALOG_STATUS_ERROR -> R.raw.dialog_error
            DialogStatus.DIALOG_STATUS_INFORMATION -> R.raw.dialog_information
            DialogStatus.DIALOG_STATUS_WAIT -> R.raw.dialog_wait
            DialogStatus.DIALOG_STATUS_SUCCESS -> R.raw.dialog_success
        }
    }

    fun statusToBackgroundRes(status: DialogStatus): Int {
        return when (status) {
            DialogStatus.DIALOG_STATUS_WARNING -> R.drawable.au_dialog_bg_warning
            DialogStatus.DIALOG_STATUS_ERROR -> R.drawable.au_dialog_bg_error
            DialogStatus.DIALOG_STATUS_INFORMATION -> R.drawable.au_dialog_bg_information
            // The WAIT status reuses the information background, but it keeps its own animation.
            DialogStatus.DIALOG_STATUS_WAIT -> R.drawable.au_dialog_bg_information
            DialogStatus.DIALOG_STATUS_SUCCESS -> R.drawable.au_dialog_bg_success
        }
    }

    /**
     * Uses the default size of 120x128 dp when no size is given. The status background is always
     * hidden, so it does not stay behind after a switch from status mode.
     */
    fun updateIcon() {
        if (iconRes > 0) {
            setIconSize(iconWidth ?: 120, iconHeight ?: 128)
            mContentBinding.ivIcon.setImageResource(iconRes)
            mContentBinding.ivIcon.visibility = View.VISIBLE
        } else {
            mContentBinding.ivIcon.visibility = View.GONE
        }
        rootBinding.layoutDialogBg.visibility = View.GONE
    }

    /**
     * Width and height are in dp and converted to pixels. A negative value skips the resize
     * completely, while 0 gives a size of 0 px.
     */
    fun setIconSize(width: Int, height: Int) {
        if (width < 0 || height < 0) {
            return
        }
        val layoutParams = mContentBinding.ivIcon.layoutParams
        layoutParams.width = DensityUtils2.dpToPx(width)
        layoutParams.height = DensityUtils2.dpToPx(height)
        mContentBinding.ivIcon.layoutParams = layoutParams
    }

    /**
     * hideButtons returns early, so no click handlers are bound. Single mode is used when the flag
     * is set or when singleButtonListener is non-null. It reuses tvEnd for the single button.
     */
    private fun updateButtons() {
        if (hideButtons) {
            mContentBinding.tvEnd.visibility = GONE
            mContentBinding.tvStart.visibility = GONE
            return
        }
        val showSingleButton = singleButton || singleButtonListener != null
        setButtonVisible(showSingleButton)
        if (showSingleButton) {
            bindButton(mContentBinding.tvEnd, singleButtonText, singleButtonListener)
        } else {
            // In two-button mode, tvEnd goes through bindButton, so its dismissal follows
            // dismissOnClick. tvStart goes through bindStartClick, which always dismisses.
            bindButton(mContentBinding.tvEnd, endText, endListener)
            // setStartText ignores null or empty text, so the start label keeps whatever text it
            // already had.
            setStartText(startText)
            bindStartClick()
        }
    }

    private fun updateDetail() {
        mContentBinding.tvDetail.visibility = if (content.isNullOrEmpty()) GONE else VISIBLE
        mContentBinding.tvDetail.text = content
    }

    private fun updateCustomView() {
        // All existing children are removed first so that repeated calls do not stack views. The
        // view is added with MATCH_PARENT in both directions.
        mContentBinding.customView.removeAllViews()
        if (customView == null) {
            mContentBinding.customView.visibility = GONE
        } else {
            // An Android view that already has a parent cannot be added to another one, so it is
            // detached first.
            customView?.removeFromParent()
            mContentBinding.customView.addView(
                customView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            mContentBinding.customView.visibility = VISIBLE
        }
    }

    fun updateRightTopView() {
        mContentBinding.rightTopView.removeAllViews()
        if (rightTopView == null) {
            mContentBinding.rightTopView.visibility = GONE
        } else {
            rightTopView?.removeFromParent()
            // Unlike the custom view, this one is added with the container's default layout
            // parameters.
            mContentBinding.rightTopView.addView(rightTopView)
            mContentBinding.rightTopView.visibility = VISIBLE
        }
    }

    /**
     * The order of the update calls sets the initial state of each part of the dialog. They run
     * only after the base setContentView has finished.
     */
    override fun setContentView() {
        super.setContentView()
        updateTitle()
        updateIconOrStatus()
        updateDetail()
        updateButtons()
        updateLinks()
        updateCustomView()
        updateRightTopView()
    }

    private fun updateLinks() {
        updateLinkText()
        bindLinkClick()
    }

    private fun updateLinkText() {
        mContentBinding.tvLink.visibility = if (linkText.isNullOrEmpty()) GONE else VISIBLE
        // Null becomes an empty label, and the link is hidden in that case.
        mContentBinding.tvLink.setButtonText(linkText ?: "")
    }

    /**
     * The link always dismisses after its callback runs, regardless of dismissOnClick.
     */
    private fun bindLinkClick() {
        mContentBinding.tvLink.setOnClickListener {
            linkListener?.invoke(mContentBinding.tvLink)
            dismissDialog()
        }
    }

    /**
     * This replaces any click handler set by bindButton, so after setEndListener, tvEnd always
     * dismisses. In single mode it also replaces the single-button handler.
     */
    private fun bindEndClick() {
        mContentBinding.tvEnd.setOnClickListener {
            endListener?.invoke(mContentBinding.tvEnd)
            dismissDialog()
        }
    }

    private fun setButtonVisible(showSingleButton: Boolean) {
        mContentBinding.tvStart.visibility = if (showSingleButton) GONE else VISIBLE
        mContentBinding.tvEnd.visibility = VISIBLE
    }

    /**
     * Null or empty text leaves the button's current label as it is. On click, the listener runs
     * first, and dismissal happens only when dismissOnClick is true.
     */
    fun bindButton(
        auButton: AuButton,
        text: CharSequence?,
        listener: ((AuButton) -> Unit)?
    ) {
        text?.takeIf { it.isNotEmpty() }?.let {
            auButton.setButtonText(it)
        }
        auButton.setOnClickListener {
            listener?.invoke(auButton)
            if (dismissOnClick)
                dismissDialog()
        }
    }

    private fun bindStartClick() {
        mContentBinding.tvStart.setOnClickListener {
            startListener?.invoke(mContentBinding.tvStart)
            dismissDialog()
        }
    }

    /**
     * Updates the detail text right away. Null or empty text hides tvDetail.
     */
    fun setContent(content: CharSequence?): BottomActionWithIconDialog {
        this.content = content
        updateDetail()
        return this
    }

    fun setCustomView(customView: View?): BottomActionWithIconDialog {
        this.customView = customView
        updateCustomView()
        return this
    }

    /**
     * If a status is set, it still takes priority, so this icon only appears once status is null.
     */
    fun setDrawableIcon(@DrawableRes drawableRes: Int): BottomActionWithIconDialog {
        this.iconRes = drawableRes
        updateIconOrStatus()
        return this
    }

    fun setEndListener(onEndListener: ((AuButton) -> Unit)?): BottomActionWithIconDialog {
        this.endListener = onEndListener
        bindEndClick()
        return this
    }

    /**
     * Null or empty text is ignored, so this cannot clear the end label, and the stored endText
     * stays as it was.
     */
    fun setEndText(endText: CharSequence?): BottomActionWithIconDialog {
        if (!endText.isNullOrEmpty()) {
            this.endText = endText
            mContentBinding.tvEnd.setButtonText(endText)
        }
        return this
    }

    fun setLinkListener(onLinkListener: ((AuButton) -> Unit)?): BottomActionWithIconDialog {
        this.linkListener = onLinkListener
        bindLinkClick()
        return this
    }

    /**
     * Passing null or empty text hides the link button.
     */
    fun setLinkText(linkText: CharSequence?): BottomActionWithIconDialog {
        this.linkText = linkText
        updateLinkText()
        return this
    }

    /**
     * The top margin is recomputed because it depends on whether a rightTopView is present.
     */
    fun setRightTopView(customView: View?): BottomActionWithIconDialog {
        this.rightTopView = customView
        updateRightTopView()
        setContainerMarginTop()
        return this
    }

    /**
     * Rebuilds the button row right away, including the click bindings.
     */
    fun setSingleButton(singleButton: Boolean = true): BottomActionWithIconDialog {
        this.singleButton = singleButton
        updateButtons()
        return this
    }

    fun setSingleButtonListener(onSingleButtonListener: ((AuButton) -> Unit)?): BottomActionWithIconDialog {
        this.singleButtonListener = onSingleButtonListener
        updateButtons()
        return this
    }

    fun setSingleButtonText(singleButtonText: CharSequence?): BottomActionWithIconDialog {
        this.singleButtonText = singleButtonText
        updateButtons()
        return this
    }

    fun setStartListener(onStartListener: ((AuButton) -> Unit)?): BottomActionWithIconDialog {
        this.startListener = onStartListener
        bindStartClick()
        return this
    }

    fun setStartText(startText: CharSequence?): BottomActionWithIconDialog {
        if (!startText.isNullOrEmpty()) {
            this.startText = startText
            mContentBinding.tvStart.setButtonText(startText)
        }
        return this
    }

    /**
     * Applies only when the container's layout params are MarginLayoutParams; otherwise nothing
     * happens. A value of 0 skips the dp conversion, and other values are converted, such as 10 to
     * dpToPx(10).
     */
    fun setTopMargin(margin: Int) {
        val layoutParams = rootBinding.container.layoutParams
        if (layoutParams is MarginLayoutParams) {
            layoutParams.topMargin = if (margin == 0) 0 else DensityUtils2.dpToPx(margin)
            rootBinding.container.layoutParams = layoutParams
        }
    }

    /**
     * Detaches the view by clearing every child of its current ViewGroup parent, so any siblings
     * in that parent are removed too. Nothing happens if there is no parent or the parent is not a
     * ViewGroup.
     */
    fun View.removeFromParent() {
        val parent: ViewParent? = this.parent
        if (parent != null && parent is ViewGroup) {
            parent.removeAllViews()
        }
    }
}
