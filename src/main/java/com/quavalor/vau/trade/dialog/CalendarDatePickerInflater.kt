/*
 * Adapts DialogPopupCalendarDatePicker binding inflation into a function value, which
 * CalendarDatePickerDialog passes to its BottomDialog constructor.
 */
package com.quavalor.vau.trade.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavalor.vau.trade.databinding.PopupCalendarDatePickerBinding

val CalendarDatePickerInflater: (
	LayoutInflater,
	ViewGroup?,
	Boolean
) -> PopupCalendarDatePickerBinding =
	{ inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
		PopupCalendarDatePickerBinding.inflate(inflater, parent, attachToParent)
	}
