/*
 * Shows a three-wheel year, month and day picker that opens on today's date and keeps the chosen
 * values in year, month and day. A styled boolean attribute decides whether the year wheel sits on
 * the left and the day wheel on the right, or the reverse, with month always in the centre.
 * Choosing a year or month rebuilds the day list for that month and clamps the day before the
 * listener hears the new date. setCurrentDateStr moves the wheels from a yyyy-MM-dd string without
 * calling the listener.
 */
package com.quavalor.vau.base.ui.widget.timeSelection

import android.content.Context
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.common.R.styleable
import com.quavalor.vau.common.databinding.LayoutTimeSelectionYmdBinding
import com.quavalor.vau.language.R
import java.util.Calendar
import java.util.Date
import unnamed.DateUtils
import unnamed.Logger
import kotlin.Function3

class TimeSelectionYmd @JvmOverloads constructor(
    context: Context, private val attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutTimeSelectionYmdBinding
    private lateinit var yearPicker: PickerViewNew
    private lateinit var monthPicker: PickerViewNew
    private lateinit var dayPicker: PickerViewNew
    private var dateListener: OnDateSelectedListener? = null

    /**
     * Month is 1-based; all three hold -1 only until initView sets them to today's date.
     */
    private var year: Int = -1
    private var month: Int = -1
    private var day: Int = -1
    private var years: List<String> = emptyList()
    private var months: MutableList<String> = mutableListOf()
    private var days: MutableList<String> = mutableListOf()
    private val calendar = Calendar.getInstance()
    /**
     * Keys 1 to 12 give the localized month names; the month wheel shows these names, and
     * onMonthSelected turns a name back into its number by its position in this map's values.
     */
    private val monthNames = ArrayMap<Int, String>(12).apply{
        // 多语言月份名称
        put(1, context.getString(R.string.january))
        put(2, context.getString(R.string.february))
        put(3, context.getString(R.string.march))
        put(4, context.getString(R.string.april))
        put(5, context.getString(R.string.may))
        put(6, context.getString(R.string.june))
        put(7, context.getString(R.string.july))
        put(8, context.getString(R.string.august))
        put(9, context.getString(R.string.september))
        put(10, context.getString(R.string.october))
        put(11, context.getString(R.string.november))
        put(12, context.getString(R.string.december))
    }

    init {
        initView()
    }

    private fun initView(){
        binding = LayoutTimeSelectionYmdBinding.inflate(LayoutInflater.from(context), this, true)
        val date = Date()
        val currYear = String.format("%tY", date).toInt()
        val currMonth = String.format("%tm", date).toInt()
        val currDay = String.format("%td", date).toInt()
        year = currYear
        month = currMonth
        day = currDay
        with(binding){
            pvLeft.setIsLoop(false)
            pvCenter.setIsLoop(false)
            pvRight.setIsLoop(false)
        }


        // When the attribute is absent, the default false puts the day wheel on the left and the
        // year wheel on the right.
        val typeArray = context.obtainStyledAttributes(attrs, styleable.TimeSelectionYmd, 0, 0)
        val timeFormatIsISO = typeArray.getBoolean(styleable.TimeSelectionYmd_time_format_is_ISO, false)
        if (timeFormatIsISO) {
            yearPicker = binding.pvLeft
            monthPicker = binding.pvCenter
            dayPicker = binding.pvRight
        } else {
            yearPicker = binding.pvRight
            monthPicker = binding.pvCenter
            dayPicker = binding.pvLeft
        }
        typeArray.recycle()


        // Each wheel gets its data before setSelected is called on it; updateDays also selects the
        // current day on the day wheel.
        populateYears(currYear)
        populateMonths(currMonth)
        updateDays(currYear, currMonth)

        yearPicker.setSelected(currYear.toString())
        monthPicker.setSelected(monthNames[currMonth])
        dayPicker.setSelected(formatDay(currDay))
        with(yearPicker) {
            setOnSelectListener { text, _ ->
                this@TimeSelectionYmd.onYearSelected(text)
            }
        }
        with(monthPicker){
            setOnSelectListener { text, _ ->
                this@TimeSelectionYmd.onMonthSelected(text)
            }
        }
        with(dayPicker){
            setOnSelectListener { text, _ ->
                this@TimeSelectionYmd.onDaySelected(text)
            }
        }
    }

    /**
     * Days are recomputed before the listener runs, so moving from a leap year to a non-leap year
     * while day 29 of month 2 is held reports day 28.
     */
    private fun onYearSelected(text: String) {
        year = text.toInt()
        updateDays(year, month)
        dateListener?.onDateSelected(year, month, day)
    }

    private fun onMonthSelected(text: String) {
        // Position plus one gives the month number, so the first name yields 1; text not found in
        // months gives indexOf -1 and month 0.
        month = months.indexOf(text) + 1
        updateDays(year, month)
        dateListener?.onDateSelected(year, month, day)
    }

    private fun onDaySelected(text: String) {
        day = text.toInt()
        dateListener?.onDateSelected(year, month, day)
    }

    private fun populateYears(startYear: Int) {
        // The year wheel lists 2000 through 2060, 61 entries.
        val maxYear = 2060
        val minYear = 2000
        years = (minYear..maxYear).map { it.toString() }
        yearPicker.setData(years)
    }

    private fun populateMonths(startMonth: Int) {
        months = monthNames.values.toMutableList()
        monthPicker.setData(months)
    }

    private fun updateDays(year: Int, month: Int) {
        val calInstance = Calendar.getInstance()
        calInstance.set(Calendar.YEAR, year)
        // Calendar months count from 0, so month 2 is set as 1.
        calInstance.set(Calendar.MONTH, month - 1)

        val daysInMonth = calInstance.getActualMaximum(Calendar.DAY_OF_MONTH)
        // The list is rebuilt only when its length changes, e.g. going from a 30-day to a 31-day
        // month adds "31"; months of equal length keep the current strings.
        if (daysInMonth != days.size) {
            days.clear()
            days.addAll((1..daysInMonth).map { it.toString() })
            dayPicker.setData(days.toList())
        }

        // A held day of 31 becomes 30 when moving to a 30-day month, so the selected text stays
        // within the day list.
        if (day > daysInMonth) {
            day = daysInMonth
        }

        dayPicker.setSelected(formatDay(day))
    }

    /**
     * Plain number with no zero padding, matching the strings stored in days.
     */
    private fun formatDay(day: Int): String {
        return "$day"
    }

    fun setCurrentDateStr(dateStr: String) {
        // matches needs the whole string in a 4-2-2 digit shape; it checks digits only, not
        // whether the month or day values exist.
        val isValidFormat = dateStr.matches(Regex("\\d{4}-\\d{2}-\\d{2}"))
        if (!isValidFormat) {
            Logger.i("TimeSelectionYmd", "content: $dateStr ------ 日期格式不正确，请使用 yyyy-MM-dd 格式")
            throw IllegalArgumentException("日期格式不正确，请使用 yyyy-MM-dd 格式")
        }

        val date = DateUtils.parseDate(dateStr, "yyyy-MM-dd")
        // Year, month and day are read back with the same %t format codes initView uses.
        val currYear = String.format("%tY", date).toInt()
        val currMonth = String.format("%tm", date).toInt()
        val currDay = String.format("%td", date).toInt()
        year = currYear
        month = currMonth
        day = currDay

        // updateDays also clamps and selects the day, so only the year and month wheels are
        // selected here.
        updateDays(currYear, currMonth)

        yearPicker.setSelected(year.toString())
        monthPicker.setSelected(monthNames[month])
    }

    /**
     * Replaces any earlier listener; the function receives year, 1-based month and day.
     */
    fun setOnDateSelectedListener(listener: Function3<Int,Int,Int,Unit>) {
        dateListener = DateListenerAdapter(listener)
    }

    interface OnDateSelectedListener {
        fun onDateSelected(year: Int, month: Int, day: Int)
    }

    /**
     * Wraps a Kotlin function so the widget keeps a single OnDateSelectedListener field.
     */
    private class DateListenerAdapter(
        private val listener: Function3<Int,Int,Int,Unit>
    ) : OnDateSelectedListener {
        override fun onDateSelected(year: Int, month: Int, day: Int) {
            listener.invoke(year,month,day)
        }
    }

    /**
     * Returns the Calendar made at construction; the picker handlers shown here never change it.
     */
    fun getCalendar() = calendar
}
