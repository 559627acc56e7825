/*
 * Bottom-sheet dialog that shows a tip about a verification code and a tappable tvCS entry;
 * tapping tvCS dismisses the dialog and then runs the optional listener. The nested Builder
 * collects title and listener, passes them to the constructor in createDialog, and build() casts
 * what create() returns back to this type.
 */
package com.quavalor.vau.user.register.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.DialogBottomSendSmsNotReceiveOtpBinding
import unnamed.BaseDialogBuilder

@SuppressLint("ViewConstructor")
class BottomSendSmsNotReceiveOTPDialog(
    val mContext: Context,
    title: CharSequence?,
    private var listener: (() -> Unit)?
) : BottomDialog<DialogBottomSendSmsNotReceiveOtpBinding>(
    context = mContext,
    bindingProvider = DialogBottomSendSmsNotReceiveOtpBinding::inflate,
    title = title
) {

    override fun setContentView() {
        super.setContentView()
        // The two strings are joined with ", " in code rather than in one resource, so "A" and "B"
        // show as "A, B".
        mContentBinding.tvTip3.text = (mContext.getString(R.string.wait_a_few_minutes)).plus(", ").plus(mContext.getString(R.string.delays_can_happen_occasionally))
        mContentBinding.tvCS.setOnClickListener {
            // Dismissed before the listener runs, so the sheet is already closing when the
            // callback acts.
            dismissDialog()
            listener?.invoke()
        }
    }

    class Builder(activity: Activity) : BaseDialogBuilder(activity) {

        private var title: CharSequence? = null
        private var listener: (() -> Unit)? = null

        fun setTitle(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        fun setListener(listener: (() -> Unit)?): Builder {
            this.listener = listener
            return this
        }

        override fun createDialog(context: Context): BottomDialog<*> {
            return BottomSendSmsNotReceiveOTPDialog(context, title, listener)
        }

        /**
         * The cast relies on createDialog returning this class.
         */
        fun build(): BottomSendSmsNotReceiveOTPDialog = create() as BottomSendSmsNotReceiveOTPDialog

    }

}
