/*
 * Adapts DialogBottomEcoCalFiltersBinding inflation into a function value, which
 * CalendarFilterDialog passes to its BottomDialog constructor.
 */
package com.quavalor.vau.trade.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavalor.vau.trade.databinding.DialogBottomEcoCalFiltersBinding

val CalendarFilterInflater: (
	LayoutInflater,
	ViewGroup?,
	Boolean
) -> DialogBottomEcoCalFiltersBinding =
	{ inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
		DialogBottomEcoCalFiltersBinding.inflate(inflater, parent, attachToParent)
	}
