/*
 * Adapts DialogCenterAvatarSelectBinding inflation into a function value, which
 * CenterAvatarSelectDialog passes to its CenterDialog constructor.
 */
package com.quavalor.vau.trade.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavalor.vau.trade.databinding.DialogCenterAvatarSelectBinding

val CenterAvatarSelectInflater: (
	LayoutInflater,
	ViewGroup?,
	Boolean
) -> DialogCenterAvatarSelectBinding =
	{ inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
		DialogCenterAvatarSelectBinding.inflate(inflater, parent, attachToParent)
	}
