/*
 * Shows a bottom sheet with body text, an optional sub-title and sub-content, an agree checkbox
 * and two action buttons, and reports the checkbox state to whichever button the user taps.
 * Constructor arguments are copied into mutable fields so the chained setters can change them
 * later. Most setters store the value and then push it into the bound views through a matching
 * update method. setContentView runs the update and bind methods once, after the base dialog's own
 * setup. The isAgree field holds the checkbox state: the checkbox click flips it, and both button
 * handlers read it at click time. The nested Builder collects the same values and hands them, with
 * the base builder's params, to the constructor.
 */
package com.quavalor.vau.base.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import com.quavalor.vau.common.databinding.DialogBottomAgreeRejectBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.BaseDialogBuilder
import unnamed.DialogContract

/**
 * Bottom dialog with agree/reject action buttons.
 *
 */
@SuppressLint("ViewConstructor")
class BottomAgreeRejectDialog(
    context: Context,
    title: CharSequence? = null,
    content: CharSequence? = null,
    startText: CharSequence? = null,
    endText: CharSequence? = null,
    isAgree: Boolean = false,
    agreeText: CharSequence? = null,
    onStartListener: ((Boolean) -> Unit)? = null,
    onEndListener: ((DialogContract, Boolean) -> Unit)? = null,
    agreeDescribe: CharSequence? = null,
    isNeedAgreeOnEndClick: Boolean = false,
    subTitle: CharSequence? = null,
    subContent: CharSequence? = null,
    maxHeight: Int = 0,
    onCreateListener: ((BottomAgreeRejectDialog) -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null
) :
    BottomDialog<DialogBottomAgreeRejectBinding>(
        context = context,
        viewBindingProvider = DialogBottomAgreeRejectBinding::inflate,
        title = title,
        onCreateListener = onCreateListener,
        onDismissListener = onDismissListener,
        maxHeight = maxHeight
    ) {
    /**
     * Mutable copies of the constructor arguments. The update and bind methods read these fields,
     * not the parameters, so a setter's value is what the views and click handlers see.
     */
    private var content: CharSequence? = content
    private var startText: CharSequence? = startText
    private var endText: CharSequence? = endText
    /**
     * Checkbox state passed to both button listeners and flipped by the checkbox click handler.
     */
    private var isAgree = isAgree
    private var agreeText: CharSequence? = agreeText
    private var onStartListener: ((Boolean) -> Unit)? = onStartListener
    private var onEndListener: ((DialogContract, Boolean) -> Unit)? = onEndListener
    private var agreeDescribe: CharSequence? = agreeDescribe
    /**
     * When true, the end button closes the dialog only if isAgree is set at the moment of the
     * click.
     */
    private var isNeedAgreeOnEndClick = isNeedAgreeOnEndClick
    private var subTitle: CharSequence? = subTitle
    private var subContent: CharSequence? = subContent

    /**
     * Re-applies the agree text and checked state and reinstalls the toggle handler. Use it after
     * setAgree, which only stores the value.
     */
    fun refreshAgreeViews() {
        updateAgreeText()
        updateAgreeChecked()
        bindAgreeToggleClick()
    }

    private fun updateContent() {
        // Null or empty content hides the detail view, but the text is still assigned, so the old
        // text is cleared as well.
        mContentBinding.tvDetail.visibility =
            if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        mContentBinding.tvDetail.text = content
    }

    fun setContent(content: CharSequence?): BottomAgreeRejectDialog {
        this.content = content
        updateContent()
        return this
    }

    fun setStartText(startText: CharSequence?): BottomAgreeRejectDialog {
        // Null or empty text is ignored, so the stored text and the button keep their previous
        // label rather than being cleared.
        if (!startText.isNullOrEmpty()) {
            this.startText = startText
            mContentBinding.tvStart.setButtonText(startText)
        }
        return this
    }

    fun setEndText(endText: CharSequence?): BottomAgreeRejectDialog {
        // Same rule as setStartText: an empty value leaves the current label in place.
        if (!endText.isNullOrEmpty()) {
            this.endText = endText
            mContentBinding.tvEnd.setButtonText(endText)
        }
        return this
    }

    fun setOnStartListener(onStartListener: ((Boolean) -> Unit)?): BottomAgreeRejectDialog {
        this.onStartListener = onStartListener
        // The installed handler reads onStartListener at click time, so with a null listener the
        // button still closes the dialog.
        bindStartClick()

        return this
    }

    fun setOnEndListener(onEndListener: ((DialogContract, Boolean) -> Unit)?): BottomAgreeRejectDialog {
        this.onEndListener = onEndListener
        bindEndClick()

        return this
    }

    fun setAgree(isAgree: Boolean): BottomAgreeRejectDialog {
        // Only stores the value. The checkbox keeps showing the old state until updateAgreeChecked
        // or refreshAgreeViews runs, but the button handlers see the new value at once.
        this.isAgree = isAgree
        return this
    }

    fun setAgreeText(agreeText: CharSequence?): BottomAgreeRejectDialog {
        this.agreeText = agreeText
        updateAgreeText()
        return this
    }

    fun setAgreeDescribe(agreeDescribe: CharSequence?): BottomAgreeRejectDialog {
        this.agreeDescribe = agreeDescribe
        updateAgreeDescribe()
        return this
    }

    fun setSubTitle(subTitle: CharSequence?): BottomAgreeRejectDialog {
        this.subTitle = subTitle
        updateSubTitle()
        return this
    }

    fun setSubContent(subContent: CharSequence?): BottomAgreeRejectDialog {
        this.subContent = subContent
        updateSubContent()
        return this
    }

    fun updateAgreeDescribe() {
        mContentBinding.tvAgreeDescribe.visibility =
            if (agreeDescribe.isNullOrEmpty()) View.GONE else View.VISIBLE
        mContentBinding.tvAgreeDescribe.text = agreeDescribe
    }

    private fun updateSubTitle() {
        mContentBinding.tvSubTitle.visibility =
            if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        mContentBinding.tvSubTitle.text = subTitle
    }

    private fun updateSubContent() {
        mContentBinding.tvSubContent.visibility =
            if (subContent.isNullOrEmpty()) View.GONE else View.VISIBLE
        mContentBinding.tvSubContent.text = subContent
    }

    fun updateAgreeText() {
        // An empty agreeText hides the whole checkbox. The label is set only for non-empty text,
        // so a hidden checkbox keeps its earlier label.
        mContentBinding.ckAgree.visibility =
            if (agreeText.isNullOrEmpty()) View.GONE else View.VISIBLE
        agreeText?.takeIf { it.isNotEmpty() }?.let {
            mContentBinding.ckAgree.setCheckboxText(it.toString())
        }
    }

    fun updateAgreeChecked() {
        mContentBinding.ckAgree.setChecked(isAgree)
    }

    fun bindAgreeToggleClick() {
        mContentBinding.ckAgree.setOnClickListener {
            // The field is flipped first and then mirrored into the checkbox, so the two stay in
            // step; for example, isAgree false becomes true on a click and the checkbox shows
            // checked.
            isAgree = !isAgree
            updateAgreeChecked()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun bindStartClick() {
        mContentBinding.tvStart.setOnClickListener {
            // The listener gets the agree state as it is at the click. The dialog then closes
            // whether or not a listener is set.
            onStartListener?.invoke(isAgree)
            dismissDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    private fun bindEndClick() {
        mContentBinding.tvEnd.setOnClickListener {
            // Here `this` is the dialog, so the listener can act on it, for example dismiss it or
            // change the agree state, before the close check below reads isAgree.
            onEndListener?.invoke(this, isAgree)
            // Close rule: without the agree requirement the dialog always closes; with it, the
            // dialog closes only when isAgree is true. For example, isNeedAgreeOnEndClick true and
            // isAgree false leaves the dialog open after the listener runs.
            if (!isNeedAgreeOnEndClick) {
                dismissDialog()
            } else if (isAgree) {
                dismissDialog()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun bindButtons() {
        // Empty texts leave the buttons' current labels untouched.
        setButtonTextIfPresent(mContentBinding.tvStart, startText)
        setButtonTextIfPresent(mContentBinding.tvEnd, endText)
        bindClicks()
    }

    fun setButtonTextIfPresent(button: com.torrovo.ui.component.AuButton, text: CharSequence?) {
        if (!text.isNullOrEmpty()) {
            button.setButtonText(text)
        }
    }

    fun bindClicks() {
        bindStartClick()
        bindEndClick()
    }

    override fun setContentView() {
        // The base class runs first, then the stored fields are pushed into the content views. The
        // calls after it touch separate views, so their relative order does not change the result.
        super.setContentView()
        updateContent()
        refreshAgreeViews()
        updateAgreeDescribe()
        bindButtons()
        updateSubTitle()
        updateSubContent()
    }

    /**
     * Collects the same options as the dialog constructor. createDialog builds the dialog from
     * them and takes maxHeight and the create and dismiss listeners from the base builder's
     * params().
     */
    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        private var title: CharSequence? = null
        private var content: CharSequence? = null
        /**
         * Button and agree texts are held as String here, while the dialog accepts any
         * CharSequence.
         */
        private var startText: String? = null
        private var endText: String? = null
        private var isAgree = false
        private var agreeText: String? = null
        private var onStartListener: ((Boolean) -> Unit)? = null
        private var onEndListener: ((DialogContract, Boolean) -> Unit)? = null
        private var agreeDescribe: CharSequence? = null
        private var isNeedAgreeOnEndClick = false
        private var subTitle: CharSequence? = null
        private var subContent: CharSequence? = null

        fun setTitleText(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        fun setContent(content: CharSequence?): Builder {
            this.content = content
            return this
        }

        fun setStartText(startText: String?): Builder {
            this.startText = startText
            return this
        }

        fun setEndText(endText: String?): Builder {
            this.endText = endText
            return this
        }

        fun setAgreeChecked(isAgree: Boolean): Builder {
            this.isAgree = isAgree
            return this
        }

        fun setAgreeText(agreeText: String?): Builder {
            this.agreeText = agreeText
            return this
        }

        fun setOnStartListener(onStartListener: ((Boolean) -> Unit)?): Builder {
            this.onStartListener = onStartListener
            return this
        }

        fun setOnEndListener(onEndListener: ((DialogContract, Boolean) -> Unit)?): Builder {
            this.onEndListener = onEndListener
            return this
        }

        fun setAgreeDescribe(agreeDescribe: CharSequence?): Builder {
            this.agreeDescribe = agreeDescribe
            return this
        }

        fun setNeedAgreeOnEndClick(isNeedAgreeOnEndClick: Boolean): Builder {
            this.isNeedAgreeOnEndClick = isNeedAgreeOnEndClick
            return this
        }

        fun setSubTitle(subTitle: CharSequence?): Builder {
            this.subTitle = subTitle
            return this
        }

        fun setSubContent(subContent: CharSequence?): Builder {
            this.subContent = subContent
            return this
        }

        override fun createDialog(context: Context): DialogContract {
            // Each call makes a new dialog from the builder's current fields; changing the builder
            // afterwards does not affect a dialog that already exists.
            return BottomAgreeRejectDialog(
                context = context,
                title = title,
                content = content,
                startText = startText,
                endText = endText,
                isAgree = isAgree,
                agreeText = agreeText,
                onStartListener = onStartListener,
                onEndListener = onEndListener,
                agreeDescribe = agreeDescribe,
                isNeedAgreeOnEndClick = isNeedAgreeOnEndClick,
                subTitle = subTitle,
                subContent = subContent,
                maxHeight = params().maxHeight(),
                onCreateListener = params().onCreateListener(),
                onDismissListener = params().onDismissListener()
            )
        }
    }
}
