/*
 * Builds a labeled input field from the inflated layout, with a title, an EditText, a prompt line
 * and a typed/max counter. The init block reads the styled attributes into fields and applies them
 * once through refreshViews. It then binds a text watcher that refreshes the counter and a focus
 * listener that swaps the container background; onDetachedFromWindow removes both. The public
 * setters write straight to the child views and leave the stored attribute fields unchanged.
 */
package com.quavalor.vau.home.common.view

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

/**
 * 开户自定义控件
 */
@SuppressLint("CustomViewStyleable")
class OpenAccountLengthEditText(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Inflating with attachToParent set to true adds the layout's views as children of this
     * FrameLayout.
     */
    private var binding = LayoutLengthEditTextOpenAccountBinding.inflate(LayoutInflater.from(context), this, true)
    private var titleText = ""
    private var hintText = ""
    private var promptText = ""
    private var maxLength = 0
    private var maxLines = 0
    private var editHeight = 0

    /**
     * 文本改变监听
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Runs on every edit, including setText. The LengthFilter set in refreshViews keeps
            // the count from passing maxLength.
            updateCounter()
        }

        override fun afterTextChanged(p0: Editable?) {

        }

    }

    /**
     * 焦点改变监听
     */
    private val focusChangeListener =
        View.OnFocusChangeListener { _, hasFocus ->
            val eTLayout = binding.clEtContainer
            // The focused state shows the stroked background; the unfocused state shows the plain
            // one.
            val drawRes = if (hasFocus) R.drawable.draw_shape_stroke_c1e1e1e_cebffffff_solid_c0a1e1e1e_c262930_r10 else R.drawable.draw_shape_c0a1e1e1e_c262930_r10
            eTLayout.setBackgroundResource(drawRes)
        }

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.OpenAccount_Option_Length_Text,
            0,
            0
        ).apply {
            //获取属性
            hintText = getString(R.styleable.OpenAccount_Option_Length_Text_hint_text).orEmpty()
            titleText = getString(R.styleable.OpenAccount_Option_Length_Text_title_text).orEmpty()
            // Without the attribute, the limit is 10 characters. A line count of 0 means
            // refreshViews leaves the EditText's lines alone.
            maxLength = getInt(R.styleable.OpenAccount_Option_Length_Text_edit_length, 10)
            maxLines = getInt(R.styleable.OpenAccount_Option_Length_Text_edit_lines, 0)
            promptText = getString(R.styleable.OpenAccount_Option_Length_Text_prompt_text).orEmpty()
            // A missing height falls back to WRAP_CONTENT, which refreshViews writes directly into
            // the layout params.
            editHeight = getDimensionPixelSize(
                R.styleable.OpenAccount_Option_Length_Text_edit_height,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            //刷新UI
            refreshViews()
            // The typed array is recycled after all reads. Listeners are bound after the first
            // refresh, so the initial counter text is set directly rather than through the
            // watcher.
            recycle()
            bindListeners()
        }
    }

    /**
     * 初始化监听器
     */
    private fun bindListeners() {
        binding.mEditText.addTextChangedListener(textWatcher)
        binding.mEditText.onFocusChangeListener = focusChangeListener
    }

    /**
     * 刷新视图
     */
    private fun refreshViews() {
        binding.tvTitle.text = titleText
        binding.mEditText.hint = hintText
        binding.tvPrompt.text = promptText
        // With the defaults and no text, this shows 0/10.
        binding.tvCount.text = (binding.mEditText.text?.length ?: 0).toString() + "/" + maxLength
        // Replaces any filters the EditText already had with the single length limit.
        binding.mEditText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        val layoutParams = binding.mEditText.layoutParams
        layoutParams.height = editHeight
        binding.mEditText.layoutParams = layoutParams
        if (maxLines != 0) {
            binding.mEditText.maxLines = maxLines
            // A limit of 1 also calls setSingleLine, so the field stays on one line.
            if (maxLines == 1) {
                binding.mEditText.setSingleLine()
            }
        }
    }

    /**
     * Any exception is swallowed, and the counter keeps its last text.
     */
    private fun updateCounter() {
        try {
            val currentLength = binding.mEditText.text?.length ?: 0
            binding.tvCount.text = "$currentLength/$maxLength"
        } catch (e: Exception) {
            // 捕获可能的异常
        }
    }

    fun getEditText(): EditText {
        return binding.mEditText
    }

    override fun onDetachedFromWindow() {
        // 移除监听器
        binding.mEditText.removeTextChangedListener(textWatcher)
        binding.mEditText.onFocusChangeListener = null
        super.onDetachedFromWindow()
    }

    fun setPromptText(content: String) {
        binding.tvPrompt.text = content
    }

    fun setPromptVisible(isVisible: Boolean) {
        binding.tvPrompt.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The new text passes through the length filter and fires the watcher, so the counter follows
     * it.
     */
    fun setText(text: String) {
        binding.mEditText.setText(text)
    }

    fun text(): String {
        return binding.mEditText.text.toString()
    }

    fun setTitle(text: String) {
        binding.tvTitle.text = text
    }
}
