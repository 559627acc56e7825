/*
 * Builds a horizontal strip of 21 days and shows it through a CalendarAdapter: three
 * Sunday-to-Saturday weeks, starting the week before a given date. fillDates rewrites the shared
 * dates list in place, and setDate refills it and then tells the adapter to redraw, so the adapter
 * picks up the new days without getting a new list. Every method reuses the calendar field as a
 * cursor, so after any call its time is not the selected date. Scrolling is posted, so that after
 * layout the strip starts at the given week's Sunday.
 */
package com.quavalor.vau.home.reach.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.CalendarAdapter
import unnamed.CalendarDate
import unnamed.CalendarListener
import unnamed.DateUtils

class HorizontalScrollCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CustomHorizontalRecyclerView(context, attrs, defStyle) {

    private var adapter: CalendarAdapter? = null
    val calendar: Calendar = Calendar.getInstance()

    private val dates: MutableList<CalendarDate> = ArrayList()

    private val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())
    private val monthFormat = SimpleDateFormat("MM", Locale.getDefault())
    private val dayFormat = SimpleDateFormat("dd", Locale.US)

    init {
        initAdapter()
    }

    private fun initAdapter() {
        val currentDate = calendar.time
        // Built before fillDates moves the calendar; DAY_OF_WEEK minus one maps Sunday to 0 and
        // Saturday to 6.
        val selectedDate = CalendarDate(yearFormat.format(currentDate), monthFormat.format(currentDate), dayFormat.format(currentDate), calendar[Calendar.DAY_OF_WEEK] - 1)
        fillDates(currentDate)
        layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = CalendarAdapter(context, dates, selectedDate).also { adapter = it }
        setAdapter(adapter)
        setHasFixedSize(true)
        scrollToTodayDeferred()
    }

    fun fillDates(date: Date) {
        dates.clear()
        calendar.time = date
        // For a Wednesday this steps back three days to Sunday, and the next step goes back seven
        // more, so index 7 is the Sunday of the given week and index 14 the Sunday after it.
        while (calendar[Calendar.DAY_OF_WEEK] != Calendar.SUNDAY) calendar.add(Calendar.DAY_OF_WEEK, -1)
        calendar.add(Calendar.DAY_OF_MONTH, -7)  // show last week also
        repeat(21) {   // prepare for 3 weeks
            val date1 = calendar.time
            dates.add(CalendarDate(
                yearFormat.format(date1),
                monthFormat.format(date1),
                dayFormat.format(date1),
                calendar[Calendar.DAY_OF_WEEK] - 1
            ))
            // After the last pass the calendar sits on the Sunday following the third week.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    fun scrollToTodayDeferred() {
        // Posting queues the scroll behind pending work on the view, so the layout manager and
        // adapter are in place when it runs.
        post { scrollToToday(this) }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDate(dateStr: String) {
        // If parsing yields null, the current date is used instead.
        val date = DateUtils.parseDate(dateStr, "yyyy-MM-dd") ?: Date()
        calendar.time = date
        val selectedDate = CalendarDate(yearFormat.format(date), monthFormat.format(date), dayFormat.format(date), calendar[Calendar.DAY_OF_WEEK] - 1)
        fillDates(date)
        adapter?.setSelectedDate(selectedDate)
        adapter?.notifyDataSetChanged()
        scrollToTodayDeferred()
    }

    fun setListener(listener: CalendarListener) {
        if (adapter != null) adapter!!.setListener(listener)
    }

    companion object {
        fun scrollToToday(calendarView: HorizontalScrollCalendarView) {
            val layoutManager = calendarView.layoutManager as? LinearLayoutManager ?: return
            // Offset 0 pins that Sunday at index 7 to the start edge of the strip.
            layoutManager.scrollToPositionWithOffset(7, 0) // this is because, we show 1 week before the current week
        }
    }

}
