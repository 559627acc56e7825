/*
 * A bottom dialog offering two choices. Clicking tvPlatform4 runs the stored MT4 callback and
 * clicking tvPlatform5 runs the MT5 callback. Both callbacks start as no-ops. The Builder makes
 * the shared single-button dialog builder produce this dialog type.
 */
package com.quavalor.vau.user.widget

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.user.databinding.DialogBottomSelectMt4ConfirmBinding
import unnamed.SingleButtonDialog
import unnamed.setDebouncedClickListener

class BottomSelectMt4ConfirmDialog(context: Context) :
    BottomDialog<DialogBottomSelectMt4ConfirmBinding>(
        context,
        DialogBottomSelectMt4ConfirmBinding::inflate
    ) {

    /**
     * Default no-op callbacks let a click do nothing when no listener was set.
     */
    var mt4Listener: () -> Unit = {}
    var mt5Listener: () -> Unit = {}

    fun continueMt4Listener(block: () -> Unit) {
        mt4Listener = block
    }

    fun switchMt5Listener(block: () -> Unit) {
        mt5Listener = block
    }

    override fun setContentView() {
        super.setContentView()
        mContentBinding.tvPlatform4.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // Each click lambda reads the property when it fires, so a listener set after the content
        // view is built still takes effect.
        mContentBinding.tvPlatform5.setDebouncedClickListener { mt5Listener() }
        mContentBinding.tvPlatform4.setDebouncedClickListener { mt4Listener() }
    }

    class Builder(activity: Activity) : SingleButtonDialog(activity) {

        override fun createDialog(context: Context): BottomDialog<*> {
            return BottomSelectMt4ConfirmDialog(context)
        }

        /**
         * The cast relies on createDialog above supplying the dialog that super.build() returns.
         */
        override fun build(): BottomSelectMt4ConfirmDialog = super.build() as BottomSelectMt4ConfirmDialog
    }
}
