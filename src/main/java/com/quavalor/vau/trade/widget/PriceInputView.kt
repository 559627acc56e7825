/*
 * Wraps a price EditText with plus and minus buttons, a title, a hint and a tip line, and keeps
 * the typed price comma-formatted to a set number of decimal digits. Each edit passes from a
 * PriceTextWatcher into onTextChanged, which puts a zero before a leading dot, hands the text to
 * CommaTextSetter and reports the formatted result to the text listener. A focus change refreshes
 * the hint, reformats the text with floor rounding and marks the container selected. The plus and
 * minus buttons and getPriceText give out the text with commas removed. Callers set decimalDigits
 * through setData, and later formatting uses it.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.quavalor.vau.trade.databinding.ViewPriceInputBinding
import java.math.RoundingMode
import unnamed.CommaTextSetter
import unnamed.PriceTextWatcher
import unnamed.formatString
import unnamed.logThrowable
import unnamed.setDebouncedClickListener
import unnamed.setTextIfChanged
import unnamed.setVisibilityIfChanged

class PriceInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated on first access; initView reaches it during construction, so the layout is attached
     * to this view inside init.
     */
    private val binding by lazy {
        inflateBinding(context, this)
    }

    private var addClickListener: ((String) -> Unit)? = null
    private var subClickListener: ((String) -> Unit)? = null
    private var priceTextChangedListener: ((String) -> Unit)? = null
    var onPriceInputFocusChangeListener: OnFocusChangeListener? = null

    private var decimalDigits = 0
    private lateinit var textWatcher: PriceTextWatcher
    /**
     * Set to true while onTextChanged rewrites the EditText, so the watcher callback fired by that
     * rewrite returns at once.
     */
    private var isUpdatingText: Boolean = false
    private var tips: CharSequence? = null
    /**
     * Shown inside the EditText only while the title is empty and the field has no focus; see
     * updatePriceHint.
     */
    private var priceHint: String = ""

    init {
        // Must run before initView, which registers the lateinit textWatcher; swapping the two
        // calls would fail on the uninitialised property.
        initTextWatcher()
        initView()
    }

    private fun initView() {
        binding.etPrice.addTextChangedListener(textWatcher)
        binding.etPrice.setOnFocusChangeListener(::onPriceFocusChanged)
        // Activated stands for no error; checkPriceEditFocus clears it when an error is reported.
        binding.clPrice.isActivated = true
        binding.ivAdd.setDebouncedClickListener(onClick = ::onAddClick)
        binding.ivSub.setDebouncedClickListener(onClick = ::onSubClick)
    }

    private fun onPriceFocusChanged(view: View, hasFocus: Boolean) {
        // Runs both when focus is gained and when it is lost: the stored hint is reapplied and the
        // text reformatted before the outside listener hears of the change.
        setPriceHint()
        formatPriceText()
        binding.clPrice.apply {
            if (isSelected != hasFocus) {
                isSelected = hasFocus
            }
        }
        onPriceInputFocusChangeListener?.onFocusChange(view, hasFocus)
    }

    /**
     * The plus and minus buttons do not change the price themselves; they pass the comma-free text
     * to the registered listener.
     */
    private fun onAddClick(view: View) {
        addClickListener?.invoke(getPriceText())
    }

    private fun onSubClick(view: View) {
        subClickListener?.invoke(getPriceText())
    }

    private fun inflateBinding(context: Context, view: PriceInputView): ViewPriceInputBinding {
        val inflater = LayoutInflater.from(context)
        return ViewPriceInputBinding.inflate(inflater, view)
    }

    private fun setPriceText(text: String) {
        // When this changes the text the watcher fires, so text set from outside onTextChanged is
        // reformatted as well.
        binding.etPrice.setTextIfChanged(text)
        try {
            // Moves the cursor to the end of the new text; an empty field keeps its cursor, and
            // any failure here is only logged.
            val length = binding.etPrice.text?.length ?: 0
            if (length > 0) {
                binding.etPrice.setSelection(length)
            }
        } catch (e: Exception) {
            e.logThrowable()
        }
    }

    /**
     * 检查并更新价格编辑框的焦点状态
     * @param hasError 是否有错误状态
     * @return 当前价格编辑框是否有焦点
     */
    fun checkPriceEditFocus(hasError: Boolean): Boolean {
        binding.clPrice.apply {
            // An error clears the activated state and no error restores it; the assignment is
            // skipped when the state already matches.
            if (isActivated != !hasError) {
                isActivated = !hasError
            }
        }
        return binding.etPrice.hasFocus()
    }

    fun clearEditFocus(){
        binding.etPrice.clearFocus()
    }
    /**
     * 清除价格编辑框的焦点
     */
    fun clearPriceFocus() {
        binding.etPrice.clearFocus()
    }

    /**
     * 判断价格编辑框是否可见
     * @return 如果价格编辑框可见则返回true，否则返回false
     */
    fun etPriceIsVisible() = binding.etPrice.isVisible

    /**
     * 获取价格输入框中的文本内容
     * 
     * 该方法用于获取用户在价格输入框中输入的文本内容，并对文本进行处理
     * 以便后续使用。具体处理包括去除文本两端的空格并去除文本中的逗号，
     * 以确保获取的文本格式正确。
     * 
     * @return 处理后的价格文本，去除了空格和逗号，格式化后的文本
     */
    fun getPriceText(): String {
        // Example: " 1,234.5 " becomes "1234.5", so callers get plain digits while the field shows
        // commas.
        return binding.etPrice.text.toString().trim().replace(",", "")
    }

    /**
     * 格式化价格文本
     * 
     * 该方法用于对当前价格文本进行格式化处理，以便正确显示金额
     * 如果文本不为空，将根据预定义的十进制位数和舍入模式进行格式化
     */
    fun formatPriceText() {
        val oldString = getPriceText()
        // 按小数位数进行格式化，向下取整
        val formatString = if (oldString.isNotEmpty()) {
            oldString.formatString(decimalDigits, RoundingMode.FLOOR)
        } else {
            oldString
        }
        // 设置格式化后的价格文本
        setPriceText(formatString)
    }

    /**
     * 初始化文本监视器
     * 该函数设置了PriceTextWatcher来监控价格输入文本的变化
     * 主要用于在价格输入框中设置监听器，以便在价格变化时执行相应的操作
     */
    fun initTextWatcher() {
        textWatcher = PriceTextWatcher(watch = true, doAfterTextChanged = { watch, s -> onTextChanged(watch, s) })
    }

    /**
     * 当文本发生变化时调用的方法
     *
     * 该方法主要处理价格输入的文本变化，包括格式化价格、
     * 调整价格小数点位数等操作，确保输入的价格信息准确无误。
     *
     * @param doAfterTextChanged 标识是否处理文本变化后的事件
     * @param s 可编辑的字符串，表示输入的新文本
     */
    private fun onTextChanged(doAfterTextChanged: Boolean, s: Editable) {
        if (isUpdatingText) {
            return
        }
        // The finally block clears the flag even when formatting throws; otherwise every later
        // edit would be ignored.
        try {
            // 设置标志位，防止递归调用
            isUpdatingText = true

            // 获取当前输入的字符串表示
            val currentString = s.toString()

            // 获取当前文本的选择位置
            var cursorPosition = binding.etPrice.selectionStart

            // Example: typing ".5" with the cursor at 2 yields "0.5" with the cursor at 3, so it
            // stays after the digit just typed.
            val processedString = if (currentString.startsWith(".")) {
                // 如果以小数点开头，在前面加0
                "0$currentString".also {
                    cursorPosition += 1 // 新增了一个字符，光标位置需要+1
                }
            } else {
                currentString
            }

            // 调用CommaTextSetter设置格式化文本
            val result = CommaTextSetter.format(processedString, decimalDigits)
            // Writes the formatted text back using the pre-format text and cursor; this write
            // fires the watcher again, and the flag set above turns that call away.
            CommaTextSetter.setFormattedText(
                editText = binding.etPrice,
                oldText = processedString,
                newText = result,
                decimalDigits = decimalDigits,
                cursorPosition = cursorPosition
            )

            // 更新价格提示文本
            updatePriceHint()
            // 通知外部的价格文本变化监听器，传递处理后的文本
            priceTextChangedListener?.invoke(result)
        } finally {
            // 确保标志位被重置，即使发生异常
            isUpdatingText = false
        }
    }

    /**
     * 该方法用于更新价格提示文本的显示或隐藏状态
     * 主要根据价格提示标题的长度和价格输入框是否获得焦点来决定提示的显示逻辑
     */
    fun updatePriceHint() {
        // When the title has text or the field has focus, the title shows and the inner hint is
        // blanked, so the two never appear together.
        if (binding.tvPriceTitle.text.isEmpty() && !binding.etPrice.hasFocus()) {
            binding.tvPriceTitle.setVisibilityIfChanged(View.GONE)
            binding.etPrice.hint = priceHint
        } else {
            binding.tvPriceTitle.setVisibilityIfChanged(View.VISIBLE)
            binding.etPrice.hint = ""
        }
    }

    /**
     * 设置数据输入框的相关参数
     *
     * 该方法用于设置数据输入框的小数位数，
     * 以满足不同场景下的数据输入需求。
     *
     * @param digits 设置数据的小数位数，以精确控制输入数字的精度。
     * @return 当前方法不返回任何值。
     */
    fun setData(digits: Int) {
        // Only stored; text already in the field is reformatted on the next edit or focus change.
        this.decimalDigits = digits // 小数位数
    }

    /**
     * 设置加号点击监听，回调当前价格文本
     */
    fun setOnAddClickListener(listener: (String) -> Unit) {
        addClickListener = listener
    }

    /**
     * 设置减号点击监听，回调当前价格文本
     */
    fun setOnSubClickListener(listener: (String) -> Unit) {
        subClickListener = listener
    }

    /**
     * 设置价格文本变化监听，回调格式化后的文本
     */
    fun setOnPriceTextChangedListener(listener: (String) -> Unit) {
        priceTextChangedListener = listener
    }

    /**
     * 设置价格输入框的提示文本并刷新提示显示
     *
     * @param hint 提示文本，默认为当前提示文本
     */
    fun setPriceHint(hint: String = priceHint) {
        // Called with no argument, it keeps the stored hint and only reapplies the visibility
        // rule, as onPriceFocusChanged does.
        priceHint = hint
        updatePriceHint()
    }

    /**
     * 设置价格标题文本
     *
     * 此函数用于更新显示在界面上的价格标题。它使用传入的字符串值来设置文本，
     * 目的是为了动态地更新界面上的信息，提高用户体验。
     *
     * @param priceTitle 价格标题文本，该文本将被设置到界面上的相应文本视图中。
     */
    fun setPriceTitleText(priceTitle: String) {
        binding.tvPriceTitle.setTextIfChanged(priceTitle)
    }

    /**
     * 设置提示文本颜色
     *
     * 此方法用于更改 TextView 中提示文本的颜色，使其与应用程序的主题或样式相匹配
     *
     * @param color 要设置的颜色值（ColorInt）
     */
    fun setTipsTextColor(@ColorInt color: Int) {
        binding.tvTips.setTextColor(color)
    }

    /**
     * 显示或隐藏提示信息
     *
     * 此函数用于根据需要控制提示信息的显示或隐藏。它允许调用者设置提示信息的可见性，
     * 并可以更改提示信息的内容。
     *
     * @param show 控制提示信息的可见性，为 true 时显示，为 false 时隐藏
     * @param tips 提示信息的内容，默认为空字符串
     */
    fun showTips(show: Boolean, tips: CharSequence? = "") {
        // The text is rewritten only when it differs from the cached value, while visibility is
        // applied on every call; leaving out tips sets the text to an empty string.
        if (this.tips != tips){
            binding.tvTips.text = tips
            this.tips = tips
        }
        binding.tvTips.visibility = if (show) View.VISIBLE else View.GONE

    }

    /**
     * 设置价格文本
     *
     * 此函数用于设置显示在界面上的价格文本。它直接将传入的字符串赋值给用于显示价格的文本视图，
     * 不进行任何格式化或验证。通常用于更新界面显示以反映价格的变化。
     * 
     * @param text 要设置的价格文本，应该是一个有效的价格表示，如"19.99"或"$29.99"
     */
    fun setPrice(text: String) {
        // Goes through setPriceText, so the cursor ends at the end and the watcher can reformat
        // the passed text.
        setPriceText(text)
    }

}
