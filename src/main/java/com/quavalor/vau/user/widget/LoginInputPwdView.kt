/*
 * Builds a password field from an inflated layout with an EditText, a clear icon, a show/hide icon
 * and a background view. The init block reads only the hint attribute. initView then attaches
 * text, focus, touch and click listeners once. Text and focus changes go to callback fields that
 * the host replaces through the listener setters, and each field is read when its event fires. The
 * show/hide icon swaps the EditText between masked and plain text and keeps its own image in step.
 */
package com.quavalor.vau.user.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.user.R
import com.quavalor.vau.user.databinding.IncludeLoginInputPwdBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.moveCursorToEnd
import unnamed.stringOrDefault

/**
 * 密码输入输入框
 * */
class LoginInputPwdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the children. The first access happens in
     * initView during init.
     */
    private val mBinding by lazy { IncludeLoginInputPwdBinding.inflate(LayoutInflater.from(context), this) }

    //输入框提示词
    private var hintText: String? = null

    //输入框文字变化回调
    private var afterTextChangedCallback: (String) -> Unit = {}
    //输入框焦点变化回调
    private var focusChangeCallback: (Boolean) -> Unit = {}
    //输入框触摸回调
    private var touchCallback: (MotionEvent) -> Boolean = { false }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoginInputPwdView)
        hintText = typedArray.getString(R.styleable.LoginInputPwdView_ipv_hintText)
        typedArray.recycle()
        initView()
    }

    private fun initView() {
        if (!hintText.isNullOrBlank()) {
            mBinding.etInput.setHint(hintText)
        }

        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs on setInputText and clearText as well as on typing, so the host callback also
            // sees programmatic changes. Blank text hides the clear icon.
            override fun afterTextChanged(s: Editable?) {
                afterTextChangedCallback.invoke(s.toString())
                mBinding.ivClear.isVisible = !s.isNullOrBlank()
            }
        })

        // The selected state of bgView tracks focus, and losing focus hides the clear icon even
        // when text remains.
        mBinding.etInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mBinding.ivClear.isVisible = !mBinding.etInput.text.isNullOrBlank()
            } else {
                mBinding.ivClear.isVisible = false
            }
            mBinding.bgView.isSelected = hasFocus
            focusChangeCallback(hasFocus)
        }

        // If touchCallback returns true, the EditText does not handle the event. The default
        // returns false.
        mBinding.etInput.setOnTouchListener { v, event -> touchCallback(event) }

        mBinding.ivClear.setOnClickListener {
            mBinding.etInput.text.clear()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mBinding.ivShowPwd.setOnClickListener {
            // The check compares against the shared singleton. Any other method, such as the
            // password mask or none at all, counts as masked, so a tap on a masked field switches
            // to plain text and the next tap masks it again.
            if (mBinding.etInput.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
                mBinding.ivShowPwd.setImageResource(CommonR.drawable.draw_bitmap2_password_hide_c731e1e1e_c61ffffff)
                mBinding.etInput.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                mBinding.ivShowPwd.setImageResource(CommonR.drawable.draw_bitmap2_password_show_c731e1e1e_c61ffffff)
                mBinding.etInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            mBinding.etInput.moveCursorToEnd()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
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
     * 赋值输入框文字内容
     * @param text 输入框文字
     * */
    fun setInputText(text: String?) {
        // Unlike the phone field, this view has no locked state, so the cursor is always moved to
        // the end.
        mBinding.etInput.setText(text.stringOrDefault())
        mBinding.etInput.moveCursorToEnd()
    }

    /**
     * 设置提示语
     * */
    fun setHintText(text: String?) {
        this.mBinding.etInput.setHint(text)
    }

    /**
     * 基类布局 获取输入框文字
     * */
    fun getInputText() = mBinding.etInput.text.toString().trim()

    /**
     * 输入框清除文字
     * */
    fun clearText() {
        mBinding.etInput.text.clear()
    }

    /**
     * 设置输入框过滤规则
     * */
    fun setFilter(filter: InputFilter?) {
        // Replaces the whole filter array with this single filter, so any filters set in the
        // layout, such as a maximum length, no longer apply.
        mBinding.etInput.filters = arrayOf(filter)
    }

    /**
     * 获取输入框本身View
     * */
    fun getEditTextView(): EditText = mBinding.etInput
}
