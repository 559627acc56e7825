/*
 * Shows a bottom sheet with a title, body text and an optional sub-title and sub-content. Each
 * text view is hidden when its value is null or empty. Constructor values are kept in mutable
 * fields. Each setter stores the new value, refreshes its one view, then calls
 * notifyContentChanged. setContentView applies all three values after the base dialog's setup. The
 * nested Builder gathers the texts and passes them, with the base builder's create and dismiss
 * listeners, to the constructor.
 */
package com.quavalor.vau.base.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import com.quavalor.vau.common.databinding.DialogBottomContentBinding
import unnamed.BaseDialogBuilder
import unnamed.DialogContract

@SuppressLint("ViewConstructor")
class BottomContentDialog(
    context: Context,
    title: CharSequence?,
    content: CharSequence?,
    subTitle: CharSequence? = null,
    subContent: CharSequence? = null,
    onCreateListener: ((BottomContentDialog) -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null
) : BottomDialog<DialogBottomContentBinding>(
    context = context,
    viewBindingProvider = DialogBottomContentBinding::inflate,
    title = title,
    onCreateListener = onCreateListener,
    onDismissListener = onDismissListener
) {
    /**
     * Mutable copies of the constructor arguments, read by the update methods so setters can
     * change the text after creation.
     */
    private var content: CharSequence? = content
    private var subTitle: CharSequence? = subTitle
    private var subContent: CharSequence? = subContent

    fun setContent(content: CharSequence?): BottomContentDialog {
        this.content = content
        updateContent()
        notifyContentChanged()
        return this
    }

    fun setSubTitle(subTitle: CharSequence?): BottomContentDialog {
        this.subTitle = subTitle
        updateSubTitle()
        notifyContentChanged()
        return this
    }

    fun setSubContent(subContent: CharSequence?): BottomContentDialog {
        this.subContent = subContent
        updateSubContent()
        notifyContentChanged()
        return this
    }

    private fun updateContent() {
        // Null or empty hides tvContent, but the text is assigned anyway, so clearing content also
        // empties the view.
        mContentBinding.tvContent.visibility =
            if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        mContentBinding.tvContent.text = content
    }

    private fun updateSubTitle() {
        mContentBinding.tvSubTitle.visibility =
            if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        mContentBinding.tvSubTitle.text = subTitle
    }

    private fun updateSubContent() {
        mContentBinding.tvSubContent.visibility =
            if (subContent.isNullOrEmpty()) View.GONE else View.VISIBLE
        mContentBinding.tvSubContent.text = subContent
    }

    fun notifyContentChanged() {
        // no-op
    }

    override fun setContentView() {
        // Base setup runs first, then every text view is synced with the stored fields.
        super.setContentView()
        updateContent()
        updateSubTitle()
        updateSubContent()
        notifyContentChanged()
    }

    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        private var title: CharSequence? = null
        private var content: CharSequence? = null
        private var subTitle: CharSequence? = null
        private var subContent: CharSequence? = null

        fun setTitleText(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        fun setContent(content: CharSequence?): Builder {
            this.content = content
            return this
        }

        fun setSubContent(subContent: CharSequence?): Builder {
            this.subContent = subContent
            return this
        }

        /**
         * Casts the result of build() to this dialog type. The cast relies on createDialog below
         * returning a BottomContentDialog.
         */
        fun create(): BottomContentDialog {
            return build() as BottomContentDialog
        }

        override fun createDialog(context: Context): DialogContract {
            return BottomContentDialog(
                context = context,
                title = title,
                content = content,
                subTitle = subTitle,
                subContent = subContent,
                onCreateListener = params().onCreateListener(),
                onDismissListener = params().onDismissListener()
            )
        }
    }
}
