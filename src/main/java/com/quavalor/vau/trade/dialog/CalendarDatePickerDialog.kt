/*
 * Lets the user pick one day, from three months before to three months after today, in a bottom
 * dialog, and hands the choice back as a "yyyy-MM-dd" string. filterTime is the only state: the
 * picker's change listener and the reset button rewrite it, showDialog seeds it, and the confirm
 * button passes it to the callback. Because the text is parsed back with the same pattern, the
 * picker is always positioned at the start of the stored day. DatePickerBuilder creates the dialog
 * with the localized filters title.
 */
package com.quavalor.vau.trade.dialog

import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.PopupCalendarDatePickerBinding
import com.torrovo.ui.component.AuDatePicker
import java.util.Calendar
import java.util.Date
import unnamed.BaseDialog
import com.quavalor.vau.base.ui.dialog.BottomDialog.BottomDialogBuilder
import unnamed.DateUtils
import unnamed.StringCallback

class CalendarDatePickerDialog(
	context: Context,
	title: String,
	val callback: StringCallback
) : BottomDialog<PopupCalendarDatePickerBinding>(context, CalendarDatePickerInflater, title) {
	/**
	 * Holds the current choice as text, starting at today's date, e.g. "2024-05-15" style; the
	 * callback only ever receives this value.
	 */
	private var filterTime = DateUtils.formatDate(Date(), "yyyy-MM-dd").toString()

	/**
	 * Twelve localized names in calendar order, index 0 for January, handed to the picker for its
	 * month column.
	 */
	private val monthNames by lazy {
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
		val calendar = Calendar.getInstance()
		// Parses filterTime back into millis for the first selected day; if parseDate returns null
		// the picker starts at 0L.
		val cusTime = DateUtils.parseDate(filterTime, "yyyy-MM-dd")?.time ?: 0L
		// Selectable range: three months before to three months after today
		calendar.add(Calendar.MONTH, -3)
		val startDate = calendar.timeInMillis
		// Adds six months to a calendar already moved back three, so the end is three months
		// ahead: from 15 May the range runs 15 Feb to 15 Aug.
		calendar.add(Calendar.MONTH, 6)
		val endDate = calendar.timeInMillis


		mContentBinding.auDatePicker.init(
			startDate,
			endDate,
			{
				// Only the local text is updated while scrolling; nothing reaches the callback
				// until confirm.
				filterTime = DateUtils.formatDate(Date(it), "yyyy-MM-dd").toString()
			},
			monthNames,
			cusTime
		)
		mContentBinding.auDatePicker.setShowOnlyDateRange(true)
		mContentBinding.auDatePicker.setDateOrder(AuDatePicker.DateOrder.DMY)


		mContentBinding.apply {
			btnReset.setOnClickListener {
				// Formatting then parsing today drops the time of day, so the picker moves to
				// today's date.
				filterTime =  DateUtils.formatDate(Date(), "yyyy-MM-dd").toString()
				val curTime = DateUtils.parseDate(filterTime, "yyyy-MM-dd")?.time ?: 0L
				mContentBinding.auDatePicker.setDate(curTime)

			}
			btnConfirm.setOnClickListener {
				callback.onResult(filterTime)
				dismissDialog()
			}
		}
	}

	/**
	 * Stores queryDate exactly as given, so confirming without touching the picker returns it
	 * unchanged; the picker is moved before the dialog is shown.
	 */
	fun showDialog(queryDate: String) {
		filterTime = queryDate
		val cusTime = DateUtils.parseDate(filterTime, "yyyy-MM-dd")?.time ?: 0L
		mContentBinding.auDatePicker.setDate(cusTime)
		super.showDialog()
	}

	class DatePickerBuilder(activity: Activity, private val callback: StringCallback) :
		BottomDialogBuilder(activity) {
		override fun createDialog(context: Context): BaseDialog {
			return CalendarDatePickerDialog(context, context.getString(R.string.filters), callback)
		}

		override fun build(): CalendarDatePickerDialog {
			return super.build() as CalendarDatePickerDialog
		}
	}

	companion object
}
