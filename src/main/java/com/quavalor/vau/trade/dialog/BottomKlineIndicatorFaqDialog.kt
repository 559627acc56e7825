/*
 * Shows a bottom sheet with a title and one block of text, capped at 80% of the screen height (a
 * 2000 px screen gives 1600 px). The nested builder collects the title and content, and
 * createDialog passes them to the constructor. Once the base class runs setContentView, initView
 * fills in the text, sets the bottom margin and installs an insets callback that keeps the text's
 * bottom padding in step with the system bars.
 */
package com.quavalor.vau.trade.dialog

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.trade.databinding.DialogBottomKLineIndicatorFaqBinding
import unnamed.BaseDialogBuilder
import unnamed.DensityUtils
import unnamed.DensityUtils2
import unnamed.DialogContract
import unnamed.ScreenUtils

class BottomKlineIndicatorFaqDialog(
    context: Context,
    title: CharSequence?,
    private val content: CharSequence?
) : BottomDialog<DialogBottomKLineIndicatorFaqBinding>(
    context,
    DialogBottomKLineIndicatorFaqBinding::inflate,
    title = title,
    maxHeight = (ScreenUtils.screenHeight() * 0.8).toInt()
) {

    /**
     * Last system-bar bottom inset applied as padding. It starts at 0, so a first callback that
     * reports 0 leaves the padding as laid out.
     */
    private var lastBottomInset = 0

    private fun initView() {
        val navBarHeight = DensityUtils2.navBarHeight(context)
        (mContentBinding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Lifts the content above the navigation bar by the bar's height plus 16 dp. Nothing
            // changes when the root's layout params aren't margin params.
            bottomMargin = navBarHeight + DensityUtils.dp(16)
        }
        mContentBinding.tvContent.text = content

        // Pad the content by the bottom inset, only when it changes
        Insetter.instance()
            .setApplyCallback { _, compat, _ ->
                val bottomInset =
                    compat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                if (lastBottomInset == bottomInset) return@setApplyCallback
                lastBottomInset = bottomInset
                mContentBinding.tvContent.run {
                    setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingRight,
                        bottomInset + DensityUtils2.dp(16)
                    )
                }
            }.install(mContentBinding.root)
    }

    override fun setContentView() {
        super.setContentView()
        initView()
    }

    class BottomKlineIndicatorFaqDialogBuilder(activity: Activity) : BaseDialogBuilder(activity) {

        private var title: CharSequence? = null
        private var content: CharSequence? = null

        /**
         * Casts the result of build(); any other dialog type there throws ClassCastException.
         */
        fun create(): BottomKlineIndicatorFaqDialog = build() as BottomKlineIndicatorFaqDialog

        fun content(content: CharSequence?): BottomKlineIndicatorFaqDialogBuilder {
            this.content = content
            return this
        }

        fun title(title: CharSequence?): BottomKlineIndicatorFaqDialogBuilder {
            this.title = title
            return this
        }

        /**
         * Ignores the context argument and builds the dialog with the builder's activity.
         */
        override fun createDialog(context: Context): DialogContract =
            BottomKlineIndicatorFaqDialog(
                activity,
                title,
                content
            )
    }
}
