/*
 * Wraps an EditText with a title label, an optional clear button and an arrow icon, and reports to
 * a VerifiableInput callback whether the field is filled. Init reads the XML attributes into
 * fields, and initView turns them into label text, enabled state, background and input type.
 * setEnableEdit and setHintText change a field and rerun initView, so they also reset the title
 * and the background. A single TextWatcher added in initListener drives clear-button visibility,
 * the text listener and the verify callback on every change, including changes made through
 * setText, reenter and the clear button. Focus changes swap the edit background and are forwarded
 * to an optional listener.
 */
package com.quavalor.vau.business.account.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.LayoutEditTextOpenAccountBinding
import com.quavalor.vau.common.util.KeyboardUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.InputCallback
import unnamed.VerifiableInput
import unnamed.ViewUtils

@SuppressLint("CustomViewStyleable")
class OpenAccountEditText constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), VerifiableInput {

    private val binding =
        LayoutEditTextOpenAccountBinding.inflate(LayoutInflater.from(context), this, true)
    private var textListener: ((value: String) -> Unit)? = null
    private var focusChangeListener: ((hasFocus: Boolean) -> Unit)? = null

    private var mustFill = false
    private var canEdit = true
    private var hintText = ""

    /**
     * 键盘样式
     * type:
     *      0, 默认 -1
     *      0, 纯数字 0
     *      1, 数字和小数点 1
     */
    private var keyboardType: Int = -1
    /**
     * The watcher manages the clear button's visibility only when this is true; otherwise the
     * button keeps whatever visibility the layout gives it.
     */
    private var showClear = false

    override var callback: InputCallback? = null

    init {
        val attributeArray =
            context.obtainStyledAttributes(attrs, R.styleable.OpenAccount_Option_Text)
        mustFill = attributeArray.getBoolean(R.styleable.OpenAccount_Option_Text_must_fill, false)
        canEdit = attributeArray.getBoolean(R.styleable.OpenAccount_Option_Text_can_edit, true)
        hintText = attributeArray.getString(R.styleable.OpenAccount_Option_Text_hint_text) ?: ""
        keyboardType =
            attributeArray.getInt(R.styleable.OpenAccount_Option_Text_keyboardType, -1)
        showClear =
            attributeArray.getBoolean(R.styleable.OpenAccount_Option_Text_show_clear, false)
        initView()
        initListener()
        attributeArray.recycle()
    }

    private fun initListener() {
        // The focused and unfocused drawables replace any background set through setEditTextBg or
        // initView as soon as focus changes.
        binding.mEditText.setOnFocusChangeListener { v, hasFocus ->
            v.setBackgroundResource(
                if (hasFocus) R.drawable.draw_shape_stroke_c1e1e1e_cebffffff_solid_c0a1e1e1e_c262930_r10
                else R.drawable.draw_shape_c0a1e1e1e_c262930_r10
            )
            focusChangeListener?.invoke(hasFocus)
        }
        binding.ivClear.setOnClickListener {
            // Clearing goes through setText, so the watcher runs, hides the clear button and
            // reports an empty, unverified field.
            binding.mEditText.setText("")
            binding.mEditText.apply {
                // Focusability is turned on before requestFocus so the keyboard can attach to this
                // EditText.
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                KeyboardUtil.showKeyboard(binding.mEditText)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.mEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                if (showClear) {
                    // Hidden for blank text, which includes whitespace-only text, or when editing
                    // is disabled, so the button appears only on a non-blank, editable field.
                    binding.ivClear.visibility = if (s.isNullOrBlank() || !canEdit) View.GONE else View.VISIBLE
                }
                textListener?.invoke("$s")
                // Uses isNullOrBlank, so text of only spaces reports false here, while verify,
                // which checks isNotEmpty, returns true for it.
                callback?.onVerifyChanged(!(s.isNullOrBlank()))
            }
        })
    }

    private fun initView() {
        // A required field gets a trailing asterisk on both the label and the hint: hint text
        // "Name" becomes "Name*".
        binding.tvHint.text = hintText + if (mustFill) "*" else ""
        binding.mEditText.hint = hintText + if (mustFill) "*" else ""
        binding.mEditText.isEnabled = canEdit
        binding.mEditText.isFocusable = canEdit
        binding.mEditText.isFocusableInTouchMode = canEdit
        // Each rerun of initView resets the background to this selector, replacing one set through
        // setEditTextBg.
        binding.mEditText.setBackgroundResource(R.drawable.select_login_et_bg)
        // Values other than 0 and 1, including the default -1, leave the current input type
        // unchanged.
        when (keyboardType) {
            -1 -> {
            }
            0 -> binding.mEditText.inputType =
                InputType.TYPE_CLASS_NUMBER
            1 -> binding.mEditText.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
    }

    override val verify: Boolean
        get() = binding.mEditText.text.toString().isNotEmpty()

    /**
     * 数据监听
     * */
    fun doAfterTextChanged(func: ((value: String) -> Unit)? = null) {
        textListener = func
    }

    fun focusAndEdit() {
        // Editing is enabled first because requestFocus has no effect on a view that is not
        // focusable; the cursor then moves to the end of the current text.
        setEnableEdit(true)
        binding.mEditText.requestFocus()
        binding.mEditText.setSelection(text().length)
        KeyboardUtil.showKeyboard(binding.mEditText)
    }

    fun reenter() {
        // Clearing through setText runs the watcher, so listeners and the callback see the empty
        // value before focus returns.
        setText("")
        setEnableEdit(true)
        binding.mEditText.requestFocus()
        KeyboardUtil.showKeyboard(binding.mEditText)
    }

    fun setEditFilters(filters: Array<InputFilter>) {
        // Replaces the whole filter array, including any LengthFilter added by setEtMaxLength.
        binding.mEditText.filters = filters
    }

    fun setEditTextBg(@DrawableRes resID: Int) {
        binding.mEditText.setBackgroundResource(resID)
    }

    fun setEditTextColor(@ColorInt color: Int) {
        binding.mEditText.setTextColor(color)
    }

    /**
     * EditText 是否可编辑
     * */
    fun setEnableEdit(enable: Boolean) {
        canEdit = enable
        initView()
    }

    fun setEtMaxLength(length: Int) {
        // Drops any previous LengthFilter and keeps the others, so repeated calls leave exactly
        // one length limit, the latest one.
        val newFilters = binding.mEditText.filters.filter { it !is InputFilter.LengthFilter }.toTypedArray()
        binding.mEditText.filters = newFilters + InputFilter.LengthFilter(length)
    }

    fun setHintText(string: String) {
        hintText = string
        initView()
    }

    fun setOnFocusChangeListener(func: ((hasFocus: Boolean) -> Unit)?) {
        focusChangeListener = func
    }

    override fun setCallbacks(callback: InputCallback?) {
        super<VerifiableInput>.setCallbacks(callback)
    }

    /**
     * 直接使用 com.quavalor.vau.common.util.setRangeAndDecimalPlaces
     * */
    @Deprecated("直接使用 com.quavalor.vau.common.util.setRangeAndDecimalPlaces")
    fun setRangeAndDecimalPlaces(minValue: Number, maxValue: Number, number: Int = 2) {
        ViewUtils.applyNumberRangeFilter(binding.mEditText, minValue, maxValue, number)
    }

    fun setText(value: String) {
        // The watcher fires for this change too, so the text listener and the callback receive the
        // new value.
        binding.mEditText.setText(value)
    }

    fun setTextChangeListener(listener: TextWatcher) {
        // Adds this watcher alongside the internal one rather than replacing it.
        binding.mEditText.addTextChangedListener(listener)
    }

    fun setTitle(string: String) {
        binding.tvHint.text = string
    }

    fun setVisibleArrow(boolean: Boolean) {
        binding.mIfvArrow.visibility = if (boolean) View.VISIBLE else View.GONE
    }

    fun text() = binding.mEditText.text.toString()
}
