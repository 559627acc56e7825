/*
 * Shows leverage and margin-tier information in a bottom sheet whose height is capped at 90% of
 * the screen. LeverageTipBuilder collects the title, bottom text, tier list and link callback, and
 * createDialog passes them, with the dismiss listener from the base builder's params, into the
 * constructor. setContentView wires the "view more" click, and beforeShow then fills the text, the
 * tier list adapter and the margin column title before resizing the container.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.LayoutBottomAu2OrderPreviewLeverageTipBinding
import unnamed.BaseDialogBuilder
import unnamed.DialogContract
import unnamed.ScreenUtils
import unnamed.TierMarginAdapter
import unnamed.UserSession
import unnamed.setDebouncedClickListener

@SuppressLint("ViewConstructor")
class BottomAu2OrderPreviewLeverageTipDialog(
    context: Context,
    title: CharSequence?,
    private val bottomContent: String = "",
    private var leverageList: List<*>? = null,
    private val onClickLink: ((BottomAu2OrderPreviewLeverageTipDialog) -> Unit)? = null,
    var onDismissListener: (() -> Unit)? = null,
) : BottomDialog<LayoutBottomAu2OrderPreviewLeverageTipBinding>(
    context,
    { inflater, parent, attach ->
        LayoutBottomAu2OrderPreviewLeverageTipBinding.inflate(inflater, parent, attach)
    },
    title,
    onDismissListener = onDismissListener,
) {
    // The fraction is truncated by toInt, so a 2000 px screen gives 1800 px and a 1999 px screen
    // gives 1799 px.
    override fun getMaxHeight(): Int {
        return (ScreenUtils.getHeight() * 0.9).toInt()
    }

    override fun setContentView() {
        super.setContentView()
        initListener()
    }

    // The callback receives this dialog so the caller can act on it, for example by dismissing it;
    // with no callback, the click does nothing.
    fun initListener() {
        mContentBinding.tvViewMore.setDebouncedClickListener {
            onClickLink?.invoke(this)
        }
    }

    // Data binding runs here, after super.beforeShow, so the views inflated in setContentView
    // already exist.
    override fun beforeShow() {
        super.beforeShow()
        showData()
    }

    class LeverageTipBuilder(activity: Activity) : BaseDialogBuilder(activity) {
        private var title: String? = null
        private var bottomContent: String = ""
        private var leverageList: List<*>? = null
        private var onClickLink: ((BottomAu2OrderPreviewLeverageTipDialog) -> Unit)? = null

        fun setTitle(title: String?): LeverageTipBuilder {
            this.title = title
            return this
        }

        fun setOnClickLink(onClickLink: ((BottomAu2OrderPreviewLeverageTipDialog) -> Unit)?): LeverageTipBuilder {
            this.onClickLink = onClickLink
            return this
        }

        fun setLeverageList(leverageList: List<*>): LeverageTipBuilder {
            this.leverageList = leverageList
            return this
        }

        fun setBottomContent(bottomContent: String): LeverageTipBuilder {
            this.bottomContent = bottomContent
            return this
        }

        fun build(): BottomAu2OrderPreviewLeverageTipDialog {
            // The cast holds only because createDialog below returns this dialog type.
            return super.create() as BottomAu2OrderPreviewLeverageTipDialog
        }

        override fun createDialog(context: Context): DialogContract {
            return BottomAu2OrderPreviewLeverageTipDialog(
                context,
                title,
                bottomContent,
                leverageList,
                onClickLink,
                params.onDismissListener,
            )
        }
    }

    @SuppressLint("SetTextI18n")
    fun showData() {
        mContentBinding.tvLeverageDescOne.text = bottomContent
        mContentBinding.llRvParent.clipToOutline = true
        // With a null list no adapter is set, and the RecyclerView stays empty.
        leverageList?.let {
            val adapter = TierMarginAdapter(context, it)
            mContentBinding.leverageRv.adapter = adapter
        }

        // The currency suffix is added only for a logged-in user; with currency "USD" the title
        // becomes the margin label followed by " (USD)".
        if (!UserSession.isLoggedIn()) {
            mContentBinding.tabMarginTitle.text = context.getString(R.string.old_margin)
        } else {
            mContentBinding.tabMarginTitle.text = context.getString(R.string.old_margin) + " (" + UserSession.getCurrency() + ")"
        }

        // Runs last, so the container is resized after the text and list content have been set.
        syncContainerHeight()
    }
}
