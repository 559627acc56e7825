/*
 * Wraps a text field in a ConstraintLayout with a clear button and a password show/hide toggle,
 * all configured from the ClearAndHideEditText styleable attributes. The init block first reads
 * every attribute into fields, and then initView pushes those values onto the field and wires up
 * the listeners, so the fields must be filled before initView runs. Focus is tracked by a
 * window-wide focus listener. It controls the clear button, which shows only while the field is
 * focused and holds text, and the root background. If onFocusChange is set, the caller receives
 * the focus state instead of the background swap. A one-time layout check drops focus when no
 * keyboard is detected.
 */
package com.quavalor.vau.base.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.LayoutEtWithClearShowBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.R as UiR

import unnamed.DensityUtils
import unnamed.DrawableUtils
import unnamed.LogUtils

class ClearAndHideEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating attaches the layout to this view as a child, and the first access happens inside
     * initView during construction.
     */
    private val binding by lazy { LayoutEtWithClearShowBinding.inflate(LayoutInflater.from(context), this, true) }
    /**
     * Converted to pixels once so it can be compared directly with the pixel height worked out in
     * onGlobalLayout.
     */
    private val minKeyboardHeight by lazy { DensityUtils.dpToPx(10) }  // 键盘显示的最小高度
    /**
     * Set through doAfterTextChanged and called on every text change, before the clear button is
     * updated.
     */
    private var textChangedAction: ((Editable?) -> Unit)? = null
    /**
     * Mirrors whether the inner field holds focus; afterTextChanged reads it, so text set while
     * unfocused never reveals the clear button.
     */
    private var hasFocus = false
    /**
     * Null until the layout check runs, and set back to null when that check finds no keyboard.
     */
    private var keyboardVisible: Boolean? = null
    /**
     * When non-null, replaces the default focused/unfocused background swap; it receives true on
     * gaining focus and false on losing it or when no keyboard is detected.
     */
    var onFocusChange: ((Boolean) -> Unit)? = null
    /**是否显示密码相关*/
    private var showPassword = true
    private var passwordShowIcon = R.drawable.draw_bitmap2_password_show_c731e1e1e_c61ffffff
    private var passwordHideIcon = R.drawable.draw_bitmap2_password_hide_c731e1e1e_c61ffffff
    /**hint*/
    private var hint: String? = ""
    /**digits*/
    private var digits: String? = ""
    /**inputType*/
    private var inputType: Int = 0
    /**imeOptions :6:IME_ACTION_DONE,2:IME_ACTION_GO*/
    private var imeOptions = IME_ACTION_DONE
    /**textColor*/
    private var textColor = 0
    /**textColorHint*/
    private var textColorHint = 0
    /**drawableTint*/
    private var drawableTint = 0
    /**文字大小，-1 表示不设置*/
    private var textSize = -1
    /**字体：0 semibold，1 medium，2 regular，3 light，-1 表示不设置*/
    private var fontFamily = -1
    /**drawableStart*/
    private var startDrawable : Drawable? = null
    /**drawableTop*/
    private var topDrawable : Drawable? = null
    /**drawableEnd*/
    private var endDrawable : Drawable? = null
    /**drawableBottom*/
    private var bottomDrawable : Drawable? = null
    /**rootBackground*/
    private var rootBackground : Drawable? = null
    /**focusDrawable*/
    private var focusDrawable : Drawable? = null
    /**unFocusDrawable*/
    private var unFocusDrawable : Drawable? = null




    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearAndHideEditText)
        showPassword =
            typedArray.getBoolean(R.styleable.ClearAndHideEditText_is_show, true)
        passwordShowIcon =
            typedArray.getInteger(R.styleable.ClearAndHideEditText_is_show_close, passwordShowIcon)
        passwordHideIcon =
            typedArray.getInteger(R.styleable.ClearAndHideEditText_is_show_open, passwordHideIcon)
        startDrawable = typedArray.getDrawable(R.styleable.ClearAndHideEditText_drawableStart )
        topDrawable = typedArray.getDrawable(R.styleable.ClearAndHideEditText_drawableTop )
        endDrawable = typedArray.getDrawable(R.styleable.ClearAndHideEditText_drawableEnd )
        bottomDrawable = typedArray.getDrawable(R.styleable.ClearAndHideEditText_drawableBottom )
        rootBackground = typedArray.getDrawable(R.styleable.ClearAndHideEditText_rootBackground )
        drawableTint = typedArray.getColor(R.styleable.ClearAndHideEditText_drawableTint,drawableTint )
        focusDrawable = typedArray.getDrawable(R.styleable.ClearAndHideEditText_focus_res )
        unFocusDrawable = typedArray.getDrawable(R.styleable.ClearAndHideEditText_un_focus_res )

        hint = typedArray.getString(R.styleable.ClearAndHideEditText_hint)
        digits = typedArray.getString(R.styleable.ClearAndHideEditText_digits)
        inputType = typedArray.getInteger(R.styleable.ClearAndHideEditText_inputType, 0)
        imeOptions = typedArray.getInteger(R.styleable.ClearAndHideEditText_imeOptions, 6)
        textColor = typedArray.getInteger(R.styleable.ClearAndHideEditText_textColor, 0)
        textColorHint = typedArray.getInteger(R.styleable.ClearAndHideEditText_textColorHint, 0)
        textSize = typedArray.getInt(R.styleable.ClearAndHideEditText_etTextSize, textSize)
        fontFamily = typedArray.getInt(R.styleable.ClearAndHideEditText_etFontFamily,fontFamily)
        // Runs after every attribute is read, because initView works only from the fields.
        initView()
        typedArray.recycle()
    }

    private fun initView() {
        binding.root.background = rootBackground
        binding.et.hint = hint
        binding.et.inputType = inputType
        binding.et.imeOptions =imeOptions
        startDrawable?.setBounds(0, 0, startDrawable?.intrinsicWidth ?: 0, startDrawable?.intrinsicHeight ?: 0)
        topDrawable?.setBounds(0, 0, topDrawable?.intrinsicWidth ?: 0, topDrawable?.intrinsicHeight ?: 0)
        endDrawable?.setBounds(0, 0, endDrawable?.intrinsicWidth ?: 0, endDrawable?.intrinsicHeight ?: 0)
        bottomDrawable?.setBounds(0, 0, bottomDrawable?.intrinsicWidth ?: 0, bottomDrawable?.intrinsicHeight ?: 0)
        binding.et.setCompoundDrawablesRelativeWithIntrinsicBounds(
            startDrawable,topDrawable,endDrawable,bottomDrawable
        )
        // Applied even when no drawableTint attribute was given, in which case the tint color
        // value is 0.
        TextViewCompat.setCompoundDrawableTintList(binding.et, ColorStateList.valueOf(drawableTint))
        // A value of 0 counts as not set, so the field keeps the color from its layout.
        if (textColor!= 0) binding.et.setTextColor(textColor)
        if (textColorHint != 0) binding.et.setHintTextColor(textColorHint)
        // -1 means not set; setTextSize(Float) uses scaled pixels, so 14 becomes 14sp.
        if (textSize!=-1) binding.et.setTextSize(textSize.toFloat())
        if (fontFamily != -1) {
            // Values outside 0..3 fall back to the regular weight; for example, 7 gives
            // intertight_regular.
            binding.et.typeface = ResourcesCompat.getFont(context, when(fontFamily) {
                0 -> UiR.font.intertight_semibold
                1 -> UiR.font.intertight_medium
                2 -> UiR.font.intertight_regular
                3 -> UiR.font.intertight_light
                else -> UiR.font.intertight_regular
            })
        }

        // Used as an InputFilter, DigitsKeyListener drops any typed or pasted character that is
        // not in digits; this replaces the whole filter array.
        if (!digits.isNullOrBlank()) binding.et.filters =
            arrayOf(DigitsKeyListener.getInstance(digits.toString()))
        // 添加文本变化监听
        binding.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No action needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No action needed
            }

            override fun afterTextChanged(s: Editable?) {
                // 反馈具体监听内容
                textChangedAction?.invoke(s)
                // 处理自定义逻辑
                if (hasFocus) {
                    // Acts only while focused, so clearing the text or calling setText on an
                    // unfocused field leaves the button hidden.
                    binding.ivClear.visibility = if (s.isNullOrEmpty()) INVISIBLE else VISIBLE
                }
            }
        })

        // 清除按钮点击事件
        binding.ivClear.setOnClickListener { view ->
            binding.et.text?.clear()
            // After clearing, the length is 0, so the cursor goes back to the start;
            // afterTextChanged has already hidden the button if the field is focused.
            binding.et.setSelection(binding.et.text?.length ?: 0)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 监听焦点变化
        binding.et.viewTreeObserver.addOnGlobalFocusChangeListener { _, newFocus ->
            hasFocus = newFocus == binding.et
            if (hasFocus) {
                // Calling invoke on a non-null callback returns Unit, which is non-null, so the
                // run block that applies the focused background executes only when onFocusChange
                // is null.
                onFocusChange?.invoke(true)
                    ?: run { binding.root.background = focusDrawable ?: DrawableUtils.getDrawable(
                        context,
                        R.drawable.draw_shape_stroke_c1e1e1e_cebffffff_solid_c0a1e1e1e_c262930_r10
                    )
                    }
                // Regaining focus with existing text brings the clear button back at once instead
                // of waiting for the next edit.
                binding.ivClear.visibility = if (binding.et.text.isNullOrEmpty()) INVISIBLE else VISIBLE

            } else {
                onFocusChange?.invoke(false)
                    ?: run { binding.root.background = unFocusDrawable ?: DrawableUtils.getDrawable(
                        context,
                        R.drawable.draw_shape_c0a1e1e1e_c262930_r10
                    )
                    }
                binding.ivClear.visibility = INVISIBLE
            }
        }
        // 设置显示密码布局显示隐藏
        binding.ivShowPwd.visibility = if (showPassword) VISIBLE else GONE
        // 判断密码显示状态和设置隐藏状态
        if (binding.ivShowPwd.visibility == VISIBLE) {
            // With the toggle visible, the field starts masked and shows the hide icon; with the
            // toggle gone, the text stays plain and no toggle click can change it.
            binding.ivShowPwd.setImageResource(passwordHideIcon)
            binding.et.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.et.setSelection(binding.et.text.toString().length)
        } else {
            binding.et.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        // 点击进行密码显示设置
        binding.ivShowPwd.setOnClickListener { view ->
            if (binding.et.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
                binding.ivShowPwd.setImageResource(passwordHideIcon)
                binding.et.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                binding.ivShowPwd.setImageResource(passwordShowIcon)
                binding.et.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            binding.et.setSelection(binding.et.text.toString().length)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 监听键盘状态
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Runs on the first global layout only, because the listener removes itself at the
            // end, so later keyboard changes are not seen here.
            override fun onGlobalLayout() {
                val r = Rect()
                this@ClearAndHideEditText.getWindowVisibleDisplayFrame(r)
                val screenHeight = DensityUtils.screenHeight()
                // Everything below the visible frame counts as keyboard. With screenHeight 2400
                // and r.bottom 1500, keypadHeight is 900, so the keyboard counts as visible; a
                // frame reaching 2400 gives 0, which does not pass the threshold.
                val keypadHeight = screenHeight - r.bottom
                // 根据键盘高度判断键盘是否显示
                keyboardVisible = keypadHeight > minKeyboardHeight
                // 键盘隐藏时清除焦点并恢复未聚焦状态
                if (keyboardVisible == false) {
                    // With no keyboard, the field loses focus and takes its unfocused look,
                    // following the same callback-or-default rule as the focus listener.
                    binding.et.clearFocus()
                    onFocusChange?.invoke(false)
                        ?: run { binding.root.background = unFocusDrawable ?: DrawableUtils.getDrawable(
                            context,
                            R.drawable.draw_shape_c0a1e1e1e_c262930_r10
                        )
                        }

                    binding.ivClear.visibility = INVISIBLE
                    keyboardVisible = null
                }
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

    }


    /**
     * 分发触摸事件给 View
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Any press inside the widget, including on padding or the background, moves focus to the
        // inner field before the event is dispatched.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            binding.et.requestFocus()
        }
        // An exception thrown during dispatch is logged, and the touch is reported as unhandled
        // instead of crashing.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            LogUtils.logException(e)
            false
        }
    }


    /**
     * Only one action is kept, and a later call replaces the earlier one.
     */
    fun doAfterTextChanged(textChangedAction: (Editable?) -> Unit) {
        this.textChangedAction = textChangedAction
    }

    fun getText(): String{
        return binding.et.text.toString()
    }

    /**
     * 设置文本
     */
    fun setText(text: CharSequence?){
        binding.et.setText(text)
        // Places the cursor at the end of the new text; null puts it at 0.
        binding.et.setSelection(text?.length ?: 0)
    }

    /**
     *获取长度
     */
    fun length(): Int{
        return binding.et.length()
    }

    /**
     * 设置输入过滤
     */
    fun setFilter(inputFilter: InputFilter?){
        // Rebuilds the filter list from scratch: with digits set it becomes [digits filter,
        // inputFilter], otherwise just [inputFilter], so a filter from an earlier setFilter call
        // is dropped.
        val inputFilters = if (!digits.isNullOrBlank()) arrayOf(DigitsKeyListener.getInstance(digits.toString()), inputFilter) else arrayOf(inputFilter)
        binding.et.filters = inputFilters
    }

    /**
     * 获取焦点
     */
    fun focusListener(focusChangeListener: (Boolean) -> Unit) {
        // Replaces any earlier touch listener on the field; the callback gets true on each press,
        // and returning false still lets the field handle the touch.
        binding.et.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                focusChangeListener(true)
            }
            false
        }
    }

    /**
     * 设置提示
     */
    fun setHint(input: String?){
        hint = input
        binding.et.hint = hint
    }




}
