/*
 * Horizontal RecyclerView strip of 21 days, built as three whole Sunday-to-Saturday weeks centred
 * on a given date's week. fillDates rebuilds the shared dateItems list that the adapter displays,
 * and setDate reloads it for a parsed date and marks the selection. Both setup paths post a scroll
 * to position 12, so the scroll runs after layout. The adapter is created in init, so setListener
 * can be called at any time after construction.
 */
package com.quavalor.vau.trade.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import unnamed.DateAdapter
import unnamed.DateItem
import unnamed.DateParser
import unnamed.DateSelectListener

class HorizontalScrollCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Shared and public. fillDates moves it and leaves it one day past the last listed date.
     */
    val calendar: Calendar = Calendar.getInstance()
    private val dateItems: MutableList<DateItem> = ArrayList()

    private val yearFormat: SimpleDateFormat = SimpleDateFormat("yyyy", Locale.getDefault())
    private val monthFormat: SimpleDateFormat = SimpleDateFormat("MM", Locale.getDefault())
    private val dayFormat: SimpleDateFormat = SimpleDateFormat("dd", Locale.US)
    /**
     * Holds the DateAdapter; setAdapter is what attaches it to the RecyclerView.
     */
    private lateinit var adapter: DateAdapter

    init {
        setupAdapter()
    }

    private fun setupAdapter() {
        // Today's item is built before fillDates moves the calendar. The weekday runs from 0 for
        // Sunday to 6 for Saturday.
        val today = calendar.time
        val todayDate = DateItem(
            yearFormat.format(today),
            monthFormat.format(today),
            dayFormat.format(today),
            calendar.get(Calendar.DAY_OF_WEEK) - 1
        )

        fillDates(today)
        layoutManager = WrapContentLinearLayoutManager(context, HORIZONTAL, false)

        adapter = DateAdapter(context, dateItems, todayDate)
        setAdapter(adapter)
        setHasFixedSize(true)
        post { scrollToToday(this) }
    }

    private fun scrollToToday(calendarView: HorizontalScrollCalendarView) {
        // Position 12 is the Friday of the middle week.
        calendarView.smoothScrollToPosition(12)
    }

    private fun fillDates(pDate: Date) {
        dateItems.clear()
        calendar.time = pDate

        // Example: for Wednesday the 10th, this walks back to Sunday the 7th, then goes one more
        // week back. Items 0-6 are the previous week, 7-13 the date's week (the 10th at index 10)
        // and 14-20 the next week.
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_WEEK, -1)
        }

        calendar.add(Calendar.DATE, -7)

        for (i in 0..20) {
            val currentDate = calendar.time
            dateItems.add(
                DateItem(
                    yearFormat.format(currentDate),
                    monthFormat.format(currentDate),
                    dayFormat.format(currentDate),
                    calendar.get(Calendar.DAY_OF_WEEK) - 1
                )
            )
            calendar.add(Calendar.DATE, 1)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDate(dateStr: String) {
        // A string that cannot be parsed falls back to the current date.
        val todayDate = DateParser.parse(dateStr, "yyyy-MM-dd") ?: Date()
        val selectedDateItem = DateItem(
            yearFormat.format(todayDate),
            monthFormat.format(todayDate),
            dayFormat.format(todayDate),
            calendar.get(Calendar.DAY_OF_WEEK) - 1
        )
        fillDates(todayDate)

        adapter.setSelectedDate(selectedDateItem)
        // The list is rebuilt in place, so the whole adapter is refreshed.
        adapter.notifyDataSetChanged()
        post { this.smoothScrollToPosition(12) }
    }

    fun setListener(listener: DateSelectListener) {
        adapter.setListener(listener)
    }
}
