/*
 * Wraps an editable text field with a title, an optional clear button and an arrow, configured
 * from XML attributes and later setter calls. The init block reads must_fill, can_edit, hint_text,
 * keyboardType and show_clear; initView then applies them and initListener wires focus, clearing
 * and text watching. setEnableEdit and setHintText both re-run initView, which reapplies the
 * title, hint, enabled state, background and input type every time. Every text change, whether
 * typed or made through setText, passes through the watcher to the doAfterTextChanged listener and
 * to callback, which learns whether the text is non-blank. getVerify checks only for non-empty
 * text.
 */
package com.quavalor.vau.user.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.quavalor.vau.common.R
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.user.databinding.LayoutEditTextOpenAccountBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.InputStateCallback
import unnamed.VerifiableInput
import unnamed.ViewClickUtils

@SuppressLint("CustomViewStyleable")
class OpenAccountEditText constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), VerifiableInput {
    override var callback: InputStateCallback? = null

    /**
     * Drives the enabled and focusable flags in initView and also keeps the clear button hidden
     * while false.
     */
    private var enableEdit: Boolean = true
    private var mustFill: Boolean = false
    private var hintText: String = ""
    private var showClear: Boolean = false
    /**
     * -1 keeps the layout's input type, 0 selects plain numbers and 1 selects decimals. Any other
     * value is ignored.
     */
    private var keyboardType: Int = -1
    private var textListener: ((String) -> Unit)? = null
    private var focusChangeListener: ((Boolean) -> Unit)? = null

    private val binding: LayoutEditTextOpenAccountBinding =
        LayoutEditTextOpenAccountBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.OpenAccount_Option_Text).apply {
            this@OpenAccountEditText.mustFill = getBoolean(
                R.styleable.OpenAccount_Option_Text_must_fill, false
            )
            this@OpenAccountEditText.enableEdit = getBoolean(
                R.styleable.OpenAccount_Option_Text_can_edit, true
            )
            this@OpenAccountEditText.hintText =
                getString(R.styleable.OpenAccount_Option_Text_hint_text) ?: ""
            this@OpenAccountEditText.keyboardType = getInt(
                R.styleable.OpenAccount_Option_Text_keyboardType, -1
            )
            this@OpenAccountEditText.showClear = getBoolean(
                R.styleable.OpenAccount_Option_Text_show_clear, false
            )
            initView()
            initListener()
            recycle()
        }
    }

    private fun initListener() {
        // Once focus changes, the background swap here replaces the selector set in initView. The
        // optional focus listener runs after the swap.
        binding.mEditText.setOnFocusChangeListener { v, hasFocus ->
            val focusBackground = if (hasFocus) {
                R.drawable.draw_shape_stroke_c1e1e1e_cebffffff_solid_c0a1e1e1e_c262930_r10
            } else {
                R.drawable.draw_shape_c0a1e1e1e_c262930_r10
            }
            v.setBackgroundResource(focusBackground)
            focusChangeListener?.invoke(hasFocus)
        }

        // Clearing goes through the watcher, which hides the button and reports false to callback.
        // The focusable flags are set again before requestFocus so that the field can take focus
        // and the keyboard can open.
        binding.ivClear.setOnClickListener {
            binding.mEditText.setText("")
            binding.mEditText.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
            KeyboardUtil.showSoftInput(binding.mEditText)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.mEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The clear button is toggled only when show_clear was set. It shows for non-blank
                // text while editing is enabled, so text made only of spaces keeps it hidden.
                if (this@OpenAccountEditText.showClear) {
                    binding.ivClear.isVisible = !s.isNullOrBlank() && enableEdit
                }
                textListener?.invoke(s.toString())
                // callback receives the non-blank state, so whitespace counts as empty here while
                // getVerify counts it as filled.
                callback?.onStateChanged(!s.isNullOrBlank())
            }
        })
    }

    private fun initView() {
        // Both the title and the hint get the asterisk. Re-running initView overwrites any title
        // set through setTitle.
        binding.tvHint.text = "$hintText${if (mustFill) "*" else ""}"
        binding.mEditText.hint = "$hintText${if (mustFill) "*" else ""}"
        binding.mEditText.isEnabled = enableEdit
        binding.mEditText.isFocusable = enableEdit
        binding.mEditText.isFocusableInTouchMode = enableEdit
        // Reapplied on every call, replacing any background set by setEditTextBg or by the focus
        // listener.
        binding.mEditText.setBackgroundResource(R.drawable.select_login_et_bg)
        // Because this runs inside initView, a keyboardType of 0 or 1 resets the input type on
        // every setEnableEdit or setHintText call.
        if (keyboardType != -1) {
            if (keyboardType == 0) {
                binding.mEditText.inputType = InputType.TYPE_CLASS_NUMBER
            } else if (keyboardType == 1) {
                binding.mEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
        }
    }

    fun setEditTextBg(@DrawableRes resId: Int) {
        binding.mEditText.setBackgroundResource(resId)
    }

    fun setEditTextColor(@ColorInt color: Int) {
        binding.mEditText.setTextColor(color)
    }

    /**
     * Rebuilds the view state through initView. The clear button's visibility is not recomputed
     * until the text next changes.
     */
    fun setEnableEdit(enable: Boolean) {
        enableEdit = enable
        initView()
    }

    fun setHintText(text: String) {
        hintText = text
        initView()
    }

    /**
     * Goes through the watcher, so textListener and callback fire exactly as they do for typing.
     */
    fun setText(text: String) {
        binding.mEditText.setText(text)
    }

    /**
     * Adds a watcher alongside the internal one; earlier watchers stay attached.
     */
    fun setTextChangeListener(watcher: TextWatcher) {
        binding.mEditText.addTextChangedListener(watcher)
    }

    fun text() = binding.mEditText.text.toString()


    /**
     * Clears the text, then enables editing before requestFocus so that the focus request can
     * succeed even if editing was disabled.
     */
    fun reenter() {
        setText("")
        setEnableEdit(true)
        binding.mEditText.apply {
            requestFocus()
            KeyboardUtil.showSoftInput(this)
        }
    }

    /**
     * Keeps the existing text and places the cursor at its end. The length of text() is always a
     * valid selection index.
     */
    fun focusAndEdit() {
        setEnableEdit(true)
        binding.mEditText.apply {
            requestFocus()
            setSelection(text().length)
            KeyboardUtil.showSoftInput(this)
        }
    }

    /**
     * Sets the title without the asterisk. The next initView call restores hintText with the
     * marker.
     */
    fun setTitle(text: String) {
        binding.tvHint.text = text
    }

    /**
     * 设置最大长度
     */
    fun setEtMaxLength(editLength: Int) {
        // Replaces every existing input filter, including any set through setEditFilters.
        binding.mEditText.filters = arrayOf(InputFilter.LengthFilter(editLength))
    }

    /**
     * 设置输入框的过滤器
     */
    fun setEditFilters(filters: Array<InputFilter>) {
        binding.mEditText.filters = filters
    }


    /**
     * 设置输入的范围以及小数位数
     */
    fun setRangeAndDecimalPlaces(minValue: Number, maxValue: Number, decimal: Int = 2) {
        ViewClickUtils.setInputRange(binding.mEditText, minValue, maxValue, decimal)
    }

    override fun getVerify(): Boolean {
        return binding.mEditText.text.toString().isNotEmpty()
    }

    /**
     * 输入框文字改变监听器
     */
    fun doAfterTextChanged(listener: ((String) -> Unit)? = null) {
        // Only one listener is kept; passing null stops these notifications.
        textListener = listener
    }

    /**
     * Replaces any previous listener. It is called after the focus background has been updated.
     */
    fun setOnFocusChangeListener(listener: ((Boolean) -> Unit)?) {
        focusChangeListener = listener
    }

    /**
     * initView never touches the arrow, so enabling editing or changing the hint leaves this
     * setting as it is.
     */
    fun setVisibleArrow(isShow: Boolean) {
        binding.mIfvArrow.isVisible = isShow
    }
}
