/*
 * Binds PartyCloseItemBean rows for closed positions into the item_partially_closed layout,
 * showing volume, prices and money values plus an expandable detail group. Expansion follows each
 * item's isExpand flag: convert hides or shows expandGP and swaps the arrow on tvPnlShow, while
 * taps on titleClickView and tvDealNum, registered in init, go to whatever child-click listener is
 * attached to the adapter. The charges and swap titles open a bottom dialog over the activity that
 * ActivityTracker reports as current.
 */
package unnamed

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.widget.DashLineTextView
import com.quavalor.vau.copytrading.R
import com.torrovo.kmp.network.ktor.model.copy.PartyCloseItemBean

/**
 * 平仓数据 Adapter
 */
class PartiallyClosedAdapter(val currencyCode: String) : BaseItemAdapter(R.layout.item_partially_closed) {

    /**
     * Registering these ids makes the base adapter route their taps to its child-click listener
     * instead of the row click.
     */
    init {
        addChildClickViewIds(R.id.titleClickView, R.id.tvDealNum)
    }

    /**
     * 箭头向上
     */
    val arrowUpDrawable by lazy {
        // Lazy, so the drawable is loaded on first bind and reused for every row of this adapter;
        // bounds match its intrinsic size.
        ContextCompat.getDrawable(context, com.quavalor.vau.common.R.drawable.draw_bitmap2_arrow_top10x10_c1e1e1e_cebffffff)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }
    /**
     * 箭头向下
     */
    val arrowDownDrawable by lazy {
        ContextCompat.getDrawable(context, com.quavalor.vau.common.R.drawable.draw_bitmap2_arrow_bottom10x10_c1e1e1e_cebffffff)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any?) {
        // Unchecked cast: a null item or any type other than PartyCloseItemBean throws
        // ClassCastException here.
        val itemData = item as PartyCloseItemBean

        // setGone with true hides the view, so a collapsed item (isExpand false) hides expandGP
        // and an expanded one shows it.
        holder.setGone(R.id.expandGP, !itemData.isExpand)

        // The arrow sits at the end of the text in layout direction, pointing up when expanded and
        // down when collapsed.
        holder.getView<TextView>(R.id.tvPnlShow).setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null, if (itemData.isExpand) arrowUpDrawable else arrowDownDrawable, null
        )


        // Volume is followed by the localized lots label; the money fields use MONEY_STYLE_SPACE,
        // while tvPnlShow instead joins formatAmount with this adapter's currencyCode and takes
        // its color from toPnlColor.
        holder.setText(R.id.tvVolume, "${itemData.closedVolume.formatWithOwnDecimals()} ${context.getString(com.quavalor.vau.language.R.string.lots)}")
            .setText(R.id.tvClosePrice, itemData.closePrice.formatWithOwnDecimals())
            .setText(
                R.id.tvPnl, itemData.closePnl
                    .formatWithStyle(MoneyStyle.MONEY_STYLE_SPACE)
                    .toDisplayText(" ")
            )
            .setText(
                R.id.tvCharges, itemData.commission
                    .formatWithStyle(MoneyStyle.MONEY_STYLE_SPACE)
                    .toDisplayText(" ")
            )
            .setText(
                R.id.tvSwap, itemData.swap
                    .formatWithStyle(MoneyStyle.MONEY_STYLE_SPACE)
                    .toDisplayText(" ")
            )
            .setText(
                R.id.tvNetPnl, itemData.closeNetPnl
                    .formatWithStyle(MoneyStyle.MONEY_STYLE_SPACE)
                    .toDisplayText(" ")
            )
            .setText(R.id.tvDealNum, "#" + itemData.tradeDealId.ifNull())
            .setText(R.id.tvTime, itemData.closeTime)
            .setText(R.id.tvPnlShow, (itemData.closePnl.formatAmount() + " $currencyCode")
                .toDisplayText(" ")
            )
            .setTextColor(R.id.tvPnlShow, itemData.closePnl.toPnlColor())

        // Only an explicit true for partClose shows the partially closed label; false or null both
        // show closed.
        holder.setText(R.id.tvPartiallyClose,
            if(itemData.partClose == true){
                context.getString(com.quavalor.vau.language.R.string.old_partially_closed)
            }else{
                context.getString(com.quavalor.vau.language.R.string.closed)
            }
        )
        // getViewOrNull lets a layout without this title skip attaching the listener instead of
        // failing.
        holder.getViewOrNull<DashLineTextView>(R.id.tvChargesTitle)?.clickWithDebounce {
            showInfoDialog(
                StringResolver.getString(com.quavalor.vau.language.R.string.charges),
                StringResolver.getString(com.quavalor.vau.language.R.string.the_commissions_and_all_the_account)
            )
        }
        holder.getViewOrNull<DashLineTextView>(R.id.tvSwapTitle)?.clickWithDebounce {
            showInfoDialog(
                StringResolver.getString(com.quavalor.vau.language.R.string.swap),
                StringResolver.getString(com.quavalor.vau.language.R.string.the_rollover_interest_either_trading_hours)
            )
        }
    }

    fun showInfoDialog(title: String, content: String) {
        // With no current activity the dialog is skipped without any message.
        val activity = ActivityTracker.getInstance().currentActivity ?: return
        BottomContentDialog
            .Builder(activity)
            .setTitleText(title)
            .setContent(content)
            .create().show()
    }
}
