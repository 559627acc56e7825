/*
 * A bottom sheet dialog for entering a password, with a checklist of format rules that updates as
 * the user types. setContentView adjusts the host activity's window, wires the listeners, sets the
 * checklist labels and the hint, and then fills in the starting text. Each text change calls
 * updateRequirements, which marks each rule and stores the combined result in passwordValid. The
 * next button reads that flag. Blank input submits an empty string, invalid input shows an error
 * and keeps the dialog open, and onDismiss restores the window.
 */
package com.quavalor.vau.user.openAccoGuide.same.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.DialogDemoInputPasswordBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.BaseDialogBuilder
import unnamed.InputValidator
import unnamed.ScreenUtils
import unnamed.ThemeColors3
import unnamed.stringOrDefault

class BottomInputPasswordDialog(
    context: Context,
    title: CharSequence?,
    private val password: String?,
    private val onSubmitListener: ((String) -> Unit)?
) : BottomDialog<DialogDemoInputPasswordBinding>(context, BottomInputPasswordDialogInflater, title) {
    /**
     * Combined result of the last updateRequirements call. It is false until that method first
     * runs.
     */
    private var passwordValid = false

    override fun onDismiss() {
        super.onDismiss()

        // Undoes the window adjustment made in setContentView. Both steps are skipped when the
        // context is not an Activity.
        val safeActivity = context as? Activity
        val safeWin = safeActivity?.window
        if (safeWin != null) {
            ScreenUtils.restoreWindow(safeWin)
        }
    }

    private fun initListener() {
        mContentBinding.pwdView.setOnTextChangeListener {
            updateRequirements(it)
        }
        mContentBinding.pwdView.setOnFocusChangeListener {
            // When the field gains focus, any error left by a failed submit is cleared so the user
            // can retype.
            if (it) {
                mContentBinding.pwdView.clearHelperText()
            }
        }
        mContentBinding.tvNext.setOnClickListener { v ->
            mContentBinding.pwdView.clearFocus()

            // Blank text (empty or whitespace only) skips validation. The listener gets an empty
            // string and the dialog closes.
            if (mContentBinding.pwdView.text.isBlank()) {
                onSubmitListener?.invoke("")
            } else {
                // Invalid input sets the error helper text and records the click. It then returns
                // before dismissDialog, so the dialog stays open for the user to correct.
                if (!passwordValid) {
                    mContentBinding.pwdView.setHelperText(
                        if (!passwordValid) context.getString(R.string.the_password_format_is_invalid) else "",
                        ThemeColors3.functionErrorContentColor()
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return@setOnClickListener
                }

                onSubmitListener?.invoke(mContentBinding.pwdView.text)
            }

            // Only the blank branch and the valid branch reach this line.
            dismissDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun setContentView() {
        super.setContentView()

        val safeActivity = context as? Activity
        val safeWin = safeActivity?.window
        if (safeWin != null) {
            ScreenUtils.adjustWindow(safeWin)
        }

        initListener()

        // updateRequirements never sets the match row, so it stays hidden.
        mContentBinding.layoutPasswordCheck.tvPasswordMatch.visibility = View.GONE
        mContentBinding.layoutPasswordCheck.tvPasswordSpecial.text =
            context.getString(R.string.at_least_1_following_characters) + "!@#$%^&*.()"
        mContentBinding.pwdView.setHint(
            "${context.getString(R.string.password)} ${context.getString(R.string._8_16_characters)}"
        )
        // The field is filled after initListener, so any change callback the view fires at this
        // point is already wired.
        mContentBinding.pwdView.text = password.stringOrDefault()
    }

    /**
     * Marks each password rule as met or not and keeps the overall result.
     */
    fun updateRequirements(password: String) {
        // A length of 7 or 17 gives false, and any length from 8 to 16 gives true.
        mContentBinding.layoutPasswordCheck.tvPasswordLength.isSelected =
            password.length in 8..16
        mContentBinding.layoutPasswordCheck.tvPasswordContent.isSelected =
            InputValidator.checkContent(password)
        mContentBinding.layoutPasswordCheck.tvPasswordNumber.isSelected =
            InputValidator.checkNumber(password)
        mContentBinding.layoutPasswordCheck.tvPasswordSpecial.isSelected =
            InputValidator.checkSpecial(password)

        // All four rules must hold. The selected flags just set above are read back, so the
        // checklist and the flag always agree.
        passwordValid = mContentBinding.layoutPasswordCheck.tvPasswordLength.isSelected
                && mContentBinding.layoutPasswordCheck.tvPasswordContent.isSelected
                && mContentBinding.layoutPasswordCheck.tvPasswordNumber.isSelected
                && mContentBinding.layoutPasswordCheck.tvPasswordSpecial.isSelected
    }

    /**
     * Collects the title and submit listener, and createDialog passes them to the dialog.
     */
    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        private var title: CharSequence? = null
        private var password: String? = null
        private var submitListener: ((String) -> Unit)? = null

        fun setTitle(t: CharSequence?): Builder {
            title = t
            return this
        }

        fun setSubmitListener(listener: ((String) -> Unit)?): Builder {
            submitListener = listener
            return this
        }

        /**
         * Casts the base builder's create() result to this dialog type.
         */
        fun build() = super.create() as BottomInputPasswordDialog

        override fun createDialog(context: Context) =
            BottomInputPasswordDialog(context, title, password, submitListener)
    }
}
