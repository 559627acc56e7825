/*
 * Wraps an EditText with a clear button and a background view that shows focus through its
 * selected state. The hint and the email input type are read once from XML in init and applied by
 * initView, which setEnable runs again. The text, focus and touch callbacks start as no-op
 * defaults from the companion and can be replaced through the listener setters. The clear button
 * appears only when the field has non-blank text and, depending on the event, is enabled or
 * focused.
 */
package com.quavalor.vau.user.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.user.R.styleable
import com.quavalor.vau.user.databinding.IncludeLoginInputContentBinding
import unnamed.ColorResolver
import unnamed.moveCursorToEnd
import unnamed.stringOrDefault

class LoginInputContentView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The companion's inflate passes this view as the parent, so the included layout becomes its
     * child when the binding is first accessed.
     */
    private val binding: IncludeLoginInputContentBinding by lazy { inflate(this) }

    /**
     * 视图是否可用
     */
    private var enabled = true

    /**
     * 视图内输入框文字变化事件回调
     */
    private var afterTextChangedCallback: (text: String) -> Unit = { emptyTextCallback(it) }

    /**
     * 输入框焦点变化事件回调
     */
    private var focusChangeCallback: (Boolean) -> Unit = { ignoreFocus(it) }

    /**
     * 触摸事件回调
     */
    private var touchCallback: (MotionEvent) -> Boolean = { ignoreTouch(it) }

    /**
     * Set once in init; setHintText changes the hint directly, but setEnable re-runs initView,
     * which puts back a non-blank XML hint.
     */
    private val hintText: String?
    private val isEmailInput: Boolean

    init {
        // The attributes must be read before initView, because initView uses both values and the
        // vals can only be assigned in init.
        val typedArray = context.obtainStyledAttributes(
            attrs, styleable.LoginInputContentView, 0, 0
        )

        hintText = typedArray.getString(styleable.LoginInputContentView_icv_hintText)
        isEmailInput = typedArray.getBoolean(styleable.LoginInputContentView_icv_isInputEmail, false)
        typedArray.recycle()

        initView()
    }

    private fun initView() {
        // When the flag is false, the input type is left unchanged, including any value set
        // through setInputType; when true, setEnable reapplies the email type.
        if (isEmailInput) {
            // 设置输入类型为邮件地址
            mBinding.etInput.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
        }
        if (!hintText.isNullOrBlank()){
            mBinding.etInput.hint = hintText
        }
        mBinding.etInput.isEnabled = enabled
        // The text color is resolved from a theme attribute, so it follows light and dark themes
        // and the enabled state.
        mBinding.etInput.setTextColor(
            ColorResolver.resolveColor(
                context, if (enabled) attr.color_c1e1e1e_cebffffff else attr.color_c731e1e1e_c61ffffff
            )
        )
        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                afterTextChangedCallback(editable.toString())
                // 控制清空按钮的显示与隐藏
                mBinding.ivClear.isVisible = !editable.isNullOrBlank() && enabled
            }

        })

        mBinding.etInput.setOnFocusChangeListener { view, hasFocus ->
            // 控制清空按钮的显示与隐藏
            mBinding.ivClear.isVisible = hasFocus && !mBinding.etInput.text.isNullOrBlank()
            // 设置背景视图的选中状态，改变背景颜色
            mBinding.bgView.isSelected = hasFocus
            // The focus callback runs after the clear button and background have been updated.
            focusChangeCallback(hasFocus)
        }
        mBinding.etInput.setOnTouchListener { _, event ->
            // 调用触摸事件回调
            touchCallback(event)
        }

        mBinding.ivClear.setOnClickListener {
            // 清空输入框内容
            mBinding.etInput.text.clear()
        }
    }

    private val mBinding: IncludeLoginInputContentBinding
        get() = binding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun getEditTextView(): EditText {
        return mBinding.etInput
    }

    fun getInputText(): String {
        return mBinding.etInput.text.toString().trim()
    }

    fun setInputText(text: String?) {
        // setText fires the TextWatcher, so the text callback and the clear button update before
        // the cursor moves.
        mBinding.etInput.setText(text.stringOrDefault())
        mBinding.etInput.moveCursorToEnd()
    }

    fun setInputType(inputType: Int) {
        mBinding.etInput.inputType = inputType
    }

    fun onFocusChangeListener(e: (Boolean) -> Unit) {
        focusChangeCallback = e
    }

    fun afterTextChangedListener(e: (String) -> Unit) {
        afterTextChangedCallback = e
    }

    fun onTouchListener(e: (MotionEvent) -> Boolean) {
        touchCallback = e
    }

    fun setFilter(filter: InputFilter?) {
        // Replaces every existing filter, including any set in XML, with this single one.
        mBinding.etInput.filters = arrayOf(filter)
    }

    fun setHintText(text: String?) {
        mBinding.etInput.hint = text
    }

    fun setEnable(enable: Boolean) {
        enabled = enable
        // Re-running initView reapplies the enabled state, the text color, the XML hint and the
        // email input type, and sets the listeners again.
        initView()
    }

    fun clearText(){
        mBinding.etInput.text.clear()
    }

    companion object {
        /**
         * These no-op defaults let the callbacks stay non-null before any listener is set.
         */
        private fun emptyTextCallback(text: String) {

        }

        private fun ignoreFocus(hasFocus: Boolean) {

        }

        /**
         * Returning false leaves every touch to the EditText by default.
         */
        private fun ignoreTouch(event: MotionEvent): Boolean {
            return false
        }

        private fun inflate(view: LoginInputContentView): IncludeLoginInputContentBinding {
            return IncludeLoginInputContentBinding.inflate(
                LayoutInflater.from(view.context), view
            )
        }
    }
}
