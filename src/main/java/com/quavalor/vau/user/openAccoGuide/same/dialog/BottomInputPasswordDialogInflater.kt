/*
 * Supplies the password dialog's layout as a function object. It passes the inflater, the optional
 * parent and the attach flag straight to the binding's inflate.
 */
package com.quavalor.vau.user.openAccoGuide.same.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavalor.vau.user.databinding.DialogDemoInputPasswordBinding
import kotlin.Function3

/**
 * 底部弹出的输入密码弹窗布局
 */
object BottomInputPasswordDialogInflater:
    Function3<LayoutInflater, ViewGroup?, Boolean, DialogDemoInputPasswordBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ) = DialogDemoInputPasswordBinding.inflate(
        p1, p2, p3
    )
}
