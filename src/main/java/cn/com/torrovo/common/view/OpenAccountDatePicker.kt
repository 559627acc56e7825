/*
 * Read-only form field for a date: tapping it opens a date dialog, and the chosen day is written
 * back as zero-padded year-month-day text. Inflation attributes mark the field required and supply
 * its hint. Every setText call reports to the VerifyCallback whether the text is non-empty.
 */
package cn.com.torrovo.common.view

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.DateRangeHelper
import unnamed.OpenAccountDatePickerBinding
import unnamed.VerifyCallback
import java.util.Calendar

class OpenAccountDatePicker(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), OpenAccountInputView {

    private val binding: OpenAccountDatePickerBinding =
        OpenAccountDatePickerBinding.inflate(LayoutInflater.from(context), this, true)

    private var mustFill = false

    private var hintText = ""

    override var callback: VerifyCallback?  = null

    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.OpenAccount_Option_Text)
        mustFill = typedArray.getBoolean(R.styleable.OpenAccount_Option_Text_must_fill, false)
        hintText = typedArray.getString(R.styleable.OpenAccount_Option_Text_hint_text).orEmpty()
        // Must run before setupInputField: updateLabel clears clickability, and setting the click
        // listener turns it back on, so the reverse order would stop taps from opening the dialog.
        updateLabel()
        setupInputField()
        typedArray.recycle()
    }

    private fun setupInputField() {
        binding.etDate.keyListener = null

        binding.etDate.setOnClickListener {
            showDatePicker()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun updateLabel() {
        // A required field gets an asterisk only in the title, so hint Birthday gives title
        // Birthday*; the input hint stays plain.
        val asterisk = if (mustFill) "*" else ""
        binding.tvTitle.text = "$hintText$asterisk"
        binding.etDate.hint = hintText
        // Without focus no keyboard appears, and with keyListener cleared the text only changes
        // through setText.
        binding.etDate.isFocusable = false
        binding.etDate.isClickable = false
        binding.etDate.isFocusableInTouchMode = false
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        // Opens at today's date. month is 0-based, so index 8 becomes 09 and index 9 becomes 10;
        // days below 10 also get a leading zero.
        val datePickerDialog = DatePickerDialog(
            context,
            R.style.VFXDateDialogTheme,
            { _, year, month, day ->
                // 月份从 0 开始，所以需要 +1
                val selectedDate = "$year-${if (month < 9) "0" else ""}${month + 1}-${if (day < 10) "0" else ""}$day"
                setText(selectedDate)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog.datePicker.maxDate = DateRangeHelper.getMaxDate(18)
        datePickerDialog.show()
    }

    /**
     * Any text at all counts as valid; mustFill is not consulted.
     */
    override fun getVerify(): Boolean {
        return binding.etDate.text.toString().length > 0
    }

    fun getInputText(): String {
        return binding.etDate.text.toString()
    }

    /**
     * Fires the callback on every call, from code as well as from the dialog; nothing is notified
     * when none is set.
     */
    fun setText(text: String) {
        binding.etDate.setText(text)
        callback?.onVerifyChanged(text.isNotEmpty())
    }
}
