/*
 * Shows a read-only text field that opens a system date picker dialog on tap and writes the chosen
 * date back into the field. XML attributes are read once in init and set the label, the
 * required-field asterisk, the arrow icon and the output pattern. setMaxDate and setMinDate only
 * store bounds, and the next dialog applies them. Each selection goes through setText, which tells
 * the callback whether the field now holds text, and verify reads the same text on demand.
 */
package com.quavalor.vau.business.account.widget

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.LayoutDisableEditTextOpenAccountBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.Calendar
import unnamed.InputCallback
import unnamed.VerifiableInput
import unnamed.orZero

class OpenAccountDatePicker constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), VerifiableInput {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout itself.
     */
    private val binding = LayoutDisableEditTextOpenAccountBinding.inflate(LayoutInflater.from(context), this, true)

    private var clickListener: (() -> Unit)? = null
    private var maxDate: Long? = null // 最大的可选中日期, 为空的话则不设置
    private var minDate: Long? = null // 最小的可选中日期, 为空的话则不设置
    private var mustFill = false
    private var hintText = ""
    /**
     * Init overwrites this default with the attribute value, or with an empty string when the
     * attribute is absent; the check inside the dialog listener then restores the default before
     * formatting.
     */
    private var datePattern = "yyyy-MM-dd"
    private var showArrow = false

    override var callback: InputCallback? = null

    init {
        val attributeArray =
            context.obtainStyledAttributes(attrs, R.styleable.OpenAccount_Option_Text)
        mustFill =
            attributeArray.getBoolean(R.styleable.OpenAccount_Option_Text_must_fill, false)
        hintText =
            attributeArray.getString(R.styleable.OpenAccount_Option_Text_hint_text).orEmpty()
        datePattern =
            attributeArray.getString(R.styleable.OpenAccount_Option_Text_date_pattern).orEmpty()
        showArrow =
            attributeArray.getBoolean(R.styleable.OpenAccount_Option_Text_show_arrow, false)
        initView()
        initListener()
        // Recycling returns the typed array to the system pool, so it has to come after the last
        // attribute read above.
        attributeArray.recycle()
    }

    private fun initListener() {
        // Consuming ACTION_UP means a tap opens the dialog here once, and the view's own touch
        // handling never sees the release; the click listener still serves clicks performed
        // without a touch, such as through accessibility.
        binding.mTextView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showDatePicker()
                v.requestFocus()
                true
            } else {
                false
            }
        }
        binding.mTextView.setOnClickListener {
            showDatePicker()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initView() {
        binding.tvHint.text = "$hintText${if (mustFill) "*" else ""}"
        binding.mIfvArrow.visibility = if (showArrow) View.VISIBLE else View.GONE
        binding.mTextView.hint = hintText
    }

    private fun showDatePicker() {
        // The dialog opens on today's date from the default calendar each time it is shown.
        val calendar = Calendar.getInstance()
        // 选择日期的 dialog
        val datePickerDialog =
            DatePickerDialog(context, R.style.VFXDateDialogTheme, { _, year, monthOfYear, dayOfMonth ->
                var dayMonth: String = (monthOfYear + 1).toString()
                var dayDay: String = dayOfMonth.toString()
                // monthOfYear is zero-based, so the +1 above and this check together pad
                // single-digit months: index 2 becomes "03", while index 9 becomes "10" with no
                // padding.
                if (monthOfYear < 9) {
                    dayMonth = "0$dayMonth"
                }
                if (dayOfMonth < 10) {
                    dayDay = "0$dayDay"
                }
                // 防止日期格式错误（用户可能自定义了）
                if (!(datePattern.indexOf("yyyy") != -1 && datePattern.indexOf("MM") != -1 && datePattern.indexOf("dd") != -1)) {
                    datePattern = "yyyy-MM-dd"
                }
                // Each token is replaced literally, so the pattern controls order and separators:
                // with "dd/MM/yyyy", month index 2 and day 7 give "07/03/" followed by the
                // four-digit year.
                val mTimeString = datePattern.replace("yyyy", year.toString()) .replace("MM", dayMonth) .replace("dd", dayDay)
                setText(mTimeString)

            }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        // Bounds are in epoch milliseconds and are applied to each new dialog only when set, so a
        // bound stored while a dialog is open takes effect on the next tap.
        if (maxDate != null){
            datePickerDialog.datePicker.maxDate = maxDate.orZero()
        }
        if (minDate != null){
            datePickerDialog.datePicker.minDate = minDate.orZero()
        }
        datePickerDialog.show()
    }

    @SuppressLint("SetTextI18n")
    fun initMustFill(mustFill: Boolean) {
        // Returning early on an unchanged value avoids rewriting the label text.
        if (this.mustFill == mustFill) {
            return
        }
        this.mustFill = mustFill
        binding.tvHint.text = "$hintText${if (mustFill) "*" else ""}"
    }

    override fun setCallbacks(callback: InputCallback?) {
        super<VerifiableInput>.setCallbacks(callback)
    }

    fun setClickListener(func: (() -> Unit)?) {
        clickListener = func
    }

    fun setContentHint(string: String) {
        binding.mTextView.hint = string
    }

    fun setMaxDate(date: Long) {
        maxDate = date
    }

    fun setMinDate(date: Long) {
        minDate = date
    }

    /**
     * Notifies the callback with true only for a non-empty value, matching verify; passing an
     * empty string reports the field as unfilled.
     */
    fun setText(value: String) {
        binding.mTextView.text = value
        callback?.onVerifyChanged(value.isNotEmpty())
    }

    fun text() = binding.mTextView.text.toString()

    override val verify: Boolean
        get() = binding.mTextView.text.toString().isNotEmpty()
}
