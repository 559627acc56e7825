/*
 * A bottom-sheet dialog for picking a date range, either one of four quick ranges (1D, 7D, 30D,
 * 90D) or custom start and end dates chosen in an embedded year-month-day selector. Two maps of
 * button view to flag hold which quick-range button and which of the start/end fields is active.
 * Quick-range clicks recompute and display a range ending today. Selector picks are clamped, then
 * stored as yyyy-MM-dd strings. Confirm dismisses the dialog and hands start, end (with times
 * appended) and the type string to the callback. setContentView fills the maps and binds
 * listeners, then starts in the 7D state.
 */
package com.quavalor.vau.copytrading.widget

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.common.databinding.PopupHistoryTimeFilterBinding
import com.quavalor.vau.language.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.DateUtils
import unnamed.SingleButtonDialog
import kotlin.Function3
import unnamed.ViewUtils
import java.util.Calendar
import java.util.Date

class BottomCopyTimeDialog(context: Context, title: String) : BottomDialog<PopupHistoryTimeFilterBinding>(
    context, PopupHistoryTimeFilterBinding::inflate, title, null, null, 16,
) {

    /**
     * Quick-range button to selected flag. Keys are added only in initSelectionMaps, and
     * setSelectedItemDay leaves at most one entry true. While every entry is false, getFilterTime
     * falls back to the custom strings.
     */
    private val dayButtonStates = mutableMapOf<View, Boolean>()

    /**
     * Start/end field to active flag. It works like a radio group via setSelectedItemDate, and the
     * field's isSelected state decides which date a selector pick edits.
     */
    private val dateButtonStates = mutableMapOf<View, Boolean>()

    /**
     * Custom start as yyyy-MM-dd, seeded with today. getFilterTime appends 00:00:00 to it, and
     * onEndDatePicked clamps against it.
     */
    private var startDate: String = DateUtils.formatDate(Date(), "yyyy-MM-dd").toString()

    private var endDate: String = startDate

    /**
     * Receives start, end and selectedTimeType, in that order, on confirm.
     */
    private var clickCallback: Function3<String, String, String, Unit>? = null

    // One of "1D", "7D", "30D", "90D" or "customized".
    private var selectedTimeType: String = "7D"

    /**
     * Shifts now by offsetDays for the start and keeps today as the end. Offset -6 gives the date
     * six days back at 00:00:00 through today at 23:59:59, seven calendar days inclusive. Offset 0
     * gives today alone.
     */
    private fun buildRangeFromOffset(offsetDays: Int): Pair<String, String> {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, offsetDays)
        val start = cal.time
        val end = Date()
        return "${DateUtils.formatDate(start, "yyyy-MM-dd")} 00:00:00" to
            "${DateUtils.formatDate(end, "yyyy-MM-dd")} 23:59:59"
    }

    /**
     * The four quick-range handlers differ only in the type string. If the button is already
     * selected, setSelectedItemDay does nothing, so only the type is set again.
     */
    private fun onOneDayClick(view: View) {
        setSelectedItemDay(view)
        selectedTimeType = "1D"
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onOneWeekClick(view: View) {
        setSelectedItemDay(view)
        selectedTimeType = "7D"
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onThirtyDaysClick(view: View) {
        setSelectedItemDay(view)
        selectedTimeType = "30D"
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onNintyDaysClick(view: View) {
        setSelectedItemDay(view)
        selectedTimeType = "90D"
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Moves the selector to the stored start so the next pick edits from there. The quick-range
     * flags are not cleared here.
     */
    private fun onStartDateClick(view: View) {
        setSelectedItemDate(view)
        if (startDate.isNotBlank()) {
            mContentBinding.timeSelectionYmd.setCurrentDateStr(startDate)
        }
        selectedTimeType = "customized"
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onEndDateClick(view: View) {
        setSelectedItemDate(view)
        if (endDate.isNotBlank()) {
            mContentBinding.timeSelectionYmd.setCurrentDateStr(endDate)
        }
        selectedTimeType = "customized"
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Goes through the 7D handler. If 7D is already selected, the shown dates are not recomputed.
     */
    private fun onResetClick(view: View) {
        mContentBinding.tvOneWeek.callOnClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onConfirmClick(view: View) {
        dismiss()
        // The range is read from the flag maps and date strings, not from view state, so calling
        // dismiss first does not change it.
        val (startDate, endDate) = getFilterTime()
        clickCallback?.invoke(startDate, endDate, selectedTimeType)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun clearDaySelection() {
        dayButtonStates.forEach {
            dayButtonStates[it.key] = false
            ViewUtils.setSelectedIfChanged(it.key, false)
        }
    }

    /**
     * "customized" matches no branch, so nothing is clicked. A click runs the handler, which
     * overwrites the dates with the computed range.
     */
    private fun syncDaySelectionToView() {
        when (selectedTimeType) {
            "1D" -> mContentBinding.tvOneDay.callOnClick()
            "7D" -> mContentBinding.tvOneWeek.callOnClick()
            "30D" -> mContentBinding.tvThirtyDays.callOnClick()
            "90D" -> mContentBinding.tvNintyDays.callOnClick()
        }
    }

    /**
     * Keeps yyyy-MM-dd for state and dd/MM/yyyy for display. The selector moves only when the
     * start field is active.
     */
    private fun showDateRange(startDate: Date, endDate: Date) {
        this.startDate = DateUtils.formatDate(startDate, "yyyy-MM-dd").toString()
        this.endDate = DateUtils.formatDate(endDate, "yyyy-MM-dd").toString()
        mContentBinding.tvStartDate.text = DateUtils.formatDate(startDate, "dd/MM/yyyy").toString()
        mContentBinding.tvEndDate.text = DateUtils.formatDate(endDate, "dd/MM/yyyy").toString()
        if (dateButtonStates[mContentBinding.tvStartDate] == true) {
            mContentBinding.timeSelectionYmd.setCurrentDateStr(this.startDate)
        }
    }

    private fun applySelectionState() {
        dayButtonStates.forEach {
            if (it.key is TextView) {
                (it.key as TextView).isSelected = it.value
            }
        }
    }

    /**
     * The first flagged quick button wins. Its range is rebuilt from the current time at confirm,
     * not taken from the stored strings, which are used only when no quick button is flagged.
     */
    private fun getFilterTime(): Pair<String, String> {
        if (dayButtonStates[mContentBinding.tvOneDay] == true) {
            return buildRangeFromOffset(ONE_DAY)
        }
        if (dayButtonStates[mContentBinding.tvOneWeek] == true) {
            return buildRangeFromOffset(-SEVEN_DAYS)
        }
        if (dayButtonStates[mContentBinding.tvThirtyDays] == true) {
            return buildRangeFromOffset(-THIRTY_DAYS)
        }
        if (dayButtonStates[mContentBinding.tvNintyDays] == true) {
            return buildRangeFromOffset(-NINETY_DAYS)
        }
        return "$startDate 00:00:00" to "$endDate 23:59:59"
    }

    /**
     * Already active does nothing. Otherwise every flag is reset and this view is marked. Only
     * TextView keys get isSelected set.
     */
    private fun setSelectedItemDate(buttonView: View) {
        if (dateButtonStates[buttonView] != true) {
            dateButtonStates.forEach {
                dateButtonStates[it.key] = false
            }
            dateButtonStates[buttonView] = true
            dateButtonStates.forEach {
                if (it.key is TextView) {
                    (it.key as TextView).isSelected = it.value
                }
            }
        }
    }

    /**
     * The dates are recomputed only when the selection actually changes. A view that is not one of
     * the four buttons still gets flagged but shows no range.
     */
    private fun setSelectedItemDay(buttonView: View) {
        if (dayButtonStates[buttonView] != true) {
            clearDaySelection()
            dayButtonStates[buttonView] = true
            applySelectionState()
            when (buttonView) {
                mContentBinding.tvOneDay -> {
                    val cal = Calendar.getInstance()
                    cal.add(Calendar.DATE, ONE_DAY)
                    showDateRange(cal.time, Date())
                }

                mContentBinding.tvOneWeek -> {
                    val cal = Calendar.getInstance()
                    cal.add(Calendar.DATE, -SEVEN_DAYS)
                    showDateRange(cal.time, Date())
                }

                mContentBinding.tvThirtyDays -> {
                    val cal = Calendar.getInstance()
                    cal.add(Calendar.DATE, -THIRTY_DAYS)
                    showDateRange(cal.time, Date())
                }

                mContentBinding.tvNintyDays -> {
                    val cal = Calendar.getInstance()
                    cal.add(Calendar.DATE, -NINETY_DAYS)
                    showDateRange(cal.time, Date())
                }
            }
        }
    }

    /**
     * Zero-pads both parts, so month 3 becomes "03" and day 12 stays "12", matching the yyyy-MM-dd
     * parse below.
     */
    private fun onDatePicked(year: Int, month: Int, day: Int) {
        val dateMonth = if (month < 10) {
            "0$month"
        } else {
            "$month"
        }

        val dateDay = if (day < 10) {
            "0$day"
        } else {
            "$day"
        }

        var isNeedShowTimeSelection = false
        // With neither field active, the pick goes to start. performClick runs onStartDateClick,
        // which selects the start field, and the flag tells onStartDatePicked to move the selector
        // to the accepted date.
        if (!mContentBinding.tvStartDate.isSelected && !mContentBinding.tvEndDate.isSelected) {
            isNeedShowTimeSelection = true
            mContentBinding.tvStartDate.performClick()
        }

        // Any pick drops the quick range, so getFilterTime then returns the custom strings.
        clearDaySelection()
        selectedTimeType = "customized"
        if (mContentBinding.tvStartDate.isSelected) {
            onStartDatePicked(year, dateMonth, dateDay, isNeedShowTimeSelection)
        }

        if (mContentBinding.tvEndDate.isSelected) {
            onEndDatePicked(year, dateMonth, dateDay)
        }
    }

    /**
     * A date after now is clamped to today. A date before the stored start is clamped to that
     * start. Both clamps go through setEndDate, which also moves the selector, and an unparseable
     * date is ignored.
     */
    private fun onEndDatePicked(year: Int, dateMonth: String, dateDay: String) {
        val endDate = "$year-$dateMonth-$dateDay"
        val endDate2 = DateUtils.parseDate(
            endDate,
            "yyyy-MM-dd",
        ) ?: return

        val today = Date()
        if (endDate2.after(today)) {
            setEndDate(today)
            return
        }

        val startDate2 = DateUtils.parseDate(startDate, "yyyy-MM-dd")
        if (startDate2 != null && endDate2.before(startDate2)) {
            setEndDate(startDate2)
            return
        }

        this.endDate = endDate
        mContentBinding.tvEndDate.text = "$dateDay/$dateMonth/$year"
    }

    /**
     * A date earlier than one year before now is clamped to exactly that moment. A date after the
     * stored end is clamped to the end. Only an in-range date is stored as typed, and an
     * unparseable date is ignored.
     */
    private fun onStartDatePicked(
        year: Int,
        dateMonth: String,
        dateDay: String,
        isNeedShowTimeSelection: Boolean,
    ) {
        val startDate = "$year-$dateMonth-$dateDay"
        val startDate2 = DateUtils.parseDate(
            startDate,
            "yyyy-MM-dd",
        ) ?: return

        val limit = Calendar.getInstance()
        limit.add(Calendar.YEAR, -1)
        if (startDate2.before(limit.time)) {
            setStartDate(limit.time)
            return
        }

        val endDate2 = DateUtils.parseDate(this.endDate, "yyyy-MM-dd")
        if (endDate2 != null && startDate2.after(endDate2)) {
            setStartDate(endDate2)
            return
        }

        this.startDate = startDate
        mContentBinding.tvStartDate.text = "$dateDay/$dateMonth/$year"
        if (isNeedShowTimeSelection) {
            mContentBinding.timeSelectionYmd.setCurrentDateStr(this.startDate)
        }
    }

    /**
     * Must run before bindClickListeners: the maps start empty, and setSelectedItemDate and
     * getFilterTime only see keys added here.
     */
    private fun initSelectionMaps() {
        dayButtonStates[mContentBinding.tvOneDay] = false
        dayButtonStates[mContentBinding.tvOneWeek] = false
        dayButtonStates[mContentBinding.tvThirtyDays] = false
        dayButtonStates[mContentBinding.tvNintyDays] = false

        dateButtonStates[mContentBinding.tvStartDate] = false
        dateButtonStates[mContentBinding.tvEndDate] = false
    }

    private fun bindClickListeners() {
        mContentBinding.tvOneDay.setOnClickListener {
            onOneDayClick(it)
        }
        mContentBinding.tvOneWeek.setOnClickListener {
            onOneWeekClick(it)
        }
        mContentBinding.tvThirtyDays.setOnClickListener {
            onThirtyDaysClick(it)
        }
        mContentBinding.tvNintyDays.setOnClickListener {
            onNintyDaysClick(it)
        }

        // The start field is made active before any click, so selector picks edit the start by
        // default.
        setSelectedItemDate(mContentBinding.tvStartDate)
        mContentBinding.tvStartDate.setOnClickListener {
            onStartDateClick(it)
        }
        mContentBinding.tvEndDate.setOnClickListener {
            onEndDateClick(it)
        }

        mContentBinding.timeSelectionYmd.setOnDateSelectedListener { year, month, day ->
            onDatePicked(year, month, day)
        }

        mContentBinding.btnReset.setOnClickListener {
            onResetClick(it)
        }
        mContentBinding.btnConfirm.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun setEndDate(date: Date) {
        endDate = DateUtils.formatDate(date, "yyyy-MM-dd").toString()
        mContentBinding.tvEndDate.text = DateUtils.formatDate(date, "dd/MM/yyyy").toString()
        mContentBinding.timeSelectionYmd.setCurrentDateStr(endDate)
    }

    private fun setStartDate(date: Date) {
        startDate = DateUtils.formatDate(date, "yyyy-MM-dd").toString()
        mContentBinding.tvStartDate.text = DateUtils.formatDate(date, "dd/MM/yyyy").toString()
        mContentBinding.timeSelectionYmd.setCurrentDateStr(startDate)
    }

    fun setClickCallback(clickCallback: Function3<String, String, String, Unit>) {
        this.clickCallback = clickCallback
    }

    /**
     * Order matters: keys first, then listeners, and the 7D click last, because it needs both to
     * update the flags and display the range.
     */
    override fun setContentView() {
        initSelectionMaps()
        bindClickListeners()
        mContentBinding.tvOneWeek.callOnClick()
    }

    /**
     * Clicks the quick-range button matching [selectedTimeType], if any, and then
     * shows the given dates. Dates that cannot be parsed fall back to today.
     */
    fun setSelectedTime(
        startDateStr: String?,
        endDateStr: String?,
        selectedTimeType: String = "7D",
    ) {
        // Null or unparseable strings become today. Any type outside the four quick ranges is
        // stored as "customized".
        val startDate = DateUtils.parseDate(startDateStr, "yyyy-MM-dd") ?: Date()
        val endDate = DateUtils.parseDate(endDateStr, "yyyy-MM-dd") ?: Date()
        this.selectedTimeType = when (selectedTimeType) {
            "1D", "7D", "30D", "90D" -> selectedTimeType
            else -> "customized"
        }
        // A quick-range click here can overwrite the dates, so showDateRange runs after it to show
        // the dates passed in.
        syncDaySelectionToView()
        showDateRange(startDate, endDate)
    }

    /**
     * Builds the dialog with the localized "select date" title.
     */
    class Factory(activity: Activity) : SingleButtonDialog(activity) {

        override fun e(context: Context): BottomDialog<*> {
            return BottomCopyTimeDialog(context, context.getString(R.string.select_date))
        }

        /**
         * Narrows the base result with a cast, which throws if the base returns another dialog
         * type.
         */
        override fun c() = super.c() as BottomCopyTimeDialog
    }

    /**
     * Day offsets for Calendar.add, with the minus sign added at each call site. Today is counted
     * too, so 6 back plus today covers seven days.
     */
    companion object {
        const val ONE_DAY = 0
        const val SEVEN_DAYS = 6
        const val THIRTY_DAYS = 29
        const val NINETY_DAYS = 89
    }
}
