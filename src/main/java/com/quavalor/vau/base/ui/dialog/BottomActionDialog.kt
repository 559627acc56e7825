/*
 * Builds a bottom dialog with content text, an optional subtitle, sub-content and custom view, one
 * or two action buttons laid out side by side or stacked, and two text links. Values arrive
 * through the nested Builder or the constructor and are held in mutable fields. setContentView
 * pushes them all into the DialogBottomActionBinding views. The public setters at the end change
 * one field and re-run only the matching update step, writing to the bound views directly. Button
 * and link clicks call the stored listener first, then dismiss the dialog when dismissOnClick is
 * set.
 */
package com.quavalor.vau.base.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.quavalor.vau.common.databinding.DialogBottomActionBinding
import com.torrovo.ui.component.AuButton
import unnamed.BaseDialogBuilder
import unnamed.DensityUtils2
import unnamed.DialogContract
import unnamed.DialogState
import unnamed.Logger4

/**
 * Every constructor value except title, onTitleClick and onCloseClick is kept in a var, so the
 * setters below can change it after creation. Those three go straight to BottomDialog and are not
 * stored here.
 */
@SuppressLint("ViewConstructor")
class BottomActionDialog(
    context: Context,
    title: CharSequence?,
    private var content: CharSequence?,
    private var subTitle: CharSequence? = null,
    private var subContent: CharSequence? = null,
    private var startListener: ((AuButton) -> Unit)? = null,
    private var endListener: ((AuButton) -> Unit)? = null,
    private var singleButton: Boolean = false,
    private var dismissOnClick: Boolean = true,
    private var singleButtonListener: ((AuButton) -> Unit)? = null,
    private var singleButtonText: CharSequence? = null,
    private var startText: CharSequence? = null,
    private var endText: CharSequence? = null,
    private var linkText: CharSequence? = null,
    private var linkUnderline: Boolean = true,
    private var topLinkText: CharSequence? = null,
    private var linkListener: ((TextView) -> Unit)? = null,
    private var topLinkListener: ((TextView) -> Unit)? = null,
    private var customView: View? = null,
    private var vertical: Boolean = false,
    private var startVariant: AuButton.AuButtonVariant? = null,
    private var endVariant: AuButton.AuButtonVariant? = null,
    onTitleClick: ((View) -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null,
) : BottomDialog<DialogBottomActionBinding>(
    context,
    bindingInflater = DialogBottomActionBinding::inflate,
    title,
    onTitleClick,
    onCloseClick,
) {
    /**
     * Runs the base setup first, then applies each stored value to its view. Buttons are bound
     * after the content sections, and each link is refreshed together with its click handler.
     */
    override fun setContentView() {
        super.setContentView()
        updateContent()
        updateSubTitle()
        updateSubContent()
        updateCustomView()
        updateButtons()
        refreshLink()
        refreshTopLink()
        // Reopen the bottom container when its height changes while the dialog is shown
        rootBinding.container.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            val height = bottom - top
            // For example, oldTop 0 and oldBottom 600 followed by top 0 and bottom 800 give 800
            // against 600, so the container is reopened. A move that keeps the height, such as top
            // 100 and bottom 700, does nothing.
            val oldHeight = oldBottom - oldTop
            // With no popupInfo, or with reopenOnLayoutChange off, layout changes never reopen the
            // container.
            popupInfo?.let {
                if (
                    it.reopenOnLayoutChange && (popupStatus == DialogState.Show || popupStatus == DialogState.Showing) &&
                    height != oldHeight
                ) {
                    Logger4.log("zl_log", "BaseMvvmBottomDialog: addOnLayoutChangeListener: open")
                    bottomPopupContainer.open()
                }
            }
        }
    }

    private fun updateContent() {
        // Null and "" both hide the view. The text is still assigned, so a hidden view holds the
        // empty value rather than the previous one.
        mContentBinding.tvContent.isVisible = !content.isNullOrEmpty()
        mContentBinding.tvContent.text = content
    }

    private fun updateSubTitle() {
        mContentBinding.tvSubTitle.isVisible = !subTitle.isNullOrEmpty()
        mContentBinding.tvSubTitle.text = subTitle
    }

    private fun updateSubContent() {
        mContentBinding.tvSubContent.isVisible = !subContent.isNullOrEmpty()
        mContentBinding.tvSubContent.text = subContent
    }

    private fun updateCustomView() {
        // The container is cleared first, so it holds at most the latest custom view and a null
        // value leaves it empty and hidden.
        mContentBinding.customView.removeAllViews()
        if (customView == null) {
            mContentBinding.customView.isVisible = false
        } else {
            mContentBinding.customView.addView(
                customView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                ),
            )
            mContentBinding.customView.isVisible = true
        }
    }

    /**
     * Chooses between the stacked container and the side-by-side pair. Only the branch for the
     * current layout is bound, so the hidden buttons keep whatever listeners they had.
     */
    private fun updateButtons() {
        mContentBinding.verticalButtonContainer.isVisible = vertical
        // This visibility is provisional in the horizontal case: updateEndButton resets both
        // buttons and also treats a single-button listener as single mode.
        mContentBinding.tvStart.isVisible = !vertical && !singleButton
        mContentBinding.tvEnd.isVisible = !vertical
        if (vertical) {
            updateVerticalButtons()
        } else {
            updateEndButton()
        }
    }

    /**
     * The end button is shown in both modes; the start button is hidden in single mode.
     */
    private fun setButtonVisible(isSingleButton: Boolean) {
        mContentBinding.tvEnd.isVisible = true
        mContentBinding.tvStart.isVisible = !isSingleButton
    }

    private fun updateEndButton() {
        // Single mode is on when either the flag is set or a single-button listener exists. For
        // example, singleButton false with a listener present still gives one button, bound with
        // singleButtonText and singleButtonListener.
        val isSingleButton = singleButton || singleButtonListener != null
        setButtonVisible(isSingleButton)

        if (isSingleButton) {
            // One button gets a 24dp top margin and two buttons get 16dp.
            setEndButtonInterval(24)
            bindButton(mContentBinding.tvEnd, singleButtonText, false, singleButtonListener)
        } else {
            setEndButtonInterval(16)
            bindButton(mContentBinding.tvEnd, endText, false, endListener)
            // The start button's text is applied only when startText is non-empty, and its click
            // is bound by setStartClick rather than bindButton.
            setStartText(startText)
            setStartClick()
        }
    }

    /**
     * Does nothing unless the end button sits in a ConstraintLayout. Reassigning layoutParams
     * makes the view request a new layout with the new margin.
     */
    private fun setEndButtonInterval(margin: Int) {
        val layoutParams = mContentBinding.tvEnd.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.topMargin = DensityUtils2.dp2px(margin)
            mContentBinding.tvEnd.layoutParams = layoutParams
        }
    }

    private fun setVerticalButtonVisible(isSingleButton: Boolean) {
        mContentBinding.tvEndVertical.isVisible = true
        mContentBinding.tvStartVertical.isVisible = !isSingleButton
    }

    private fun updateVerticalButtons() {
        val isSingleButton = singleButton || singleButtonListener != null
        setVerticalButtonVisible(isSingleButton)

        if (isSingleButton) {
            bindVerticalButton(mContentBinding.tvEndVertical, singleButtonText, singleButtonListener)
        } else {
            bindVerticalButton(mContentBinding.tvEndVertical, endText, endListener)
            bindVerticalButton(mContentBinding.tvStartVertical, startText, startListener)
            startText?.let { mContentBinding.tvStartVertical.setButtonText(it) }
            endText?.let { mContentBinding.tvEndVertical.setButtonText(it) }
        }
    }

    private fun bindVerticalButton(
        button: AuButton,
        text: CharSequence?,
        listener: ((AuButton) -> Unit)?,
    ) {
        // Whether the start or end variant applies is decided by which view was passed, so only
        // tvStartVertical gets startVariant.
        bindButton(button, text, button == mContentBinding.tvStartVertical, listener)
    }

    /**
     * Empty or null text leaves the button's existing label. Each call replaces the button's
     * previous click listener.
     */
    private fun bindButton(
        button: AuButton,
        text: CharSequence?,
        isStart: Boolean,
        listener: ((AuButton) -> Unit)?,
    ) {
        if (!text.isNullOrEmpty()) button.setButtonText(text)
        applyVariant(button, isStart)
        button.setOnClickListener {
            listener?.invoke(button)
            // The listener runs before dismissal, so it still sees the dialog open.
            if (dismissOnClick) dismissDialog()
        }
    }

    /**
     * A null variant returns early and keeps the button's current style.
     */
    private fun applyVariant(button: AuButton, isStart: Boolean) {
        val variant = (if (isStart) startVariant else endVariant) ?: return
        button.setButtonVariant(variant)
    }

    private fun updateLinkText() {
        val isEmpty = linkText.isNullOrEmpty()
        mContentBinding.tvLink.isVisible = !isEmpty
        mContentBinding.tvLink.text = linkText
        // The underline flag is only ever added with OR, never cleared. Other paint flags,
        // including any set through setLinkTextStyle, are kept.
        if (!isEmpty && linkUnderline) {
            mContentBinding.tvLink.paintFlags = mContentBinding.tvLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    /**
     * The link click is bound even when the link is hidden. A null listener still dismisses when
     * dismissOnClick is set.
     */
    private fun bindLinkClick() {
        mContentBinding.tvLink.setOnClickListener {
            linkListener?.invoke(mContentBinding.tvLink)
            if (dismissOnClick) dismissDialog()
        }
    }

    private fun refreshLink() {
        updateLinkText()
        bindLinkClick()
    }

    private fun updateTopLinkText() {
        val isEmpty = topLinkText.isNullOrEmpty()
        mContentBinding.tvTopLink.isVisible = !isEmpty
        mContentBinding.tvTopLink.text = topLinkText
    }

    /**
     * This handler dismisses on every click, whatever dismissOnClick says.
     */
    private fun bindTopLinkClick() {
        mContentBinding.tvTopLink.setOnClickListener {
            topLinkListener?.invoke(mContentBinding.tvTopLink)
            dismissDialog()
        }
    }

    private fun refreshTopLink() {
        updateTopLinkText()
        bindTopLinkClick()
    }

    /**
     * Binds only the start view for the current layout, so switching layouts later does not carry
     * this listener across.
     */
    private fun setStartClick() {
        if (vertical) {
            mContentBinding.tvStartVertical.setOnClickListener {
                startListener?.invoke(mContentBinding.tvStartVertical)
                if (dismissOnClick) dismissDialog()
            }
        } else {
            mContentBinding.tvStart.setOnClickListener {
                startListener?.invoke(mContentBinding.tvStart)
                if (dismissOnClick) dismissDialog()
            }
        }
    }

    /**
     * Replaces the end view's click handler with one that calls endListener. This drops whatever
     * handler bindButton had set there, including one for a single-button listener.
     */
    private fun setEndClick() {
        if (vertical) {
            mContentBinding.tvEndVertical.setOnClickListener {
                endListener?.invoke(mContentBinding.tvEndVertical)
                if (dismissOnClick) dismissDialog()
            }
        } else {
            mContentBinding.tvEnd.setOnClickListener {
                endListener?.invoke(mContentBinding.tvEnd)
                if (dismissOnClick) dismissDialog()
            }
        }
    }

    /**
     * Collects values in fields that mirror the constructor's defaults. createDialog hands them to
     * a new dialog, and each setter returns this for chaining.
     */
    class Builder(activity: Activity) : BaseDialogBuilder<BottomActionDialog>(activity) {
        private var title: CharSequence? = null
        private var subTitle: CharSequence? = null
        private var content: CharSequence? = null
        private var subContent: CharSequence? = null
        private var startListener: ((AuButton) -> Unit)? = null
        private var endListener: ((AuButton) -> Unit)? = null
        private var singleButtonListener: ((AuButton) -> Unit)? = null
        private var linkListener: ((TextView) -> Unit)? = null
        private var topLinkListener: ((TextView) -> Unit)? = null
        private var singleButtonText: CharSequence? = null
        private var startText: CharSequence? = null
        private var endText: CharSequence? = null
        private var linkText: CharSequence? = null
        private var linkUnderline: Boolean = true
        private var topLinkText: CharSequence? = null
        private var customView: View? = null
        private var singleButton: Boolean = false
        private var dismissOnClick: Boolean = true
        private var vertical: Boolean = false
        private var startVariant: AuButton.AuButtonVariant? = null
        private var endVariant: AuButton.AuButtonVariant? = null

        /**
         * Casts the result of the base create() to this type. The cast throws ClassCastException
         * if create() returns anything else.
         */
        fun build(): BottomActionDialog {
            return super.create() as BottomActionDialog
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setContent(content: CharSequence): Builder {
            this.content = content
            return this
        }

        fun setCustomView(customView: View): Builder {
            this.customView = customView
            return this
        }

        fun setSubTitle(subTitle: String): Builder {
            this.subTitle = subTitle
            return this
        }

        fun setSubContent(subContent: CharSequence): Builder {
            this.subContent = subContent
            return this
        }

        fun setStartText(startText: CharSequence): Builder {
            this.startText = startText
            return this
        }

        fun setEndText(endText: CharSequence): Builder {
            this.endText = endText
            return this
        }

        fun setSingleButtonText(singleButtonText: CharSequence): Builder {
            this.singleButtonText = singleButtonText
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

        fun setStartListener(startListener: ((AuButton) -> Unit)?): Builder {
            this.startListener = startListener
            return this
        }

        fun setLinkText(linkText: CharSequence): Builder {
            this.linkText = linkText
            return this
        }

        fun setLinkUnderline(linkUnderline: Boolean): Builder {
            this.linkUnderline = linkUnderline
            return this
        }

        fun setLinkListener(linkListener: ((TextView) -> Unit)?): Builder {
            this.linkListener = linkListener
            return this
        }

        fun setSingleButton(singleButton: Boolean): Builder {
            this.singleButton = singleButton
            return this
        }

        fun setDismissOnClick(dismissOnClick: Boolean): Builder {
            this.dismissOnClick = dismissOnClick
            return this
        }

        fun setVertical(vertical: Boolean): Builder {
            this.vertical = vertical
            return this
        }

        fun setStartVariant(startVariant: AuButton.AuButtonVariant): Builder {
            this.startVariant = startVariant
            return this
        }

        /**
         * Title and close callbacks come from the base builder's config, not from fields of this
         * Builder.
         */
        override fun createDialog(context: Context): DialogContract {
            return BottomActionDialog(
                context = context,
                title = title,
                content = content,
                subTitle = subTitle,
                subContent = subContent,
                startListener = startListener,
                endListener = endListener,
                singleButton = singleButton,
                dismissOnClick = dismissOnClick,
                singleButtonListener = singleButtonListener,
                singleButtonText = singleButtonText,
                startText = startText,
                endText = endText,
                linkText = linkText,
                linkUnderline = linkUnderline,
                topLinkText = topLinkText,
                linkListener = linkListener,
                topLinkListener = topLinkListener,
                customView = customView,
                vertical = vertical,
                startVariant = startVariant,
                endVariant = endVariant,
                onTitleClick = config.onTitleClick,
                onCloseClick = config.onCloseClick,
            )
        }
    }

    /**
     * Only the click handler is rebound; the link text and visibility stay as they are.
     */
    fun setLinkListener(onLinkListener: ((TextView) -> Unit)?): BottomActionDialog {
        linkListener = onLinkListener
        bindLinkClick()
        return this
    }

    fun setLinkText(linkText: CharSequence?): BottomActionDialog {
        this.linkText = linkText
        updateLinkText()
        return this
    }

    fun setTopLinkListener(onTopLinkListener: ((TextView) -> Unit)?): BottomActionDialog {
        topLinkListener = onTopLinkListener
        bindLinkClick()
        return this
    }

    fun setTopLinkText(topLinkText: CharSequence?): BottomActionDialog {
        this.topLinkText = topLinkText
        updateTopLinkText()
        return this
    }

    /**
     * Runs the style callback once on the current link view. Later updateLinkText calls change
     * only text, visibility and the underline flag.
     */
    fun setLinkTextStyle(style: (TextView) -> Unit): BottomActionDialog {
        style(mContentBinding.tvLink)
        return this
    }

    fun setContent(content: CharSequence?): BottomActionDialog {
        this.content = content
        updateContent()
        return this
    }

    /**
     * Passing null removes the current custom view and hides the container. A view that already
     * has a parent elsewhere makes addView throw IllegalStateException.
     */
    fun setCustomView(customView: View?): BottomActionDialog {
        this.customView = customView
        updateCustomView()
        return this
    }

    fun setSubTitle(subTitle: CharSequence?): BottomActionDialog {
        this.subTitle = subTitle
        updateSubTitle()
        return this
    }

    fun setSubContent(subContent: CharSequence?): BottomActionDialog {
        this.subContent = subContent
        updateSubContent()
        return this
    }

    /**
     * Null or empty text is ignored, so the previous label and field value remain. The click
     * listener is not touched here.
     */
    fun setStartText(startText: CharSequence?): BottomActionDialog {
        if (startText.isNullOrEmpty()) return this
        this.startText = startText
        if (vertical) {
            mContentBinding.tvStartVertical.setButtonText(startText)
            applyVariant(mContentBinding.tvStartVertical, true)
        } else {
            mContentBinding.tvStart.setButtonText(startText)
            applyVariant(mContentBinding.tvStart, true)
        }
        return this
    }

    fun setEndText(endText: CharSequence?): BottomActionDialog {
        if (endText.isNullOrEmpty()) return this
        this.endText = endText
        if (vertical) {
            mContentBinding.tvEndVertical.setButtonText(endText)
            applyVariant(mContentBinding.tvEndVertical, false)
        } else {
            mContentBinding.tvEnd.setButtonText(endText)
            applyVariant(mContentBinding.tvEnd, false)
        }
        return this
    }

    /**
     * Re-runs the whole button section, so labels, variants, margins and click handlers of the
     * active layout are bound again.
     */
    fun setSingleButton(isSingleButton: Boolean = true): BottomActionDialog {
        singleButton = isSingleButton
        updateButtons()
        return this
    }

    fun setStartListener(onStartListener: ((AuButton) -> Unit)?): BottomActionDialog {
        startListener = onStartListener
        setStartClick()
        return this
    }

    fun setEndListener(onEndListener: ((AuButton) -> Unit)?): BottomActionDialog {
        endListener = onEndListener
        setEndClick()
        return this
    }

    /**
     * Setting a non-null listener switches the dialog to single mode even when singleButton is
     * false, because updateButtons checks for the listener. Setting null restores two buttons only
     * if singleButton is false.
     */
    fun setSingleButtonListener(onSingleButtonListener: ((AuButton) -> Unit)?): BottomActionDialog {
        singleButtonListener = onSingleButtonListener
        updateButtons()
        return this
    }
}
