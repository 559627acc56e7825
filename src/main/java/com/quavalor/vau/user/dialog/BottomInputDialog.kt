/*
 * A bottom dialog built on BottomDialog collects text in etContent. Optional content and
 * sub-content text sit above the field, and either one button or a start/end pair sits below it.
 * Constructor values are kept in fields and applied in setContentView in a fixed order that ends
 * with filling the text and setting its top margin. Each public setter stores its value, reruns
 * the matching update and returns the dialog for chaining. Button handlers read the field's text
 * at click time. Only the start button dismisses the dialog itself; the end and single-button
 * listeners get the DialogContract so they can dismiss it.
 */
package com.quavalor.vau.user.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.user.databinding.DialogBottomInputBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.component.AuButton
import unnamed.DensityUtils2
import unnamed.DialogContract
import unnamed.PopupDialogBuilder

@SuppressLint("ViewConstructor")
class BottomInputDialog(
    context: Context,
    title: CharSequence? = null,
    private var content: CharSequence? = null,
    private var hint: CharSequence? = null,
    private var subContent: CharSequence? = null,
    private var editTextContent: CharSequence? = null,
    private var onStartListener: ((CharSequence) -> Unit)? = null,
    private var onEndListener: ((DialogContract, CharSequence) -> Unit)? = null,
    private var isSingleButton: Boolean = false,
    private var onSingleButtonListener: ((DialogContract, CharSequence) -> Unit)? = null,
    private var singleButtonText: CharSequence? = null,
    private var startText: CharSequence? = null,
    private var endText: CharSequence? = null,
    private var maxInputLength: Int = 0,
    private var hasClearButton: Boolean = true,
    onCreateListener: ((DialogContract) -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null
) : BottomDialog<DialogBottomInputBinding>(
    context,
    DialogBottomInputBinding::inflate,
    title,
    onCreateListener,
    onDismissListener
) {

    companion object {
        private fun onButtonClick(
            function: ((DialogContract, CharSequence) -> Unit)?,
            dialog: BottomInputDialog,
            view: View
        ) {
            // etContent.text is the field's live Editable, so a listener that keeps it must copy
            // it.
            function?.invoke(dialog, dialog.mContentBinding.etContent.text)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)

        }

        private fun onEndClick(dialog: BottomInputDialog, view: View) {
            dialog.onEndListener?.invoke(dialog, dialog.mContentBinding.etContent.text)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun onStartClick(dialog: BottomInputDialog, view: View) {
            dialog.onStartListener?.invoke(dialog.mContentBinding.etContent.text)
            // The listener runs before the dismiss, so it sees the text while the dialog is still
            // showing.
            dialog.dismissDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun updateContent() {
        // Null or empty content hides the view.
        mContentBinding.tvContent.isVisible = content?.isNotEmpty() == true
        mContentBinding.tvContent.text = content
    }

    private fun bindEndClick() {
        mContentBinding.tvEnd.setOnClickListener {
            onEndClick(this@BottomInputDialog, it)
        }
    }

    private fun bindStartClick() {
        mContentBinding.tvStart.setOnClickListener {
            onStartClick(this@BottomInputDialog, it)
        }
    }

    private fun setButtonVisible(isSingleButton: Boolean) {
        // The end view stays visible in both modes because it also serves as the single button.
        mContentBinding.tvEnd.isVisible = true
        mContentBinding.tvStart.isVisible = !isSingleButton
    }

    private fun updateButtons() {
        // A single-button listener also switches the dialog to single-button mode
        val isSingle = this.isSingleButton || this.onSingleButtonListener != null
        setButtonVisible(isSingle)
        // In single mode only the end view is wired, to onSingleButtonListener, and the start/end
        // listeners are not bound. Otherwise both texts and both handlers are reapplied from the
        // fields.
        if (isSingle) {
            bindButton(mContentBinding.tvEnd, singleButtonText, onSingleButtonListener)
        } else {
            setStartText(startText)
            bindStartClick()
            setEndText(endText)
            bindEndClick()
        }
    }

    fun fillEditText() {
        val editTextContent = editTextContent
        // Null or empty leaves the field's current text unchanged, so passing null later does not
        // clear it.
        if (editTextContent?.isNotEmpty() == true) {
            mContentBinding.etContent.setText(editTextContent.toString())
        }
    }

    fun updateHint() {
        // A null hint keeps the previous hint.
        val hint = hint ?: return
        mContentBinding.etContent.hint = hint.toString()
    }

    fun applyMaxLength() {
        // Replaces the whole filters array with one length filter. A value of 0 or less leaves the
        // existing filters in place, so it does not remove a limit set earlier.
        if (maxInputLength > 0) {
            mContentBinding.etContent.filters = arrayOf(InputFilter.LengthFilter(maxInputLength))
        }
    }

    fun updateSubContent() {
        mContentBinding.subContent.isVisible = subContent?.isNotEmpty() == true
        mContentBinding.subContent.text = subContent
    }

    fun updateEditTextMargin() {
        val layoutParams = mContentBinding.etContent.layoutParams as? ViewGroup.MarginLayoutParams
        if (layoutParams != null) {
            val contentExist = content?.isNotEmpty() == true
            val subContentExist = subContent?.isNotEmpty() == true
            // Both texts give 8dp, content alone gives 12dp, sub-content alone gives 8dp, and
            // neither gives 0.
            if (contentExist && subContentExist) {
                layoutParams.topMargin = DensityUtils2.dp2px(8)
            } else if (contentExist) {
                layoutParams.topMargin = DensityUtils2.dp2px(12)
            } else if (subContentExist) {
                layoutParams.topMargin = DensityUtils2.dp2px(8)
            } else {
                layoutParams.topMargin = 0
            }
            mContentBinding.etContent.layoutParams = layoutParams
        }
    }

    fun bindButton(
        button: AuButton,
        sequence: CharSequence?,
        function: ((DialogContract, CharSequence) -> Unit)?
    ) {
        // Empty or null text keeps the button's current label, but the click listener is always
        // replaced.
        if (sequence?.isNotEmpty() == true) {
            button.setButtonText(sequence)
        }
        button.setOnClickListener { onButtonClick(function, this, it) }
    }

    override fun setContentView() {
        super.setContentView()
        // The length filter is applied before fillEditText, and TextView.setText runs the filters,
        // so preset text longer than maxInputLength is cut. The margin comes last because it
        // depends on content and sub-content.
        updateContent()
        updateHint()
        updateSubContent()
        applyMaxLength()
        updateButtons()
        fillEditText()
        updateEditTextMargin()
    }

    fun setContent(content: CharSequence?): BottomInputDialog {
        this.content = content
        updateContent()
        // The edit field's margin depends on whether content is present, so it is recomputed here.
        updateEditTextMargin()
        return this
    }

    fun setEditTextContent(editTextContent: CharSequence?): BottomInputDialog {
        this.editTextContent = editTextContent
        fillEditText()
        return this
    }

    fun setEndListener(onEndListener: ((DialogContract, CharSequence) -> Unit)?): BottomInputDialog {
        this.onEndListener = onEndListener
        bindEndClick()
        return this
    }

    fun setEndText(endText: CharSequence?): BottomInputDialog {
        // Null or empty text is ignored, and both the stored field and the label keep their
        // earlier values.
        if (endText?.isNotEmpty() == true) {
            this.endText = endText
            endText.let { mContentBinding.tvEnd.setButtonText(it) }
        }
        return this
    }

    fun setHint(hint: CharSequence?): BottomInputDialog {
        this.hint = hint
        updateHint()
        return this
    }

    fun setMaxInputLength(maxInputLength: Int): BottomInputDialog {
        this.maxInputLength = maxInputLength
        // Same rule as applyMaxLength: 0 or less leaves the current filters untouched.
        if (maxInputLength > 0) {
            mContentBinding.etContent.filters =
                arrayOf(InputFilter.LengthFilter(maxInputLength))
        }
        return this
    }

    fun setSingleButton(isSingleButton: Boolean = true): BottomInputDialog {
        this.isSingleButton = isSingleButton
        // Passing false keeps single mode if onSingleButtonListener is set, because updateButtons
        // treats that listener as single mode too.
        updateButtons()
        return this
    }

    fun setSingleButtonListener(onSingleButtonListener: ((DialogContract, CharSequence) -> Unit)?): BottomInputDialog {
        this.onSingleButtonListener = onSingleButtonListener
        updateButtons()
        return this
    }

    fun setSingleText(isSingleText: CharSequence?): BottomInputDialog {
        this.singleButtonText = isSingleText
        updateButtons()
        return this
    }

    fun setStartListener(onStartListener: ((CharSequence) -> Unit)?): BottomInputDialog {
        this.onStartListener = onStartListener
        // The handler reads onStartListener at click time, so the new listener applies to the next
        // click.
        bindStartClick()
        return this
    }

    fun setStartText(startText: CharSequence?): BottomInputDialog {
        // Null or empty text is ignored, the same way as in setEndText.
        if (startText?.isNotEmpty() == true) {
            this.startText = startText
            startText.let { mContentBinding.tvStart.setButtonText(it) }
        }
        return this
    }

    fun setSubContent(subContent: CharSequence?): BottomInputDialog {
        this.subContent = subContent
        updateSubContent()
        updateEditTextMargin()
        return this
    }

    class InputBuilder(activity: Activity) : PopupDialogBuilder(activity) {

        /**
         * Narrows the base builder's result to BottomInputDialog so callers can use its setters
         * directly.
         */
        override fun create() = super.create() as BottomInputDialog

        override fun createDialog(context: Context): DialogContract {
            return BottomInputDialog(
                context,
                title,
                content,
                negativeText,
                neutralText,
                positiveText,
                dismissListener,
                positiveListener,
                isCheckable,
                negativeListener,
                singleButtonText,
                inputHint,
                subtitle,
                iconRes,
                isCancelable
            )
        }
    }
}
