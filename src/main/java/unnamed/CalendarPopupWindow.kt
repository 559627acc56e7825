/*
 * Builds a popup calendar for the month two months back, the previous month and the current month
 * up to today, marks days with saved log entries, and lets the user pick one day. Each day cell
 * carries a type: 2 for the single selected day, 1 for a logged day, 0 for an unlogged one and -1
 * for filler days from neighbouring months. Taps change these types in place in calendarData and
 * redraw one month row. Confirm reports the type-2 day to DateConfirmListener only when it differs
 * from selectedDate.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.R
import com.quavalor.vau.home.databinding.PopCalendarDealLogBinding
import com.quavalor.vau.home.ui.common.CalendarPopData
import com.quavalor.vau.home.ui.common.DateEntity
import com.quavalor.vau.language.R as LanguageR
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.json.JSONObject
import java.util.Calendar

class CalendarPopupWindow(private val context: Context) : PopupWindow() {

    /**
     * Inflated lazily on first access, which happens in setupWindow when it becomes the content
     * view.
     */
    private val binding: PopCalendarDealLogBinding by lazy {
        PopCalendarDealLogBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Holds one CalendarPopData per month, oldest first; the adapter is built over this same list,
     * so in-place changes to its entries appear after a notify.
     */
    private var calendarData = ArrayList<CalendarPopData>()
    private var onPopClickListener: DateConfirmListener? = null
    private var adapter: CalendarAdapter? = null
    /**
     * The date last confirmed or preselected; loadCalendar sets it to today, and Confirm compares
     * against it to skip repeat callbacks.
     */
    private var selectedDate = ""

    /**
     * setupViews must follow setupWindow because the adapter is built from calendarData, which
     * loadCalendar fills; bindListeners comes last because it registers on that adapter and would
     * do nothing while it is null.
     */
    init {
        setupWindow()
        setupViews()
        bindListeners()
    }

    private fun setupWindow() {
        contentView = binding.root
        width = DensityUtils2.screenWidth()
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // With clipping off and MATCH_PARENT height the window can reach under the system bars;
        // the insets listener below pads the bottom by the navigation bar height so content stays
        // visible.
        setClippingEnabled(false)
        isFocusable = false
        animationStyle = R.style.popupAnimStyleRight

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }

        loadCalendar()
    }

    /**
     * Each month list starts with seven weekday headers, then blank or filler cells up to the
     * first day's column, then the real days, then filler days of the next month to close the last
     * row; the weekday numbers from DateUtils2 are used as columns 1 to 7 under these headers.
     */
    private fun loadCalendar() {
        calendarData.clear()

        // A null set makes isDateLogged query each date on its own.
        val savedSet = VauDbSessionHolder.getInstance().savedSet
        val leftDateStr = DateFormatter.format(System.currentTimeMillis(), "dd/MM/yyyy")
        // The oldest month starts at today's day number two months back, not at the 1st, so its
        // leading blanks are sized from that date's weekday.
        val leftDate = DateUtils2.getInstance().addMonths(leftDateStr, -2)
        var monthDays = DateUtils2.getInstance().daysInMonth(leftDate.year, leftDate.mon)

        var vauDateList = createWeekHeaders()
        val startWeekday = DateUtils2.getInstance().getWeekdayOf(leftDate.likeDate, "dd/MM/yyyy")
        // For example, a start weekday of 4 adds three empty cells.
        if (startWeekday != 1) {
            for (i in 1 until startWeekday) {
                val dateEntity = DateEntity("")
                vauDateList.add(dateEntity)
            }
        }

        for (day in leftDate.day..monthDays) {
            val date =
                "${DensityUtils2.padTwo(day)}/${DensityUtils2.padTwo(leftDate.mon)}/${leftDate.year}"
            // Type 1 marks a date with saved entries, 0 one without.
            val type = if (isDateLogged(date, savedSet)) 1 else 0
            val dateEntity = DateEntity(type, day.toString(), date)
            vauDateList.add(dateEntity)
        }

        val endWeekday = DateUtils2.getInstance()
            .getWeekdayOf("$monthDays/${DensityUtils2.padTwo(leftDate.mon)}/${leftDate.year}", "dd/MM/yyyy")
        if (endWeekday != 7) {
            var endDay = 1
            // For example, a month ending on weekday 5 gets cells "1" and "2" of type -1 for
            // columns 6 and 7.
            for (i in endWeekday + 1..7) {
                val dateEntity = DateEntity(-1, endDay.toString())
                vauDateList.add(dateEntity)
                endDay += 1
            }
        }

        calendarData.add(CalendarPopData(DateUtils2.getInstance().formatMonthYear(leftDate), vauDateList))

        // Loading data for the middle date
        val previousMonthDays = monthDays
        // An offset of -1 from today gives the previous month, whose grid runs from its 1st.
        val middleDate = DateUtils2.getInstance().addMonths(leftDateStr, -1)
        monthDays = DateUtils2.getInstance().daysInMonth(middleDate.year, middleDate.mon)
        vauDateList = createWeekHeaders()

        // blank days
        val middleStartWeekday =
            DateUtils2.getInstance()
                .getWeekdayOf("01/${DensityUtils2.padTwo(middleDate.mon)}/${middleDate.year}", "dd/MM/yyyy")
        if (middleStartWeekday != 1) {
            // Leading filler shows the last days of the oldest month: with 31 days and a start
            // weekday of 4, beforeDay is 31 - 4 + 2 = 29, giving cells 29, 30 and 31.
            var beforeDay = previousMonthDays - middleStartWeekday + 2
            for (i in 1 until middleStartWeekday) {
                val dateEntity = DateEntity(-1, beforeDay.toString())
                vauDateList.add(dateEntity)
                beforeDay += 1
            }
        }

        for (day in 1..monthDays) {
            val date = "${DensityUtils2.padTwo(day)}/${DensityUtils2.padTwo(middleDate.mon)}/${middleDate.year}"
            val type = if (isDateLogged(date, savedSet)) 1 else 0
            val dateEntity = DateEntity(type, day.toString(), date)
            vauDateList.add(dateEntity)
        }

        val middleEndWeekday = DateUtils2.getInstance().getWeekdayOf(
            "$monthDays/${DensityUtils2.padTwo(middleDate.mon)}/${middleDate.year}",
            "dd/MM/yyyy"
        )
        if (middleEndWeekday != 7) {
            var endDay = 1
            for (i in middleEndWeekday + 1..7) {
                val dateEntity = DateEntity(-1, endDay.toString())
                vauDateList.add(dateEntity)
                endDay += 1
            }
        }
        calendarData.add(
            CalendarPopData(
                DateUtils2.getInstance().formatMonthYear(
                    middleDate
                ), vauDateList
            )
        )

        // Loading data for the latest date
        val lastDate = DateUtils2.getInstance().parseLikeDate(leftDateStr)
        // The current month runs only from the 1st through today, so no trailing filler is added.
        val lastStartWeekday = DateUtils2.getInstance().parseWeekday(leftDateStr)
        vauDateList = createWeekHeaders()
        // blank days
        if (lastStartWeekday != 1) {
            // monthDays still holds the previous month's length here, so the leading filler counts
            // back from that month's last day.
            var beforeDay = monthDays - lastStartWeekday + 2
            for (i in 1 until lastStartWeekday) {
                val dateEntity = DateEntity(-1, beforeDay.toString())
                vauDateList.add(dateEntity)
                beforeDay += 1
            }
        }
        // The loop stops at today, so the last cell added is today's.
        val currentDay = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        for (day in 1..currentDay) {
            val date = "${DensityUtils2.padTwo(day)}/${DensityUtils2.padTwo(lastDate.mon)}/${lastDate.year}"
            val isSelected = day == currentDay
            val type = when {
                isSelected -> {
                    // Only today's cell fetches its saved list directly, and the list size is sent
                    // as log_list_count with an AccountActivityLog_view analytics event each time
                    // the calendar loads.
                    val saved = VauDbSessionHolder.getInstance().getSavedList(date)

                    val `object` = JSONObject()

                    `object`.put("log_list_count", saved.size)
                    SensorsTracker.trackWithProperties(
                        "AccountActivityLog_view",
                        `object`
                    )

                    if (saved.isNotEmpty()) 1 else 0
                }

                isDateLogged(date, savedSet) -> 1
                else -> 0
            }
            val dateEntity = DateEntity(type, day.toString(), date)
            vauDateList.add(dateEntity)
        }

        // Today's cell becomes the first selection; the list is never empty here because it holds
        // the seven headers.
        vauDateList.last().type = 2
        selectedDate = vauDateList.last().likeDate
        calendarData.add(CalendarPopData(DateUtils2.getInstance().formatMonthYear(lastDate), vauDateList))
    }

    /**
     * A new list is needed for each month, because that month's cells are appended to it.
     */
    private fun createWeekHeaders(): ArrayList<DateEntity> {
        val list = ArrayList<DateEntity>()
        list.add(DateEntity("M"))
        list.add(DateEntity("T"))
        list.add(DateEntity("W"))
        list.add(DateEntity("T"))
        list.add(DateEntity("F"))
        list.add(DateEntity("S"))
        list.add(DateEntity("S"))
        return list
    }

    private fun isDateLogged(date: String, savedSet: Set<String>?): Boolean {
        // Uses the preloaded set when there is one; with a null set it fetches that date's saved
        // list instead.
        return savedSet?.contains(date) ?: (VauDbSessionHolder.getInstance().getSavedList(date).isNotEmpty())
    }

    private fun setupViews() {
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            DensityUtils2.statusBarHeight(context)
        )
        binding.mStatusBarView.layoutParams = params
        binding.tvTitle.text = context.getString(LanguageR.string.select_date)

        val linearLayoutManager: LinearLayoutManager = WrapContentLinearLayoutManager(context)
        // Stacking from the end, together with the scroll below, keeps the newest month in view
        // when the popup opens.
        linearLayoutManager.setStackFromEnd(true)
        binding.rcvCalendar.layoutManager = linearLayoutManager
        adapter = CalendarAdapter(context, calendarData)
        binding.rcvCalendar.adapter = adapter
        binding.rcvCalendar.scrollToPosition(adapter?.itemCount ?: 0)
    }

    private fun bindListeners() {
        binding.ivLeft.setOnClickListener {
            dismiss()
			
		  	SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        adapter?.setOnItemClickListener(object : CalendarAdapter.OnItemClickListener {
            // parentPosition indexes the month in calendarData and childPosition the cell within
            // that month's list, headers included.
            override fun onItemClick(parentPosition: Int, childPosition: Int) {
                // unselect
                unselect@ for (calendarPopData in calendarData) {
                    // Turns the first type-2 cell found back to type 1 and stops, so at most one
                    // selection remains.
                    for (dateEntity in calendarPopData.dateList) {
                        if (dateEntity.type == 2) {
                            dateEntity.type = 1
                            break@unselect
                        }
                    }
                }

                // select
                val targetCalendarData = calendarData.getOrNull(parentPosition)
                // Out-of-range positions give null, which leaves no cell selected.
                val targetDateEntity = targetCalendarData?.dateList?.getOrNull(childPosition)
                targetDateEntity?.type = 2

                val layoutManager =
                    binding.rcvCalendar.layoutManager as WrapContentLinearLayoutManager
                // The first visible item and its top offset are saved so the refresh does not move
                // the list.
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val firstVisibleView = layoutManager.findViewByPosition(firstVisibleItem)
                val offset = firstVisibleView?.top ?: 0
                // The payload is passed to the adapter with the change notice for that month's
                // row.
                adapter?.notifyItemChanged(parentPosition, "vau_payload")
                layoutManager.scrollToPositionWithOffset(firstVisibleItem, offset)
            }
        })

        binding.tvConfirm.setOnClickListener { dialog->
            confirm@ for (calendarPopData in calendarData) {
                for (dateEntity in calendarPopData.dateList) {
                    if (dateEntity.type == 2) {
                        // The callback fires only when the picked date differs from the last
                        // confirmed one; the popup closes either way, and it stays open if no cell
                        // has type 2.
                        if (dateEntity.likeDate != selectedDate) {
                            selectedDate = dateEntity.likeDate
                            onPopClickListener?.onConfirm(dateEntity.likeDate)
                        }
                        dismiss()
                        break@confirm
                    }
                }
            }
			SensorsDataAutoTrackHelper.trackViewOnClick(dialog)
        }

    }

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    fun setOnPopClickListener(listener: DateConfirmListener) {
        onPopClickListener = listener
    }

    /**
     * Receives the chosen date as the dd/MM/yyyy string built in loadCalendar.
     */
    interface DateConfirmListener {
        fun onConfirm(date: String?)
    }
}
