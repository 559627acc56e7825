/*
 * Reshapes typed amounts as they change: a text watcher cuts the decimal part to the places
 * allowed by the currency type, puts 0 before a leading dot and strips leading zeros from whole
 * numbers. Each correction goes back through setTextAndCursor, whose isSettingText flag makes the
 * watcher ignore the change that the correction itself causes. setCurrencyType sets both the
 * decimal limit and the keyboard type, and the callback only hears whether the text is non-empty.
 */
package com.quavalor.vau.common.widget.copytrading

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet

import com.torrovo.ui.component.AuSingleInput

import unnamed.InputCallback
import unnamed.VerifiableInput
import unnamed.intOrDefault

class SACurrencyFormatEditText : AuSingleInput, VerifiableInput {
    /**
     * True only inside setTextAndCursor. While it is true, onTextChanged returns at once, so a
     * correction triggers neither another correction nor the callback.
     */
    private var isSettingText = false // 用于标记是否正在设置文本
    private var currencyType: String = "" // 用于标记货币类型

    override var callback: InputCallback? = null

    constructor(context: Context) : super(context) {
        initFilterAndWatcher()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initFilterAndWatcher()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initFilterAndWatcher()
    }

    private fun initFilterAndWatcher() {
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isSettingText) {
                    return // 如果正在设置文本，直接返回，避免重复触发onTextChanged
                }
                val text = s ?: ""
                // Any type not listed here, including the initial empty one, allows 2 decimal
                // places.
                val decimalPlaces = when (currencyType) {
                    "USC" -> 0
                    "JPY" -> 0
                    "BTC" -> 8
                    "ETH" -> 8
                    else -> 2
                }

                // 检查小数点后的位数
                if (text.toString().contains(".")) {
                    // This is the text after the first dot. With 2 places, "12.345" gives "345",
                    // which is too long, so the text is cut at 2 + 2 + 1 to "12.34". With 0
                    // places, "5.3" becomes "5.".
                    val decimalPart =
                        text.toString().substring(text.toString().indexOf(".") + 1)
                    if (decimalPart.length > decimalPlaces) {
                        // 如果超过了允许的小数点后位数，只显示小数点后限制的位数
                        val newText =
                            text.toString()
                                .subSequence(0, text.toString().indexOf(".") + decimalPlaces + 1)

                        // 设置文本并更新光标位置
                        setTextAndCursor(newText.toString())
                        return
                    }
                }

                if (text.trim().toString().startsWith(".")) {
                    //如果输入的是小数点，则在小数点前加一个0
                    val newText = "0$text"
                    setTextAndCursor(newText)
                    return
                }

                // Only whole numbers are trimmed, so "0.5" stays as it is while "007" becomes "7".
                if (text.toString()
                        .startsWith("0") && text.trim().toString().length > 1 && !text.toString()
                        .contains(".")
                ) {
                    //如果输入的是0开头，并且长度大于1，则去掉前面的0
                    val newText = trimLeadingZeros(text)
                    setTextAndCursor(newText.toString())
                    return
                }
                // Reached only when nothing was corrected on this change.
                callback?.onVerifyChanged(text.isNotEmpty())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * 递归去掉所有前导的 "0"
     */
    private fun trimLeadingZeros(input: CharSequence): CharSequence {
        // All-zero input such as "000" is stripped down to empty and comes back as "0".
        if (input.isEmpty()) {
            return "0"
        }
        if (!input.startsWith("0")) {
            return input
        }
        return trimLeadingZeros(input.subSequence(1, input.length).toString())
    }

    /**
     * 设置文本并更新光标位置
     */
    fun setTextAndCursor(text: String) {
        isSettingText = true
        try {
            editText.setText(text)
            // The 20-character length filter can leave the stored text shorter than the argument,
            // so the cursor is capped at the field's real length.
            editText.setSelection(
                text.length.coerceAtMost(editText.text?.length.intOrDefault())
            ) // 设置光标到文本末尾
        } finally {
            // Reset in finally so that a failing setText cannot leave the watcher muted.
            isSettingText = false
        }
    }


    /**
     * 设置货币类型
     */
    fun setCurrencyType(type: String) {
        currencyType = type
        // USC and JPY get a digits-only keyboard, matching their 0 decimal places. Existing text
        // is not reformatted until it next changes.
        if (currencyType == "USC" || currencyType == "JPY") {
            editText.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
    }

    override fun getVerify(): Boolean {
        return editText.text.toString().isNotEmpty()
    }

    override fun setCallbacks(callback: InputCallback?) {
        super.setCallbacks(callback)
    }
}
