/*
 * Wraps an EditText with a title, a prompt line and an "n/max" character counter, and restyles its
 * container on focus. XML attributes are read in init and applied to the inflated binding, then a
 * TextWatcher and a focus listener are attached; onDetachedFromWindow removes both. The length
 * filter and the counter share maxLength, so text is cut at the same number the counter shows.
 */
package com.quavalor.vau.wallet.card.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import com.quavalor.vau.common.R
import com.quavalor.vau.wallet.databinding.LayoutLengthEditTextOpenAccountBinding

@SuppressLint("CustomViewStyleable")
class OpenAccountLengthEditText(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        private fun updateFocusBackground(
            text: OpenAccountLengthEditText,
            view: View,
            hasFocus: Boolean
        ) {
            // Focused shows the stroked background, unfocused the plain one; the binding is
            // reached through the instance passed in, because the companion has no instance of its
            // own.
            if (hasFocus) {
                text.binding.clEtContainer.setBackgroundResource(R.drawable.draw_shape_stroke_c1e1e1e_cebffffff_solid_c0a1e1e1e_c262930_r10)
            } else {
                text.binding.clEtContainer.setBackgroundResource(R.drawable.draw_shape_c0a1e1e1e_c262930_r10)
            }
        }
    }

    /**
     * Inflated and attached to this FrameLayout when the property initialises, which is before
     * init runs, so the init code can use it.
     */
    private var binding: LayoutLengthEditTextOpenAccountBinding =
        LayoutLengthEditTextOpenAccountBinding.inflate(LayoutInflater.from(context), this, true)

    private var hintText: String = ""
    private var promptText: String = ""
    private var titleText: String = ""
    private val textWatcher = LengthTextWatcher()
    private val focusListener = OnFocusChangeListener { view, hasFocus ->
        updateFocusBackground(this, view, hasFocus)
    }

    private var maxLength = 0
    private var maxLines = 0
    private var editHeight = 0

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.OpenAccount_Option_Length_Text, 0, 0
        )
        this.hintText =
            typedArray.getString(R.styleable.OpenAccount_Option_Length_Text_hint_text) ?: ""
        this.titleText =
            typedArray.getString(R.styleable.OpenAccount_Option_Length_Text_title_text) ?: ""
        // Defaults: maxLength 10, maxLines 0, editHeight WRAP_CONTENT; absent strings become
        // empty.
        this.maxLength = typedArray.getInt(R.styleable.OpenAccount_Option_Length_Text_edit_length, 10)
        this.maxLines = typedArray.getInt(R.styleable.OpenAccount_Option_Length_Text_edit_lines, 0)
        this.promptText = typedArray.getString(R.styleable.OpenAccount_Option_Length_Text_prompt_text) ?: ""
        this.editHeight =
            typedArray.getDimensionPixelSize(R.styleable.OpenAccount_Option_Length_Text_edit_height, ViewGroup.LayoutParams.WRAP_CONTENT)
        applyAttributes()
        typedArray.recycle()
        attachListeners()
    }

    private fun applyAttributes() {
        binding.tvTitle.setText(titleText)
        binding.mEditText.setHint(hintText)
        binding.tvPrompt.setText(promptText)
        // Shows the starting count, e.g. "0/10" for an empty field with the default length.
        binding.tvCount.setText("${binding.mEditText.text?.length ?: 0}/$maxLength")
        binding.mEditText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        val layoutParams = binding.mEditText.layoutParams
        layoutParams.height = editHeight
        binding.mEditText.layoutParams = layoutParams
        // A maxLines of 0 leaves the EditText's own line setting; 1 also switches to single-line
        // mode, and any other value only caps the number of lines.
        if (maxLines != 0) {
            binding.mEditText.maxLines = maxLines
            if (maxLines == 1) {
                binding.mEditText.setSingleLine()
            }
        }
    }

    private fun attachListeners() {
        binding.mEditText.addTextChangedListener(textWatcher)
        binding.mEditText.onFocusChangeListener = focusListener
    }

    private inner class LengthTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        /**
         * Every text change, including one made through setText, refreshes the counter.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { updateCount() }
        override fun afterTextChanged(s: Editable?) {}
    }

    private fun updateCount() {
        try {
            // Any exception while updating the counter is swallowed, so the text change itself
            // still goes through.
            binding.tvCount.text = "${binding.mEditText.text?.length ?: 0}/$maxLength"
        } catch (_: Exception) {
        }
    }

    override fun onDetachedFromWindow() {
        binding.mEditText.removeTextChangedListener(textWatcher)
        binding.mEditText.onFocusChangeListener = null
        super.onDetachedFromWindow()
    }

    fun setTitle(text: String) { binding.tvTitle.text = text }

    fun setText(text: String) { binding.mEditText.setText(text) }

    fun text(): String = binding.mEditText.text.toString()

    /**
     * Callers get the inner EditText itself; setting its onFocusChangeListener replaces
     * focusListener and stops the background swap.
     */
    fun getEditText(): EditText = binding.mEditText

    fun setPromptVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden prompt takes up no space.
        binding.tvPrompt.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setPromptText(content: String) {
        binding.tvPrompt.text = content
    }
}
