/*
 * Binds copy-trading deal records to list rows, using one of two layouts. getDefItemViewType
 * returns 11 for any record whose dealAction is neither "DealBuy" nor "DealSell", and 12 for those
 * two. onCreateDefViewHolder inflates the fee layout for 11 and the order-history layout
 * otherwise. convert casts the item and hands it to bindDealItem, which fills the row according to
 * the holder's view type. The currency label is read once per adapter and is then reused in the
 * column titles of both row kinds.
 */
package unnamed

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.widget.DashLineTextView
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.resources.R as ResourcesR
import com.torrovo.kmp.network.ktor.model.copy.PortfolioDealsData

class CopyOrderHistoryAdapter2(
) : BaseItemAdapter(R.layout.item_copy_order_history) {
    /**
     * Read from the user info on first access only, so a later change to the user's currency is
     * not picked up by this adapter instance.
     */
    private val currencyType by lazy { loadCurrencyType() }

    /**
     * Every item must be a PortfolioDealsData; any other type throws a ClassCastException here.
     */
    override fun convert(helper: BaseViewHolder, item: Any) {
        bindDealItem(helper, item as PortfolioDealsData)
    }

    public override fun getDefItemViewType(position: Int): Int {
        // A position outside the data gives null, both comparisons below are then true, and the
        // row falls back to type 11.
        val model = data.getOrNull(position) as PortfolioDealsData?
        return if (model?.dealAction != "DealBuy" && model?.dealAction != "DealSell") {
            11
        } else {
            12
        }
    }

    fun bindDealItem(helper: BaseViewHolder, item: PortfolioDealsData) {
        when (helper.itemViewType) {
            // Fund rows label the entry by fundType: exactly "Credit" gives "Investment(Credit)",
            // and any other value, null included, gives "Investment(Balance)".
            11 -> {
                helper
                    .setText(R.id.tvOrderType, if ("Credit" == item.fundType) "Investment(Credit)" else "Investment(Balance)")
                    .setText(R.id.tvOrderNo, "#${item.positionId}")
                    .setText(R.id.tvOrderTime, item.openTimeMT4.toDisplayString())
                    .setText(
                        R.id.tvOrderAmountTitle,
                        context.getString(LanguageR.string.old_amount)
                            .plus(" (")
                            .plus(getCurrencyLabel())
                            .plus(")")
                            .replaceAll(" ")
                    )
                    .setText(R.id.tvOrderAmount, item.profit?.formatPnl())
                    .setTextColor(R.id.tvOrderAmount, item.profit?.pnlTextColor() ?: 0)
                    .setText(R.id.tvOrderComment, item.comment.toDisplayString())
                    .setText(R.id.tvOrderCommentDetail, item.commentDetail.toDisplayString())
                    .setGone(R.id.tvOrderCommentDetail, item.commentDetail.isNullOrEmpty())
            }

            12 -> {
                // The flag is true when dealAction is "DealSell"; it then selects the "S" label
                // and the down-style background.
                val buy = "DealSell" == item.dealAction
                val oldLots = item.closedVolume.toDisplayString()
                // For a partial close, such as closedVolume 0.5 against positionVolume 1, the
                // volume cell shows the closed volume, a slash, then the position volume; an equal
                // pair shows only the closed volume.
                val effectedTest = DecimalMath.compare(item.positionVolume, item.closedVolume) != 0
                val closedLots = if (effectedTest) {
                    item.closedVolume.toDisplayString().plus("/").plus(item.positionVolume.toDisplayString())
                } else {
                    oldLots
                }
                // An openPrice of exactly "0" is shown as "--". A null PnL leaves the text unset
                // and the color at 0.
                helper
                    .setText(R.id.tvProdName, item.baseSymbol.toDisplayString())
                    .setText(R.id.tvOrderType, if (buy) "S" else "B")
                    .setBackgroundResource(
                        R.id.tvOrderType,
                        if (buy) {
                            ResourcesR.drawable.shape_updown_down_fill_primary_r2
                        } else {
                            ResourcesR.drawable.shape_updown_up_fill_primary_r2
                        }
                    )
                    .setText(R.id.tvOrderId, "#${item.positionId}")
                    .setText(R.id.tvVolume, closedLots)
                    .setText(R.id.tvOpenPrice, if ("0" == item.openPrice) "--" else item.openPrice.formatWithOwnDecimals())
                    .setText(R.id.tvCurrentPriceTitle, context.getString(LanguageR.string.close_price))
                    .setText(R.id.tvVolumeTitle, context.getString(LanguageR.string.old_volume) + " (" + context.getString(LanguageR.string.lot) + ")")
                    .setText(R.id.tvCurrentPrice, item.closePrice.formatWithOwnDecimals())
                    .setText(R.id.tvPnlTitle, context.getString(LanguageR.string.net_pnl) + " (" + getCurrencyLabel() + ")")
                    .setText(R.id.tvPnl, item.closedNetPnl?.formatPnl())
                    .setTextColor(R.id.tvPnl, item.closedNetPnl?.pnlTextColor() ?: 0)

                // A tap on the net PnL title opens an explanatory bottom dialog, and the listener
                // is debounced.
                helper.getViewOrNull<DashLineTextView>(R.id.tvPnlTitle)?.let {
                    it.setDebouncedClickListener { view ->
                        onNetPnlInfoClick(view)
                    }
                }
                // The underline is set or cleared on every bind because holders are recycled;
                // without the clear, a full-close row could keep the underline from an earlier
                // partial-close row.
                if (effectedTest) {
                    helper.getViewOrNull<TextView>(R.id.tvVolume)?.apply {
                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    }
                } else {
                    helper.getViewOrNull<TextView>(R.id.tvVolume)?.apply {
                        paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                    }
                }
            }
        }
    }

    fun getCurrencyLabel(): String {
        return currencyType
    }

    companion object {
        private fun onNetPnlInfoClick(view: View) {
            // Does nothing when no activity is current.
            val activity = ActivityTracker.getInstance().currentActivity ?: return
            BottomContentDialog.Builder(activity)
                .setTitleText(StringResolver.getString(LanguageR.string.net_pnl))
                .setContent6(StringResolver.getString(LanguageR.string.the_profit_and_including_other_charges))
                .create()
                .showDialog()
        }

        private fun loadCurrencyType(): String {
            return (UserInfoProvider.getUserInfo().currencyType)
        }
    }
    /**
     * The int values must match those from getDefItemViewType: 11 gets the fee layout and any
     * other value gets the order-history layout.
     */
    public override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(if(viewType==11)R.layout.item_recycler_fee_order_history else R.layout.item_copy_order_history, parent, false))
    }
}
