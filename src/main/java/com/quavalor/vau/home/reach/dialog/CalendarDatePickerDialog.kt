/*
 * A bottom-sheet dialog that lets the user pick a day between three months before and three months
 * after today, and returns it as a "yyyy-MM-dd" string. The current choice lives only in
 * filterTime as text. The picker's change listener, the reset button and showDialog all rewrite
 * filterTime, and the confirm button hands it to the callback and then dismisses.
 * showDialog(queryDate) sets both filterTime and the picker before showing, so the dialog opens on
 * the caller's date. The nested Factory builds the dialog through SingleButtonDialog with the
 * localized filters title.
 */
package com.quavalor.vau.home.reach.dialog

import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.home.databinding.ReachPopupCalendarDatePickerBinding
import com.quavalor.vau.language.R
import com.torrovo.ui.component.AuDatePicker
import java.util.Calendar
import java.util.Date
import unnamed.DateSelectedCallback
import unnamed.DateUtils
import unnamed.DialogContract
import unnamed.SingleButtonDialog

class CalendarDatePickerDialog(
    context: Context,
    title: String,
    val callback: DateSelectedCallback
) : BottomDialog<ReachPopupCalendarDatePickerBinding>(
    context,
    { layoutInflater, viewGroup, b ->
        ReachPopupCalendarDatePickerBinding.inflate(layoutInflater, viewGroup, b)
    },
    title
) {

    // Holds the selected day as "yyyy-MM-dd" text and starts as today. Confirm reports this
    // string, not the picker's raw millis.
    private var filterTime: String = DateUtils.formatDate(Date(), "yyyy-MM-dd").toString()
        get() {
            return field
        }

    /** Indexed `[0.11]` months list; built once from localized strings. */
    private val monthNames: List<String> by lazy {
        listOf(
            context.getString(R.string.january),
            context.getString(R.string.february),
            context.getString(R.string.march),
            context.getString(R.string.april),
            context.getString(R.string.may),
            context.getString(R.string.june),
            context.getString(R.string.july),
            context.getString(R.string.august),
            context.getString(R.string.september),
            context.getString(R.string.october),
            context.getString(R.string.november),
            context.getString(R.string.december)
        )
    }

    override fun setContentView() {
        val beginCalendar = Calendar.getInstance()
        val selectDateDate = DateUtils.parseDate(filterTime, "yyyy-MM-dd")
        // If filterTime does not parse, the picker starts at 0L, the epoch, rather than failing.
        val selectDateTime = selectDateDate?.time ?: 0L

        // Set min date (three months before now)
        beginCalendar.add(Calendar.MONTH, -3)
        val beginDate = beginCalendar.timeInMillis

        // Set max date (three months after now)
        beginCalendar.add(Calendar.MONTH, 6)
        // The same Calendar is moved twice, by -3 and then by +6 months, so the end is relative to
        // the shifted start. Calendar clamps the day to the month's length, so from 31 May the
        // start is 28 Feb (in a non-leap year) and the end is 28 Aug. Both keep the current time
        // of day.
        val endDate = beginCalendar.timeInMillis

        // Initialize date picker
        mContentBinding.auDatePicker.init(
            beginDate,
            endDate,
            { selectedDate ->
                // Callback when date changes with selected date
                filterTime = DateUtils.formatDate(Date(selectedDate), "yyyy-MM-dd").toString()
            },
            monthNames,
            selectDateTime
        )
        mContentBinding.auDatePicker.setShowOnlyDateRange(true)
        mContentBinding.auDatePicker.setDateOrder(AuDatePicker.DateOrder.DMY)

        // Reset button click listener
        mContentBinding.btnReset.setOnClickListener {
            // Reset date to current date
            filterTime = DateUtils.formatDate(Date(), "yyyy-MM-dd").toString()
            // The date round-trips through the day string, so the picker gets the same day-only
            // value that filterTime now holds. If parsing fails, it falls back to 0L.
            val default = DateUtils.parseDate(filterTime, "yyyy-MM-dd")
            val defaultTime = default?.time ?: 0L
            mContentBinding.auDatePicker.setDate(defaultTime)
        }

        // Confirm button click listener
        mContentBinding.btnConfirm.setOnClickListener {
            // Any change made through the picker's listener or the reset button has already been
            // written into filterTime by this point.
            callback.onDateSelected(filterTime)
            dismissDialog()
        }
    }

    public fun showDialog(queryDate: String) {
        // queryDate is stored unchecked. If it fails to parse, the picker moves to 0L, but a
        // confirm without further changes still returns this raw string.
        filterTime = queryDate

        val selectDateDate = DateUtils.parseDate(queryDate, "yyyy-MM-dd")
        val selectDateTime = selectDateDate?.time ?: 0L
        mContentBinding.auDatePicker.setDate(selectDateTime)
        super.showDialog()
    }

    class Factory(activity: Activity, private val callback: DateSelectedCallback) :
        SingleButtonDialog(activity) {

        override fun build(): CalendarDatePickerDialog {
            // The cast holds only as long as createDialog below returns a
            // CalendarDatePickerDialog.
            return super.build() as CalendarDatePickerDialog
        }

        override fun createDialog(context: Context): DialogContract {
            return CalendarDatePickerDialog(context, context.getString(R.string.filters), callback)
        }
    }

    companion object
}
