/*
 * Combines an inflated login layout into one custom view with an area-code label, a phone-number
 * EditText, a clear icon and a background view. The init block reads the XML attributes once.
 * initView then applies the hint and calls updateInputState, which either locks the field or
 * attaches text, focus, touch and click handlers. Those handlers call callback fields that the
 * host replaces through the listener setters. Each field is read when its event fires, so the
 * setters work at any time after construction.
 */
package com.quavalor.vau.user.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.quavalor.vau.user.R
import com.quavalor.vau.user.databinding.IncludeLoginInputMobileBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.moveCursorToEnd
import unnamed.setDebouncedClickListener
import unnamed.stringOrDefault

@SuppressLint("SetTextI18n")
class LoginInputMobileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the layout's children to this view. The first
     * access happens in initView during init, so every later method works on the same children.
     */
    private val mBinding by lazy { IncludeLoginInputMobileBinding.inflate(LayoutInflater.from(context), this) }

    //判断是否可输入 同时控制删除图标
    private var canInput = true
    //区号是否可以选择
    private var canSelectCode = true
    //输入框提示词
    private var hintText: String? = null

    //输入框文字变化回调
    private var afterTextChangedCallback: (String) -> Unit = {}
    //区号被点击回调
    private var areaCodeClickCallback: () -> Unit = {}
    //输入框焦点变化回调
    private var focusChangeCallback: (Boolean) -> Unit = {}
    //输入框触摸回调
    private var touchCallback: (MotionEvent) -> Boolean = { false }

    /**
     * Runs after the property initializers above, so the defaults of canInput and canSelectCode
     * are the fallbacks when an attribute is absent from XML.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoginInputMobileView)
        canInput = typedArray.getBoolean(R.styleable.LoginInputMobileView_imv_canInput, canInput)
        hintText = typedArray.getString(R.styleable.LoginInputMobileView_imv_hintText)
        canSelectCode = typedArray.getBoolean(R.styleable.LoginInputMobileView_imv_canSelectCode, canSelectCode)
        typedArray.recycle()
        initView()
    }

    private fun initView() {
        //控件提示内容
        if (!hintText.isNullOrBlank()) mBinding.etInput.setHint(hintText)
        //判断是否可以输入
        updateInputState()
        //区号选择状态
        updateAreaCodeState()
    }

    /**
     * 判断是否可以输入
     * */
    private fun updateInputState() {
        // A locked field cannot take focus or typed input, and the area code is disabled whatever
        // canSelectCode holds. Returning here means none of the listeners below are attached on
        // this call.
        if (!canInput) {
            mBinding.etInput.apply {
                isFocusable = false
                isFocusableInTouchMode = false
                inputType = InputType.TYPE_NULL
            }
            mBinding.tvAreaCode.isEnabled = false
            mBinding.ivClear.isVisible = false
            return
        }

        mBinding.tvAreaCode.setDebouncedClickListener {
            areaCodeClickCallback.invoke()
        }

        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Also fires for programmatic setText, so setInputText with non-blank text shows
                // the clear icon even while the field is unfocused.
                mBinding.ivClear.isVisible = !s.isNullOrBlank()
                afterTextChangedCallback.invoke(s.toString())
            }
        })

        // Losing focus always hides the clear icon, while gaining focus shows it only when text is
        // present.
        mBinding.etInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mBinding.ivClear.isVisible = !mBinding.etInput.text.isNullOrBlank()
            } else {
                mBinding.ivClear.isVisible = false
            }
            mBinding.bgView.isSelected = hasFocus
            focusChangeCallback(hasFocus)
        }

        // If touchCallback returns true, it consumes the event and the EditText does not handle
        // it. The default callback returns false.
        mBinding.etInput.setOnTouchListener { v, event -> touchCallback(event) }

        mBinding.ivClear.setOnClickListener {
            // Clearing runs afterTextChanged, which hides the icon and passes an empty string to
            // afterTextChangedCallback.
            mBinding.etInput.text.clear()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 区号选择状态
     * */
    private fun updateAreaCodeState() {
        if (!canSelectCode) {
            // There is no branch that enables the label, so passing true leaves its enabled state
            // as the layout or updateInputState set it.
            mBinding.tvAreaCode.isEnabled = false
        }
    }

    /**
     * 设置区号被点击回调事件
     * */
    fun areaCodeClickListener(event: () -> Unit) {
        this.areaCodeClickCallback = event
    }

    /**
     * 设置输入框文字变化回调事件
     * */
    fun afterTextChangedListener(event: (String) -> Unit) {
        this.afterTextChangedCallback = event
    }

    /**
     * 设置输入框被选中后回调
     * */
    fun onFocusChangeListener(event: (Boolean) -> Unit) {
        this.focusChangeCallback = event
    }

    /**
     * 设置输入框触摸事件
     * */
    fun onTouchListener(event: (MotionEvent) -> Boolean) {
        this.touchCallback = event
    }

    /**
     * 赋值区号文字内容
     * @param areaCode 区号文字
     * */
    fun setAreaCodeText(areaCode: String?) {
        // A null code falls back to 61, so null gives "+61" and "44" gives "+44". getAreaCodeText
        // returns the label with the plus sign included.
        mBinding.tvAreaCode.text = "+${areaCode ?: "61"}"
    }

    /**
     * 赋值输入框文字内容
     * @param text 输入框文字
     * */
    fun setInputText(text: String?) {
        // stringOrDefault turns a null argument into the field's text. Because of the guard below,
        // a locked field keeps its default cursor position.
        mBinding.etInput.setText(text.stringOrDefault())
        //移动光标到输入框末尾
        if (canInput) mBinding.etInput.moveCursorToEnd()
    }

    /**
     * 设置提示语
     * */
    fun setHintText(text: String?) {
        this.mBinding.etInput.setHint(text)
    }

    /**
     * 控制基类布局是否可以编辑或刪除
     * */
    fun setCanInput(can: Boolean) {
        this.canInput = can
        updateInputState()
    }

    /**
     * 基类布局 获取区号文字
     * */
    fun getAreaCodeText() = mBinding.tvAreaCode.text.toString().trim()

    /**
     * 基类布局 获取输入框文字
     * */
    fun getInputText() = mBinding.etInput.text.toString().trim()

    /**
     * 基类布局 控制区号是否可以被点击
     * */
    fun setCanSelectCode(can: Boolean) {
        this.canSelectCode = can
        updateAreaCodeState()
    }

    /**
     * 输入框清除文字
     * */
    fun clearText() {
        mBinding.etInput.text.clear()
    }

    /**
     * 获取输入框本身View
     * */
    fun getEditTextView(): EditText = mBinding.etInput
}
