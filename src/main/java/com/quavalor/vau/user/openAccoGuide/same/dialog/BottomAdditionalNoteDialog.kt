/*
 * A bottom sheet dialog for editing a free-text note that hands the final text to a callback. The
 * Builder collects a title, the starting note and the submit listener, and createDialog passes
 * them to the constructor. setContentView wires the submit button and fills the input with the
 * starting note, passed through stringOrDefault when it is null. On submit, the dialog clears
 * focus, passes the current text to the listener, hides the soft keyboard, closes and reports the
 * click to analytics.
 */
package com.quavalor.vau.user.openAccoGuide.same.dialog

import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.user.databinding.DialogBottomAdditionalNoteBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.BaseDialogBuilder
import unnamed.stringOrDefault

class BottomAdditionalNoteDialog(
    context: Context,
    title: CharSequence?,
    private val noteContent: String?,
    private val onSubmitListener: ((String) -> Unit)?
) : BottomDialog<DialogBottomAdditionalNoteBinding>(context, BottomAdditionalNoteDialogInflater, title) {

    private fun initListener() {
        mContentBinding.tvSubmit.setOnClickListener { v ->
            mContentBinding.auMultiInput.clearFocus()
            // The listener runs before the keyboard is hidden and the dialog is dismissed. It
            // receives the text exactly as typed, which may be empty.
            onSubmitListener?.invoke(mContentBinding.auMultiInput.text)
            KeyboardUtil.hideSoftInput(this)
            dismissDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun setContentView() {
        super.setContentView()

        initListener()

        mContentBinding.auMultiInput.setText(noteContent.stringOrDefault())
    }

    /**
     * Each setter returns the builder so that calls can be chained before build.
     */
    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        private var title: CharSequence? = null
        private var noteContent: String? = null
        private var submitListener: ((String) -> Unit)? = null

        fun setTitle(t: CharSequence?): Builder {
            title = t
            return this
        }

        fun setNoteContent(content: String?): Builder {
            noteContent = content
            return this
        }

        fun setSubmitListener(listener: ((String) -> Unit)?): Builder {
            submitListener = listener
            return this
        }

        /**
         * Casts the base builder's create() result to this dialog type. createDialog below builds
         * it from the fields set so far.
         */
        fun build() = super.create() as BottomAdditionalNoteDialog

        override fun createDialog(context: Context) =
            BottomAdditionalNoteDialog(context, title, noteContent, submitListener)
    }
}
