/*
 * Binds order-detail header items into a card showing the buy/sell badge, symbol, order id,
 * volumes, prices, P&L values and times. ListAdapter diffs incoming lists with DiffCallback,
 * matching items by orderId and rebinding them when their contents differ. Tapping the P&L, net
 * P&L or charges label asks the view model to show a bottom dialog with the matching flag set.
 * Tapping the order id copies it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.business.trade.bean.HistoryPositionDetailUIHeader
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.ItemHistoryPositionDetailHeaderBinding
import com.quavalor.vau.trade.history.viewmodel.HistoryPositionDetailViewModel
import com.torrovo.ui.R.attr
import com.torrovo.ui.component.AuBadge

class HistoryPositionDetailAdapter2(
    val viewModel: HistoryPositionDetailViewModel
) : ListAdapter<HistoryPositionDetailUIHeader, HistoryPositionDetailAdapter2.HeaderViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val binding = ItemHistoryPositionDetailHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class HeaderViewHolder(val binding: ItemHistoryPositionDetailHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * These colors are resolved from theme attributes on first use and kept for the holder's
         * life, so later binds reuse them.
         */
        private val upColor by lazy {
            binding.root.context.resolveColor(attr.updownUpContentPrimary)
        }

        private val downColor by lazy {
            binding.root.context.resolveColor(attr.updownDownContentPrimary)
        }

        private val staticColor by lazy {
            binding.root.context.resolveColor(attr.updownStaticContentPrimary)
        }

        fun bind(item: HistoryPositionDetailUIHeader) {

            // Only "B" gets the buy badge; any other order type, including an empty one, is shown
            // as sell.
            if (item.orderType == "B") {
                binding.tvNameType.setText(binding.root.context.getString(R.string.old_buy))
                binding.tvNameType.setStyle(AuBadge.BadgeStyle.UPDOWN_UP)
            } else {
                binding.tvNameType.setText(binding.root.context.getString(R.string.old_sell))
                binding.tvNameType.setStyle(AuBadge.BadgeStyle.UPDOWN_DOWN)
            }
            binding.tvSymbols.text = item.baseSymbol

            binding.tvOrderId.text = "#${item.orderId}"// 使用#标识

            // The listener captures this bind's item, so the copied text is that item's orderId.
            binding.tvOrderId.setDebouncedClickListener {

                item.orderId.copyWithLabel(
                    StringResolver.get(R.string.old_number_copied)
                )
            }

            binding.tvStatus.text = item.orderStatus

            binding.tvTotalVol.text = item.closedVolumeTitle

            binding.tvTotalVal.text = item.closedVolume

            // The scale is the count of digits after the first dot in openPrice, so "1.2345" gives
            // 4 and "100" gives -1. The same scale is reused for the average close price below.
            val entryPriceScale = item.openPrice.indexOf(".")
                .let { if (it != -1) item.openPrice.length - it - 1 else -1 }
            binding.tvEntryPriceVal.text = item.openPrice.bindDecimal(scale = entryPriceScale)

            binding.tvPnl.text = item.closingPnlTitle

            binding.tvPnl.setDebouncedClickListener {
                viewModel.showBottomDialog(
                    PositionDialogState(
                        pnlDialog = true,
                    )
                )
            }

            // bindPnl receives the view and all three colors, and the text it returns is what gets
            // shown.
            binding.tvPnlVal.text =
                bindPnl(binding.tvPnlVal, item.closingPnl, upColor, downColor, staticColor)

            binding.tvNetPnl.text = item.netPnlTitle

            binding.tvNetPnl.setDebouncedClickListener {
                viewModel.showBottomDialog(
                    PositionDialogState(
                        netPnlDialog = true,
                    )
                )
            }

            binding.tvNetPnlVal.text =
                bindPnl(binding.tvNetPnlVal, item.netPnl, upColor, downColor, staticColor)

            binding.tvNAvg.text = item.avgClosePriceTitle

            binding.tvNAvgVal.text =
                item.avgClosePrice.bindDecimal(scale = entryPriceScale)

            binding.tvChargesSwaps.setText(item.chargesTitle)
            binding.tvChargesSwapsVal.text =
                (item.charge + " " + UserSession.currencyCode).trimTrailing(" ")

            // Unlike the P&L labels, the charges label uses a plain setOnClickListener.
            binding.tvChargesSwaps.setOnClickListener {
                viewModel.showBottomDialog(
                    PositionDialogState(
                        chargeDialog = true
                    )
                )
            }

            binding.tvOpened.text = item.openedTimeTitle
            binding.tvOpenedTime.text = item.openedTime

            binding.tvClosed.text = item.closedTimeTitle
            binding.tvClosedTime.text = item.closedTime

            binding.tvClosedDetailTitle.text = item.detailsTitle
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<HistoryPositionDetailUIHeader>() {
        /**
         * Identity is orderId alone, so an item whose other fields change under the same orderId
         * is updated in place through areContentsTheSame rather than removed and reinserted.
         */
        override fun areItemsTheSame(
            oldItem: HistoryPositionDetailUIHeader,
            newItem: HistoryPositionDetailUIHeader
        ) = oldItem.orderId == newItem.orderId

        /**
         * Contents compare by equals, so any difference it detects rebinds that row.
         */
        override fun areContentsTheSame(
            oldItem: HistoryPositionDetailUIHeader,
            newItem: HistoryPositionDetailUIHeader
        ) = oldItem == newItem
    }
}
