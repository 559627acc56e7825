/*
 * A read-only text field that opens the platform date dialog and writes the chosen date back as
 * text, formatted by a pattern taken from XML attributes. The init block reads must_fill,
 * hint_text, date_pattern and show_arrow. initView then draws the title and arrow, and
 * initListener routes touch and click to showDatePicker. The dialog starts on today and is bounded
 * by minDate and maxDate only when they are set. Its callback goes through onDateSet, which
 * zero-pads month and day, fills them into the pattern and calls setText. setText reports to the
 * VerifiableInput callback whether the text is non-empty, and getVerify accepts any non-empty
 * text.
 */
package com.quavalor.vau.user.widget

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.DatePicker
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.quavalor.vau.common.R
import com.quavalor.vau.user.R.style
import com.quavalor.vau.user.databinding.LayoutDisableEditTextOpenAccountBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.Calendar
import unnamed.InputStateCallback
import unnamed.VerifiableInput
import unnamed.orDefault

class OpenAccountDatePicker constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), VerifiableInput {
    /**
     * Receives true or false from setText depending on whether the new text is non-empty. Changing
     * mustFill does not notify it.
     */
    override var callback: InputStateCallback? = null

    @SuppressLint("SetTextI18n")
    fun initMustFill(mustFill: Boolean) {
        if (this.mustFill == mustFill) return
        this.mustFill = mustFill
        binding.tvHint.text = "$hintText${if (mustFill) "*" else ""}"
    }

    private var mustFill: Boolean = false
    private var showArrow: Boolean = false
    private var hintText: String = ""
    /**
     * init overwrites this with an empty string when the date_pattern attribute is absent.
     * onDateSet then falls back to yyyy-MM-dd.
     */
    private var datePattern = "yyyy-MM-dd"
    /**
     * Assigned straight to the DatePicker bounds in epoch milliseconds. null leaves the dialog's
     * own limits in place.
     */
    private var minDate: Long? = null
    private var maxDate: Long? = null

    private val binding: LayoutDisableEditTextOpenAccountBinding =
        LayoutDisableEditTextOpenAccountBinding.inflate(LayoutInflater.from(context), this, true)

    private var clickListener: (() -> Unit)? = null


    fun setClickListener(onCLickListener: (() -> Unit)?) {
        this.clickListener = onCLickListener
    }

    init {
        // All attributes are read before initView and initListener run, so the title, hint and
        // arrow reflect the XML values. recycle is called once nothing more is read.
        context.obtainStyledAttributes(attrs, R.styleable.OpenAccount_Option_Text).apply {
            this@OpenAccountDatePicker.mustFill = getBoolean(
                R.styleable.OpenAccount_Option_Text_must_fill, false
            )
            this@OpenAccountDatePicker.hintText =
                getString(R.styleable.OpenAccount_Option_Text_hint_text) ?: ""
            this@OpenAccountDatePicker.datePattern =
                getString(R.styleable.OpenAccount_Option_Text_date_pattern) ?: ""
            this@OpenAccountDatePicker.showArrow = getBoolean(
                R.styleable.OpenAccount_Option_Text_show_arrow, false
            )
            initView()
            initListener()
            recycle()
        }
    }


    private fun initListener() {
        // 抬起时弹出日期选择并获取焦点
        binding.mTextView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showDatePicker()
                v.requestFocus()
                true
            } else {
                false
            }
        }
        // Covers click paths that do not come through touch-up, such as performClick, because
        // touch-up is already consumed above.
        binding.mTextView.setOnClickListener {
            showDatePicker()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initView() {
        binding.tvHint.text = "${hintText}${if (mustFill) "*" else ""}"
        binding.mIfvArrow.isVisible = showArrow
        binding.mTextView.hint = hintText
    }


    private fun showDatePicker() {
        // Each opening starts on the current date, not on the date already shown in the field.
        val calendar = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            context,
            style.VFXDateDialogTheme,
            { view, year, monthOfYear, dayOfMonth ->
                onDateSet(view, year, monthOfYear, dayOfMonth)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Bounds apply only if setMaxDate or setMinDate was called before this opening. A later
        // call takes effect the next time the dialog opens.
        maxDate?.let {
            datePickerDialog.datePicker.maxDate = it.orDefault()
        }
        minDate?.let {
            datePickerDialog.datePicker.minDate = it.orDefault()
        }
        datePickerDialog.show()
    }

    /**
     * 时间选择器监听事件
     */
    private fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // monthOfYear is zero-based, so index 2 gives "03". Any index below 9 becomes months 1 to
        // 9 after adding one, and these get a leading zero.
        val month = if (monthOfYear < 9) {
            StringBuilder().apply {
                append("0")
                append((monthOfYear + 1))
            }.toString()
        } else {
            "${(monthOfYear + 1)}"
        } // 必须(monthOfYear+1)
        // Days under 10 are padded, so 5 becomes "05".
        val day = if (dayOfMonth < 10) {
            StringBuilder().apply {
                append("0")
                append(dayOfMonth)
            }.toString()
        } else {
            "$dayOfMonth"
        }
        // A pattern missing any of yyyy, MM or dd is replaced in the field itself with yyyy-MM-dd,
        // so later selections also use the fallback.
        datePattern = when (datePattern.indexOf("yyyy") != -1 &&
                datePattern.indexOf("MM") != -1 &&
                datePattern.indexOf("dd") != -1) {
            true -> datePattern
            false -> "yyyy-MM-dd"
        }
        // Every occurrence of each token is replaced, and the year is inserted unpadded. For
        // example, pattern dd/MM/yyyy with day 5 and month index 2 gives 05/03/ followed by the
        // year.
        setText(
            datePattern.replace("yyyy", "$year").replace("MM", month).replace("dd", day)
        )
    }

    fun setMinDate(minDate: Long) {
        this.minDate = minDate
    }

    fun setMaxDate(maxDate: Long) {
        this.maxDate = maxDate
    }

    /**
     * Also serves programmatic values. An empty string clears the field and reports false to
     * callback.
     */
    fun setText(text: String) {
        binding.mTextView.text = text
        callback?.onStateChanged(text.isNotEmpty())
    }

    fun setContentHint(hint: String) {
        binding.mTextView.hint = hint
    }

    fun text() = binding.mTextView.text.toString()

    /**
     * Passes as soon as any text is present, regardless of mustFill or the date bounds.
     */
    override fun getVerify(): Boolean {
        return binding.mTextView.text.toString().isNotEmpty()
    }
}
