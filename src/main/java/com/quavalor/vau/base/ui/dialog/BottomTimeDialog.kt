/*
 * Lets the user pick a time range, either a preset number of days ending today or a custom start
 * and end date, and passes it to the view model on confirm. State lives in the two date strings,
 * the preset and date button lists with their selected flags, and selectedTimeType. Preset clicks,
 * date picks and setSelectedTime all go through applyDates, which keeps the strings and the labels
 * in step. setContentView must run first: it fills the lists that the index-based helpers read and
 * registers the listeners that callOnClick triggers. On confirm, getFilterTime turns the state
 * into a pair of timestamp strings covering whole days.
 */
package com.quavalor.vau.base.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.quavalor.vau.common.databinding.PopupHistoryTimeFilterBinding
import com.quavalor.vau.language.R
import java.util.Calendar
import java.util.Date
import unnamed.DateUtils
import unnamed.DialogContract
import unnamed.SingleButtonDialog
import unnamed.TimeFilterViewModel
import unnamed.ViewUtils

/**
 * Bottom sheet dialog for a time interval filter.
 *
 * Displays preset ranges (1D / 7D / 30D / 90D) plus a custom start/end
 * date picker. When [customLookbackDays] is set, the selectable range
 * is restricted to `[today - customLookbackDays, today]`; otherwise it
 * defaults to the last year.
 */
class BottomTimeDialog(
    context: Context,
    title: String,
    val viewModel: TimeFilterViewModel,
    private val customLookbackDays: Int? = null,
) : BottomDialog<PopupHistoryTimeFilterBinding>(
    context,
    PopupHistoryTimeFilterBinding::inflate,
    title,
    titleTextSize = 16
) {

    /**
     * Dates are held as yyyy-MM-dd and start at today. Once setContentView runs
     * syncSelectedDayButton, the 7D preset replaces both.
     */
    private var startDateStr = DateUtils.formatDate(Date(), "yyyy-MM-dd").toString()
    private var endDateStr = startDateStr
    /**
     * Each pair is a view and its selected flag. Position matters: 0 to 3 are 1D, 7D, 30D and 90D
     * in the order setContentView adds them, and getFilterTime reads them by index.
     */
    private var dayButtons = mutableListOf<Pair<View, Boolean>>()
    /**
     * Index 0 is the start-date tab and 1 is the end-date tab.
     */
    private var dateButtons = mutableListOf<Pair<View, Boolean>>()
    /**
     * Holds one of "1D", "7D", "30D", "90D" or "customized" and is sent with the range on confirm.
     */
    private var selectedTimeType = "7D"

    /**
     * The first selected preset wins; with none selected, the custom strings are clamped. Times
     * are appended so the range spans whole days: 7D gives today minus 6 days at 00:00:00 through
     * today at 23:59:59.
     */
    private fun getFilterTime(): Pair<String, String> {
        return when {
            dayButtons[0].second -> buildRangeForDays(ONE_DAY)
            dayButtons[1].second -> buildRangeForDays(-SEVEN_DAYS)
            dayButtons[2].second -> buildRangeForDays(-THIRTY_DAYS)
            dayButtons[3].second -> buildRangeForDays(-NINETY_DAYS)
            else -> {
                val (start, end) = clampDateRange(startDateStr, endDateStr)
                return Pair("$start 00:00:00", "$end 23:59:59")
            }
        }
    }

    /**
     * Acts as a two-way radio group, so selecting one tab unselects the other. A view that is not
     * one of the two tabs gives index -1 and throws.
     */
    private fun setSelectedItemDate(view: View) {
        val idx = dateButtons.indexOfFirst { it.first == view }
        // Tapping the tab that is already selected changes nothing.
        if (dateButtons[idx].second) return
        for (i in 0..1) {
            dateButtons[i] = Pair(dateButtons[i].first, false)
        }
        dateButtons[dateButtons.indexOfFirst { it.first == view }] = Pair(view, true)
        for (i in 0..1) {
            (dateButtons[i].first as TextView).isSelected = dateButtons[i].second
        }
    }

    /**
     * Selecting a preset also rewrites both dates to its range ending now, and the calling
     * listener sets selectedTimeType afterwards. An already selected preset returns early, so its
     * dates are not recomputed.
     */
    private fun setSelectedItemDay(view: View) {
        val idx = dayButtons.indexOfFirst { it.first == view }
        if (dayButtons[idx].second) return
        clearDaySelection()
        dayButtons[dayButtons.indexOfFirst { it.first == view }] = Pair(view, true)
        refreshDayButtonSelection()

        when (view) {
            mContentBinding.tvOneDay -> {
                // ONE_DAY is 0, so the start is today and the range covers only today.
                val s = Calendar.getInstance().apply { add(Calendar.DATE, ONE_DAY) }.time
                applyDates(s, Date())
            }

            mContentBinding.tvOneWeek -> {
                val s = Calendar.getInstance().apply { add(Calendar.DATE, -SEVEN_DAYS) }.time
                applyDates(s, Date())
            }

            mContentBinding.tvThirtyDays -> {
                val s = Calendar.getInstance().apply { add(Calendar.DATE, -THIRTY_DAYS) }.time
                applyDates(s, Date())
            }

            mContentBinding.tvNintyDays -> {
                val s = Calendar.getInstance().apply { add(Calendar.DATE, -NINETY_DAYS) }.time
                applyDates(s, Date())
            }

            else -> Unit
        }
    }

    /**
     * Month and day are zero-padded, so 2 and 5 become 02 and 05. Any pick drops the preset and
     * makes the range custom. A start is kept within earliest allowed and end, and an end within
     * start and today. If a bound is hit, that bound is stored, shown and pushed back into the
     * picker, and the method returns.
     */
    private fun onDatePicked(y: Int, m: Int, d: Int) {
        val mm = if (m < 10) "0$m" else m.toString()
        val dd = if (d < 10) "0$d" else d.toString()
        // wasDeselected: 开始和结束日期均未选中时为 true，此时通过 tvStartDate.performClick() 自动选中开始日期
        val wasDeselected = !mContentBinding.tvStartDate.isSelected && !mContentBinding.tvEndDate.isSelected
        if (wasDeselected) {
            // The click runs the start tab's listener, which selects it and moves the picker to
            // the current start.
            mContentBinding.tvStartDate.performClick()
        }
        clearDaySelection()
        selectedTimeType = "customized"
        if (mContentBinding.tvStartDate.isSelected) {
            val dateStr = "$y-$mm-$dd"
            val newDate = DateUtils.parseDate(dateStr, "yyyy-MM-dd")
            val earliestAllowedDate = getEarliestAllowedDate()
            // Without a lookback, the earliest date keeps the current time of day. A pick exactly
            // one year back parses to midnight, counts as earlier, and is replaced by that same
            // calendar date.
            if (newDate != null && newDate.before(earliestAllowedDate)) {
                startDateStr = DateUtils.formatDate(earliestAllowedDate, "yyyy-MM-dd").toString()
                mContentBinding.tvStartDate.text = DateUtils.formatDate(earliestAllowedDate, "dd/MM/yyyy").toString()
                mContentBinding.timeSelectionYmd.setCurrentDateStr(startDateStr)
                return
            }
            val endDate = DateUtils.parseDate(endDateStr, "yyyy-MM-dd")
            if (newDate != null && newDate.after(endDate)) {
                startDateStr = DateUtils.formatDate(endDate, "yyyy-MM-dd").toString()
                mContentBinding.tvStartDate.text = DateUtils.formatDate(endDate, "dd/MM/yyyy").toString()
                mContentBinding.timeSelectionYmd.setCurrentDateStr(startDateStr)
                return
            }
            startDateStr = dateStr
            // The label uses dd/MM/yyyy while the stored string stays yyyy-MM-dd.
            mContentBinding.tvStartDate.text = "$dd/$mm/$y"
            // The automatic tab selection moved the picker to the old start, so only then is it
            // moved to the new one.
            if (wasDeselected) {
                mContentBinding.timeSelectionYmd.setCurrentDateStr(startDateStr)
            }
        }
        if (mContentBinding.tvEndDate.isSelected) {
            val dateStr = "$y-$mm-$dd"
            val newDate = DateUtils.parseDate(dateStr, "yyyy-MM-dd")
            val todayDate = Date()
            // Today parses to midnight, which is not after now, so only future dates are cut back.
            if (newDate != null && newDate.after(todayDate)) {
                endDateStr = DateUtils.formatDate(todayDate, "yyyy-MM-dd").toString()
                mContentBinding.tvEndDate.text = DateUtils.formatDate(todayDate, "dd/MM/yyyy").toString()
                mContentBinding.timeSelectionYmd.setCurrentDateStr(DateUtils.formatDate(todayDate, "yyyy-MM-dd").toString())
                return
            }
            val startDate = DateUtils.parseDate(startDateStr, "yyyy-MM-dd")
            if (newDate != null && newDate.before(startDate)) {
                endDateStr = startDateStr
                mContentBinding.tvEndDate.text = DateUtils.formatDate(startDate, "dd/MM/yyyy").toString()
                mContentBinding.timeSelectionYmd.setCurrentDateStr(endDateStr)
                return
            }
            endDateStr = dateStr
            mContentBinding.tvEndDate.text = "$dd/$mm/$y"
        }
    }


    override fun setContentView() {
        dayButtons.add(Pair(mContentBinding.tvOneDay, false))
        dayButtons.add(Pair(mContentBinding.tvOneWeek, false))
        dayButtons.add(Pair(mContentBinding.tvThirtyDays, false))
        dayButtons.add(Pair(mContentBinding.tvNintyDays, false))

        dateButtons.add(Pair(mContentBinding.tvStartDate, false))
        dateButtons.add(Pair(mContentBinding.tvEndDate, false))

        mContentBinding.tvOneDay.setOnClickListener {
            setSelectedItemDay(it)
            selectedTimeType = "1D"
        }
        mContentBinding.tvOneWeek.setOnClickListener {
            setSelectedItemDay(it)
            selectedTimeType = "7D"

        }
        mContentBinding.tvThirtyDays.setOnClickListener {
            setSelectedItemDay(it)
            selectedTimeType = "30D"

        }
        mContentBinding.tvNintyDays.setOnClickListener {
            setSelectedItemDay(it)
            selectedTimeType = "90D"
        }
        // The start tab is selected before any listener exists, so by default the picker edits the
        // start date.
        setSelectedItemDate(mContentBinding.tvStartDate)
        mContentBinding.tvStartDate.setOnClickListener {
            setSelectedItemDate(it)
            if (startDateStr.isNotBlank()) {
                mContentBinding.timeSelectionYmd.setCurrentDateStr(startDateStr)
            }
            selectedTimeType = "customized"
        }
        mContentBinding.tvEndDate.setOnClickListener {
            setSelectedItemDate(it)
            if (endDateStr.isNotBlank()) {
                mContentBinding.timeSelectionYmd.setCurrentDateStr(endDateStr)
            }
            selectedTimeType = "customized"
        }
        mContentBinding.timeSelectionYmd.setOnDateSelectedListener { year, month, day ->
            onDatePicked(year, month, day)
        }
        mContentBinding.btnReset.setOnClickListener {
            // selectedTimeType 由 tvOneWeek 的点击监听设置，此处无需重复
            mContentBinding.tvOneWeek.callOnClick()
        }
        // The range is computed at confirm time, so presets are measured from that moment.
        mContentBinding.btnConfirm.setOnClickListener {
            viewModel.updateTimeFilter(getFilterTime(), selectedTimeType)
        }

        // This must follow listener registration, because callOnClick runs the preset's listener;
        // with the default "7D" it fills both dates with the last seven days.
        syncSelectedDayButton()
    }

    /**
     * Null or unparseable dates fall back to now, and any type other than the four presets becomes
     * "customized". For a preset, its button is clicked, but applyDates then still overwrites the
     * dates with the ones passed in. Only custom ranges are clamped, and only when a lookback is
     * set.
     */
    fun setSelectedTime(
        startDateStr: String?,
        endDateStr: String?,
        selectedTimeType: String = "7D"
    ) {
        var startDate = DateUtils.parseDate(startDateStr, "yyyy-MM-dd") ?: Date()
        var endDate = DateUtils.parseDate(endDateStr, "yyyy-MM-dd") ?: Date()
        this.selectedTimeType = when (selectedTimeType) {
            "1D", "7D", "30D", "90D" -> selectedTimeType
            else -> "customized"
        }
        syncSelectedDayButton()
        if (customLookbackDays != null && this.selectedTimeType == "customized") {
            val (normalizedStartDate, normalizedEndDate) = clampDateRange(
                DateUtils.formatDate(startDate, "yyyy-MM-dd").orEmpty(),
                DateUtils.formatDate(endDate, "yyyy-MM-dd").orEmpty()
            )
            startDate = DateUtils.parseDate(normalizedStartDate, "yyyy-MM-dd") ?: startDate
            endDate = DateUtils.parseDate(normalizedEndDate, "yyyy-MM-dd") ?: endDate
        }
        applyDates(startDate, endDate)
    }

    /**
     * A missing or unparseable start becomes the earliest allowed date and end becomes today. Then
     * start is raised to the earliest, end is lowered to today, and an end before start is raised
     * to start. With a lookback of 30, a start 40 days ago and an end tomorrow give today minus 30
     * through today.
     */
    fun clampDateRange(startDate: String?, endDate: String?): Pair<String, String> {
        val earliestAllowedDate = getEarliestAllowedDate()
        val todayDate = Date()
        var start = DateUtils.parseDate(startDate, "yyyy-MM-dd") ?: earliestAllowedDate
        var end = DateUtils.parseDate(endDate, "yyyy-MM-dd") ?: todayDate
        start = if (start.before(earliestAllowedDate)) earliestAllowedDate else start
        end = if (end.after(todayDate)) todayDate else end
        if (end.before(start)) end = start
        return Pair(
            DateUtils.formatDate(start, "yyyy-MM-dd").orEmpty(),
            DateUtils.formatDate(end, "yyyy-MM-dd").orEmpty()
        )
    }

    /**
     * With a lookback, the bound is midnight that many days ago, so 0 gives midnight today.
     * Without one, it is exactly one year before now, time of day included.
     */
    fun getEarliestAllowedDate(): Date {
        return customLookbackDays?.let { days ->
            Calendar.getInstance().apply {
                add(Calendar.DATE, -days)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.time
        } ?: Calendar.getInstance().apply {
            add(Calendar.YEAR, -1)
        }.time
    }

    /**
     * days is added to now, so it is 0 or negative for past ranges. Only the date part is kept,
     * with 00:00:00 and 23:59:59 appended.
     */
    fun buildRangeForDays(days: Int): Pair<String, String> {
        val start = Calendar.getInstance().apply { add(Calendar.DATE, days) }.time
        val startStr = DateUtils.formatDate(start, "yyyy-MM-dd")
        val endStr = DateUtils.formatDate(Date(), "yyyy-MM-dd")
        return Pair("$startStr 00:00:00", "$endStr 23:59:59")
    }

    /**
     * Indexes 0 to 3 exist only after setContentView has added all four presets.
     */
    fun clearDaySelection() {
        for (i in 0..3) {
            dayButtons[i] = Pair(dayButtons[i].first, false)
            ViewUtils.setSelectedIfChanged(dayButtons[i].first, false)
        }
    }

    /**
     * Selection is driven by clicking, so the listener updates the preset dates and
     * selectedTimeType. "customized" clicks nothing and leaves the current preset flags as they
     * are.
     */
    fun syncSelectedDayButton() {
        when (selectedTimeType) {
            "1D" -> mContentBinding.tvOneDay.callOnClick()
            "7D" -> mContentBinding.tvOneWeek.callOnClick()
            "30D" -> mContentBinding.tvThirtyDays.callOnClick()
            "90D" -> mContentBinding.tvNintyDays.callOnClick()
        }
    }

    /**
     * The picker follows the start only while the start tab is selected; the empty-list check
     * covers calls before setContentView registers the tabs.
     */
    fun applyDates(start: Date, end: Date) {
        startDateStr = DateUtils.formatDate(start, "yyyy-MM-dd").toString()
        endDateStr = DateUtils.formatDate(end, "yyyy-MM-dd").toString()
        mContentBinding.tvStartDate.text = DateUtils.formatDate(start, "dd/MM/yyyy").toString()
        mContentBinding.tvEndDate.text = DateUtils.formatDate(end, "dd/MM/yyyy").toString()
        if (dateButtons.isNotEmpty() && dateButtons[0].second) {
            mContentBinding.timeSelectionYmd.setCurrentDateStr(startDateStr)
        }
    }

    /**
     * Copies each flag onto its view's selected state, which drives how the view looks.
     */
    fun refreshDayButtonSelection() {
        for (i in 0..3) {
            (dayButtons[i].first as TextView).isSelected = dayButtons[i].second
        }
    }

    class BottomTimeDialogBuilder(
        activity: Activity,
        private val viewModel: TimeFilterViewModel,
    ) : SingleButtonDialog(activity) {
        private var lookbackDays: Int? = null

        /**
         * Negative values are rejected, and 0 limits the range to today.
         */
        fun withCustomLookbackDays(days: Int): BottomTimeDialogBuilder {
            require(days >= 0) { "customLookbackDays must be non-negative, got $days" }
            lookbackDays = days
            return this
        }

        /**
         * The lookback is passed through unchanged, and null keeps the one-year default.
         */
        override fun create(context: Context): DialogContract {
            return BottomTimeDialog(
                context,
                context.getString(R.string.select_date),
                viewModel,
                lookbackDays
            )
        }

        /**
         * The cast relies on the base build returning the dialog made by create.
         */
        override fun build(): BottomTimeDialog {
            return super.build() as BottomTimeDialog
        }
    }

    companion object {
        const val ONE_DAY = 0
        /**
         * Each offset is one less than its span because today counts as a day: 6 days back plus
         * today gives 7.
         */
        const val SEVEN_DAYS = 6
        const val THIRTY_DAYS = 29
        const val NINETY_DAYS = 89
    }
}
