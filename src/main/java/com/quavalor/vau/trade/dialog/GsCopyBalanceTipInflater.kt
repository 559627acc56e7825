/*
 * Adapts LayoutGsCopyBalanceTipBinding inflation into a function value with the inflater, optional
 * parent and attach-flag parameters.
 */
package com.quavalor.vau.trade.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavalor.vau.trade.databinding.LayoutGsCopyBalanceTipBinding

val GsCopyBalanceTipInflater: (
	LayoutInflater,
	ViewGroup?,
	Boolean
) -> LayoutGsCopyBalanceTipBinding =
	{ inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
		LayoutGsCopyBalanceTipBinding.inflate(inflater, parent, attachToParent)
	}
