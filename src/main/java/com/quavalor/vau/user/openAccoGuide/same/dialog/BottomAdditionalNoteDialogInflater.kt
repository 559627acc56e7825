/*
 * Supplies the note dialog's layout as a function object. It passes the inflater, the optional
 * parent and the attach flag unchanged to the generated binding's inflate.
 */
package com.quavalor.vau.user.openAccoGuide.same.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavalor.vau.user.databinding.DialogBottomAdditionalNoteBinding
import kotlin.Function3

/**
 * 底部弹出的补充说明弹窗布局
 */
object BottomAdditionalNoteDialogInflater: Function3<LayoutInflater, ViewGroup?, Boolean, DialogBottomAdditionalNoteBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ) = DialogBottomAdditionalNoteBinding.inflate(
        p1, p2, p3
    )
}
