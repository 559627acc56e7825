/*
 * A bottom sheet titled with the take-profit/stop-loss string that only inflates its tips layout
 * and has no logic of its own. Its Builder is the only way to construct it, and unlike the symbol
 * search dialog it lets a tap outside the sheet dismiss it.
 */
package com.quavalor.vau.perp.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.DialogPerpTpslTipsBinding
import unnamed.BaseDialogBuilder

@SuppressLint("ViewConstructor")
class PerpTpSlTipDialog private constructor(
    activity: Activity,
) : BottomDialog<DialogPerpTpslTipsBinding>(
    activity = activity,
    viewBindingFactory = DialogPerpTpslTipsBinding::inflate,
    title = activity.getString(R.string.take_profit_stop_loss)
) {

    class Builder(
        activity: Activity,
    ) : BaseDialogBuilder(activity) {

        /**
         * The context argument is ignored; the dialog is built from the Builder's activity.
         */
        override fun createDialog(context: Context) = PerpTpSlTipDialog(
            activity = activity,
        )

        fun build(): PerpTpSlTipDialog {
            setDismissOnTouchOutside(true)
            return create() as PerpTpSlTipDialog
        }
    }
}
