/*
 * Shows a bottom sheet with a title, a content text and a link to formulas and examples, capped at
 * 80% of the screen height through getMaxHeight. Content is written into the view in beforeShow,
 * so calling setContent before showing replaces what the builder supplied. The link listener is
 * set in setContentView. Tapping the link runs onClickLink and then dismisses the dialog; the
 * dismiss listener comes from the builder's params.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.LayoutBottomDynamicLeverageTipBinding
import unnamed.BaseDialogBuilder
import unnamed.DialogContract
import unnamed.ScreenUtils
import unnamed.setDebouncedClickListener

@SuppressLint("ViewConstructor")
class BottomMarginAndFeesDialog(
    context: Context,
    title: CharSequence?,
    private var content: String?,
    val onConfirm: (() -> Unit)? = null,
    private val onClickLink: (() -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null
) : BottomDialog<LayoutBottomDynamicLeverageTipBinding>(
    context,
    LayoutBottomDynamicLeverageTipBinding::inflate,
    title = title,
    dismissListener = onDismissListener
) {

    fun initListener() {
        mContentBinding.tvLink.setDebouncedClickListener { onLinkClick(it) }
    }

    private fun showData() {
        mContentBinding.apply {
            // Runs on every beforeShow, so a value set through setContent appears on the next
            // show. A null content leaves the text empty.
            tvContentTitle.text = content
            tvLink.text = context.getString(R.string.view_formulas_and_examples)
        }
    }

    private fun onLinkClick(view: View) {

        onClickLink?.invoke()
        // The link callback runs before the dialog closes. With no callback set, the tap only
        // closes it.
        dismissDialog()
    }

    override fun beforeShow() {
        super.beforeShow()
        showData()
    }


    override fun getMaxHeight(): Int = (ScreenUtils.screenHeight() * 0.8).toInt()

    override fun setContentView() {
        super.setContentView()
        initListener()
    }

    fun getContent(): String? = content

    fun setContent(content: String?) {
        this@BottomMarginAndFeesDialog.content = content
    }

    class BottomMarginAndFeesDialogBuilder(activity: Activity) : BaseDialogBuilder(activity) {

        private var title: String? = null
        private var content: String? = null
        private var onConfirm: (() -> Unit)? = null
        private var onClickLink: (() -> Unit)? = null

        fun create(): BottomMarginAndFeesDialog = build() as BottomMarginAndFeesDialog

        fun content(content: String?): BottomMarginAndFeesDialogBuilder {
            this.content = content
            return this
        }

        fun onClickLink(onClickLink: (() -> Unit)?): BottomMarginAndFeesDialogBuilder {
            this.onClickLink = onClickLink
            return this
        }



        fun title(title: String?): BottomMarginAndFeesDialogBuilder {
            this.title = title
            return this
        }

        /**
         * Passes the builder's context rather than its activity, together with the dismiss
         * listener held in params().
         */
        override fun createDialog(context: Context): DialogContract =
            BottomMarginAndFeesDialog(
                context,
                title,
                content,
                onConfirm,
                onClickLink,
                params().dismissListener()
            )
    }
}
