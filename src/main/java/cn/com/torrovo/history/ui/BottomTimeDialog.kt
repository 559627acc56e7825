/*
 * Bottom-sheet dialog for choosing the history time filter: either a preset range (one day, one
 * week, one month, three months) or custom start and end dates picked on a date picker. The result
 * goes to the HistoryViewModel when the user confirms. filterItems holds the six option views with
 * their selected flags. setSelectedItem makes one option the only selected one and, for presets,
 * writes the range into startDate, endDate and the date labels. The picker listener edits
 * whichever date label is selected, clamping out-of-range picks. onCreateContent must run first,
 * because every other method indexes filterItems.
 */
package cn.com.torrovo.history.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView

import cn.com.torrovo.R
import cn.com.torrovo.widget.dialog.base.BottomDialog

import java.util.Calendar
import java.util.Date

import unnamed.BaseDialog
import unnamed.BaseDialogBuilder
import unnamed.HistoryViewModel
import com.quavalor.vau.common.databinding.PopupHistoryTimeFilterBinding
import unnamed.TimeUtil

class BottomTimeDialog(context: Context, title: String, val viewModel: HistoryViewModel) :
    BottomDialog<PopupHistoryTimeFilterBinding>(context, PopupHistoryTimeFilterBinding::inflate, title, null, null, 16) {
    /**
     * Stored as yyyy-MM-dd strings; both start as today and are overwritten by presets, picker
     * choices or clamping.
     */
    private var startDate =
        TimeUtil.formatDate(
            Date(),
            "yyyy-MM-dd"
        ).toString()
    private var endDate = startDate
    /**
     * Fixed order set in onCreateContent: indices 0-3 are the presets, 4 is the start label and 5
     * the end label; getFilterTime, resetSelectedItems and refreshSelectedStates depend on this
     * order and on the size of six.
     */
    private val filterItems = mutableListOf<Pair<View, Boolean>>()
    /**
     * Label passed to the view model with the range; "1 week" matches the default click at the end
     * of onCreateContent.
     */
    private var selectedRange="1 week"

    /**
     * The first selected preset wins, and its range is recomputed from the current time when
     * confirm is pressed, not read from startDate/endDate; with a date label selected, or nothing
     * selected, the stored custom dates are used, padded to whole days.
     */
    private fun getFilterTime(): Pair<String, String> {
        return when {
            filterItems[0].second -> getRangeByDays(-1)
            filterItems[1].second -> getRangeByDays(-7)
            filterItems[2].second -> getRangeByMonths(-1)
            filterItems[3].second -> getRangeByMonths(-3)
            else -> "$startDate 00:00:00" to "$endDate 23:59:59"
        }
    }


    /**
     * Registers the six items before wiring listeners, since setSelectedItem looks views up in
     * filterItems.
     */
    override fun onCreateContent() {
        filterItems.add(mContentBinding.tvOneDay to false)
        filterItems.add(mContentBinding.tvOneWeek to false)
        filterItems.add(mContentBinding.tvOneMonth to false)
        filterItems.add(mContentBinding.tvThreeMonths to false)
        filterItems.add(mContentBinding.tvStartDate to false)
        filterItems.add(mContentBinding.tvEndDate to false)

        mContentBinding.tvOneDay.setOnClickListener {
            setSelectedItem(it)
            selectedRange="1 day"
        }

        mContentBinding.tvOneWeek.setOnClickListener {
            setSelectedItem(it)
            selectedRange="1 week"
        }

        mContentBinding.tvOneMonth.setOnClickListener {
            setSelectedItem(it)
            selectedRange="1 month"
        }

        mContentBinding.tvThreeMonths.setOnClickListener {
            setSelectedItem(it)
            selectedRange="3 month"
        }

        // Even when the label is already selected and setSelectedItem returns early, the picker is
        // still moved to the stored date and the range becomes customized.
        mContentBinding.tvStartDate.setOnClickListener {
            setSelectedItem(it)
            //如果当前时间不为空，默认选中startdate对应的日期
            if (startDate.isNotBlank()) {
                mContentBinding.datePicker.setCurrentDateStr(startDate)
            }
            selectedRange="customized"
        }
        mContentBinding.tvEndDate.setOnClickListener {
            setSelectedItem(it)
            //如果当前时间不为空，默认选中enddate对应的日期
            if (endDate.isNotBlank()) {
                mContentBinding.datePicker.setCurrentDateStr(endDate)
            }
            selectedRange="customized"
        }

        // Month and day are zero-padded so the string matches yyyy-MM-dd; for example month 3
        // becomes "03" and day 12 stays "12".
        mContentBinding.datePicker.setOnDateSelectedListener { year, month, day ->
            val monthStr = if (month < 10) {
                "0${month}"
            } else {
                "$month"
            }
            val dayStr = if (day < 10) {
                "0${day}"
            } else {
                "$day"
            }
            // setSelectedItem deselects all other items, so at most one of this branch and the
            // end-date branch runs for a pick.
            if (mContentBinding.tvStartDate.isSelected) {
                val newStartDate = "$year-${monthStr}-${dayStr}"
                val startTime = TimeUtil.parseDate(newStartDate, "yyyy-MM-dd")
                // One year before now; a start earlier than this is clamped to it, and the label
                // and picker are moved to the clamped date.
                val textTimer = Calendar.getInstance()    //日历对象
                textTimer.add(Calendar.YEAR, -1)


                if (startTime != null && startTime.before(textTimer.time)) {
                    startDate = TimeUtil.formatDate(
                        textTimer.time,
                        "yyyy-MM-dd"
                    ).toString()
                    mContentBinding.tvStartDate.text =
                        TimeUtil.formatDate(
                            textTimer.time,
                            "dd/MM/yyyy"
                        ).toString()
                    mContentBinding.datePicker.setCurrentDateStr(startDate)
                    return@setOnDateSelectedListener
                }
                // A start after the current end date is clamped to the end date, so start never
                // exceeds end.
                val endTime = TimeUtil.parseDate(endDate, "yyyy-MM-dd")
                if (startTime != null && startTime.after(endTime)) {
                    startDate = TimeUtil.formatDate(
                        endTime,
                        "yyyy-MM-dd"
                    ).toString()
                    mContentBinding.tvStartDate.text =
                        TimeUtil.formatDate(
                            endTime,
                            "dd/MM/yyyy"
                        ).toString()
                    mContentBinding.datePicker.setCurrentDateStr(startDate)
                    return@setOnDateSelectedListener
                }
                startDate = newStartDate
                mContentBinding.tvStartDate.text = "${dayStr}/${monthStr}/${year}"  // Format: dd/MM/yyyy
            }
            // An end after now is clamped to today, and an end before startDate is clamped to
            // startDate; each clamp rewrites the label and picker and returns before storing the
            // picked date.
            if (mContentBinding.tvEndDate.isSelected) {
                //选择了结束时间
                val newEndDate = "$year-${monthStr}-${dayStr}"
                val endTime = TimeUtil.parseDate(newEndDate, "yyyy-MM-dd")
                val nowTime = Date()
                if (endTime != null && endTime.after(nowTime)) {
                    //选择的时间大于当前时间
                    endDate = TimeUtil.formatDate(
                        nowTime,
                        "yyyy-MM-dd"
                    ).toString()
                    mContentBinding.tvEndDate.text = TimeUtil.formatDate(
                        nowTime,
                        "dd/MM/yyyy"
                    ).toString()
                    mContentBinding.datePicker.setCurrentDateStr(
                        TimeUtil.formatDate(
                            nowTime,
                            "yyyy-MM-dd"
                        ).toString()
                    )
                    return@setOnDateSelectedListener
                }

                val startTime = TimeUtil.parseDate(startDate, "yyyy-MM-dd")
                if (endTime != null && endTime.before(startTime)) {
                    //选择的时间小于开始时间
                    endDate = startDate
                    mContentBinding.tvEndDate.text = TimeUtil.formatDate(
                        startTime,
                        "dd/MM/yyyy"
                    ).toString()
                    mContentBinding.datePicker.setCurrentDateStr(endDate)
                    return@setOnDateSelectedListener
                }

                endDate = newEndDate
                mContentBinding.tvEndDate.text = "${dayStr}/${monthStr}/${year}"  // Format: dd/MM/yyyy
            }
        }

        // Reset re-clicks one week; if one week is already selected, setSelectedItem returns early
        // and the shown dates are not recomputed, but selectedRange is still set to "1 week".
        mContentBinding.tvReset.setOnClickListener {
            mContentBinding.tvOneWeek.callOnClick()
        }

        mContentBinding.tvConfirm.setOnClickListener {
            viewModel.updateTimeFilter(getFilterTime(),selectedRange)
        }

        // All flags are false at this point, so this click selects one week and fills both labels
        // with the last seven days.
        mContentBinding.tvOneWeek.callOnClick()

    }

    /**
     * The start is now shifted by offset days and the end is always today; with offset -1 the
     * range runs from yesterday 00:00:00 to today 23:59:59, spanning two calendar days.
     */
    private fun getRangeByDays(offset: Int):Pair<String,String>{
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, offset)
        val startTime =
            TimeUtil.formatDate(
                calendar.time,
                "yyyy-MM-dd"
            )
        val endTime = TimeUtil.formatDate(
            Date(),
            "yyyy-MM-dd"
        )
        return "$startTime 00:00:00" to "$endTime 23:59:59"
    }

    /**
     * Calendar.add on MONTH clamps the day of month, so going back one month from day 31 into a
     * 30-day month gives day 30.
     */
    private fun getRangeByMonths(offset: Int):Pair<String,String>{
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, offset)
        val startTime = TimeUtil.formatDate(
            calendar.time,
            "yyyy-MM-dd"
        )
        val endTime = TimeUtil.formatDate(
            Date(),
            "yyyy-MM-dd"
        )
        return "$startTime 00:00:00" to "$endTime 23:59:59"
    }

    /**
     * Only clears the flags; refreshSelectedStates must follow to update the views.
     */
    private fun resetSelectedItems() {
        (0..5).forEachIndexed { index, _ ->
            filterItems[index] = filterItems[index].first to false
        }
    }

    /**
     * Keeps the stored yyyy-MM-dd strings and the dd/MM/yyyy labels in step, and moves the picker
     * to the start date.
     */
    private fun setDateRange(startDate: Date, endDate: Date) {
        this.startDate = TimeUtil.formatDate(startDate, "yyyy-MM-dd").toString()
        this.endDate = TimeUtil.formatDate(endDate, "yyyy-MM-dd").toString()

        mContentBinding.tvStartDate.text =
            TimeUtil.formatDate(
                startDate,
                "dd/MM/yyyy" //show customized starttime
            ).toString()
        mContentBinding.tvEndDate.text =
            TimeUtil.formatDate(
                endDate,
                "dd/MM/yyyy"  //show customized endtime
            ).toString()
        mContentBinding.datePicker.setCurrentDateStr(this.startDate)
    }

    private fun refreshSelectedStates() {
        (0..5).forEachIndexed { index, _ ->
            val view = filterItems[index].first
            // Every item must be a TextView; any other view type throws ClassCastException here.
            view as TextView
            view.isSelected = filterItems[index].second
        }
    }

    /**
     * Precondition: buttonView must be one of the six registered views, because indexOfFirst
     * returns -1 otherwise. Selection is exclusive; presets also rewrite the dates, while the two
     * date labels keep the current dates.
     */
    private fun setSelectedItem(buttonView: View) {
        val i = filterItems.indexOfFirst { it.first == buttonView }
        if (filterItems[i].second) return //no need to change the selected one

        resetSelectedItems()
        filterItems[i] = buttonView to true
        refreshSelectedStates()

        when (buttonView) {
            mContentBinding.tvOneDay -> {
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DAY_OF_MONTH, -1) // 前1天
                setDateRange(calendar.time, Date())
            }

            mContentBinding.tvOneWeek -> {
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DAY_OF_MONTH, -7) // 前1周
                setDateRange(calendar.time, Date())
            }

            mContentBinding.tvOneMonth -> {
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.MONTH, -1) // 前1个月
                setDateRange(calendar.time, Date())
            }

            mContentBinding.tvThreeMonths -> {
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.MONTH, -3) // 前3个月
                setDateRange(calendar.time, Date())
            }
        }
    }



    /**
     * Builder whose createDialog supplies a BottomTimeDialog titled with R.string.select_date and
     * bound to the given view model.
     */
    class Creator(activity: Activity, private val viewModel: HistoryViewModel) :
        BaseDialogBuilder(activity) {

        fun build(): BottomTimeDialog {
            return super.create() as BottomTimeDialog
        }

        override fun createDialog(context: Context): BaseDialog {
            return BottomTimeDialog(
                context,
                context.getString(R.string.select_date),
                viewModel
            )
        }

    }

    companion object {
    }

}
