/*
 * Shows a bottom input dialog built on BottomDialog, with an optional message, a hinted text field
 * with a clear button, and either a start/end button pair or one confirm button. Builder copies
 * the InputDialogBuilder values into the constructor. After the base setup, onCreateContent fills
 * in the message, hint, length limit, buttons and preset text, in that order. Each button tap
 * hands the field's current text to the matching callback. Only the start button also dismisses
 * the dialog, so the end and single-button callbacks decide for themselves whether to close it.
 */
package cn.com.torrovo.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import cn.com.torrovo.widget.dialog.base.BottomDialog

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import unnamed.Dialog2
import com.quavalor.vau.user.databinding.DialogBottomInputBinding
import unnamed.InputDialogBuilder

/**
 * 输入底部弹窗（构造级回调）
 */
@SuppressLint("ViewConstructor")
class BottomInputDialog constructor(
    context: Context,
    title: CharSequence? = null,
    content: CharSequence? = null,
    hint: CharSequence? = null,
    editTextContent: CharSequence? = null,
    private var startListener: ((CharSequence?) -> Unit)? = null,
    private var endListener: ((BottomInputDialog, CharSequence?) -> Unit)? = null,
    private var isSingleButton: Boolean = false,
    private var singleButtonListener: ((BottomInputDialog, CharSequence?) -> Unit)? = null,
    private var singleButtonText: CharSequence? = null,
    private var startText: CharSequence? = null,
    private var endText: CharSequence? = null,
    maxInputLength: Int = 0,
    onCreateListener: ((DialogBottomInputBinding) -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null
) : BottomDialog<DialogBottomInputBinding>(
    context,
    BottomInputDialogInflater,
    title,
    onCreateListener,
    onDismissListener
) {
    private var content: CharSequence? = content
    private var hint: CharSequence? = hint
    private var editTextContent: CharSequence? = editTextContent
    private var maxInputLength: Int = maxInputLength

    companion object {
        // 点击结束按钮
        private fun onEndClick(d: BottomInputDialog, v: View) {
            // Unlike onStartClick, this does not dismiss. endListener receives the dialog so that
            // it can close it itself, for example after checking the text.
            val result = d.endListener
            result?.invoke(d, d.mContentBinding.editText.text)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // 点击开始按钮
        private fun onStartClick(d: BottomInputDialog, v: View) {
            // The callback gets the text first, then the dialog is dismissed, and the click is
            // tracked last.
            d.startListener?.invoke(d.mContentBinding.editText.text)
            d.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // 确认
        private fun onConfirmClick(
            listener: ((BottomInputDialog, CharSequence?) -> Unit)?,
            d: BottomInputDialog,
            v: View
        ) {
            listener?.invoke(d, d.mContentBinding.editText.text)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // 清空按钮
        private fun onClearClick(d: BottomInputDialog, v: View) {
            // Emptying the field fires the TextWatcher set up in setupInputField, which hides the
            // clear button again.
            d.mContentBinding.editText.setText("")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun onCreateContent() {
        super.onCreateContent()
        updateContentText()
        updateHint()
        applyMaxLength()
        updateButtons()
        setupInputField()
    }

    private fun updateContentText() {
        mContentBinding.apply {
            // Null or empty content hides the message view entirely.
            contentText.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
            contentText.text = content
        }
    }

    fun updateHint() {
        mContentBinding.editText.hint = hint
    }

    fun applyMaxLength() {
        // A length of zero or less installs no filter and leaves the field's existing filters as
        // they were.
        if (maxInputLength > 0) {
            mContentBinding.editText.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(maxInputLength))
        }
    }

    private fun updateButtons() {
        // A non-null singleButtonListener alone switches to single-button mode, even when
        // isSingleButton is false.
        val useSingle = isSingleButton || singleButtonListener != null
        setButtonVisible(useSingle)
        if (useSingle) {
            // In single mode the end button is reused as the confirm button, singleButtonListener
            // takes the place of endListener, and the start button is hidden.
            bindButton(mContentBinding.endButton, singleButtonText, singleButtonListener)
        } else {
            // Null or empty start or end text keeps whatever label the button already has.
            setStartText(startText)
            bindStartButton()
            setEndText(endText)
            bindEndButton()
        }
    }

    fun setupInputField() {
        // Only non-empty preset text is placed in the field, with the cursor moved to its end.
        editTextContent?.let {
            if (it.isNotEmpty()) {
                mContentBinding.editText.apply {
                    setText(it)
                    setSelection(it.length)
                }
            }
        }

        // INVISIBLE rather than GONE keeps the clear button's space, so the row does not shift
        // when text appears.
        mContentBinding.clearButton.visibility =
            if (mContentBinding.editText.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

        mContentBinding.clearButton.setOnClickListener { v: View -> onClearClick(this, v) }

        // Re-checks the clear button's visibility after every edit, including programmatic setText
        // calls such as the clear action.
        mContentBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mContentBinding.clearButton.visibility =
                    if (mContentBinding.editText.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })
    }

    /**
     * Returns this for chaining; the stored text changes only for non-empty input.
     */
    fun setStartText(text: CharSequence?): BottomInputDialog = apply {
        if (!text.isNullOrEmpty()) {
            startText = text
            mContentBinding.startButton.text = startText
        }
    }

    fun setEndText(text: CharSequence?): BottomInputDialog = apply {
        if (!text.isNullOrEmpty()) {
            endText = text
            mContentBinding.endButton.text = endText
        }
    }

    fun setMaxInputLength(length: Int) {
        maxInputLength = length
        // Assigns a new filter array holding only the length filter, so any other filters on the
        // field are dropped. A length of zero or less is still stored but leaves the filters
        // unchanged.
        if (length > 0) {
            mContentBinding.editText.filters = arrayOf(InputFilter.LengthFilter(length))
        }
    }

    private fun bindEndButton() {
        mContentBinding.endButton.setOnClickListener { v: View -> onEndClick(this, v) }
    }

    private fun bindStartButton() {
        mContentBinding.startButton.setOnClickListener { v: View -> onStartClick(this, v) }
    }

    fun bindButton(
        tvButton: TextView,
        buttonText: CharSequence?,
        listener: ((BottomInputDialog, CharSequence?) -> Unit)?
    ) {
        // Empty text keeps the button's current label, the same rule as setStartText.
        if (!buttonText.isNullOrEmpty()) {
            tvButton.text = buttonText
        }
        // The confirm tap does not dismiss; the listener gets this dialog and the current text.
        tvButton.setOnClickListener { v: View -> onConfirmClick(listener, this, v) }
    }

    private fun setButtonVisible(singleButton: Boolean) {
        // The end button is shown in both modes; only the start button depends on singleButton.
        mContentBinding.endButton.visibility = View.VISIBLE
        mContentBinding.startButton.visibility = if (singleButton) View.GONE else View.VISIBLE
    }

    class Builder(activity: Activity) : InputDialogBuilder(activity) {
        override fun createDialog(context: Context): Dialog2 {
            // onCreateListener and onDismissListener are not passed, so dialogs from this builder
            // keep their null defaults.
            return BottomInputDialog(
                context,
                title(),
                content(),
                hint(),
                editTextContent(),
                startListener(),
                endListener(),
                isSingleButton(),
                singleButtonListener(),
                singleButtonText(),
                startText(),
                endText(),
                maxInputLength()
            )
        }

        override fun create(): BottomInputDialog {
            // Narrows the return type; createDialog here always builds a BottomInputDialog.
            return super.create() as BottomInputDialog
        }
    }
}
