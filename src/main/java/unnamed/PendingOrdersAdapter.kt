/*
 * Shows pending orders in a RecyclerView using one of two row layouts, picked by
 * styleConfig.styleType: 1 gives the simple layout and any other value gives the detail one. The
 * adapter keeps its own list of OrderItem, which addOrder, removeOrder and setData change, each
 * followed by the matching notify call. When a row is bound, its order id is first looked up in
 * the app's order store, and the row is skipped if the store lacks it. The holder then fills its
 * views from the adapter's list entry at that position. Click handlers are attached once per
 * holder, read the row position at click time, log analytics events and then forward to the
 * optional OrderActionListener.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.trade.bean.OrderListStyleConfig
import com.quavalor.vau.trade.databinding.ItemRecyclerPendingOrdersBinding
import com.quavalor.vau.trade.databinding.ItemRecyclerPendingOrdersSimpleBinding
import com.quavalor.vau.trade.viewmodel.TradeCommonViewModel
import com.torrovo.ui.component.AuBadge
import java.util.concurrent.CopyOnWriteArrayList

class PendingOrdersAdapter(
    val mContext: Context,
    var styleConfig: OrderListStyleConfig
) : RecyclerView.Adapter<PendingOrdersAdapter.OrderViewHolder>() {

    /**
     * Every write copies the backing array, so iteration over the list never throws
     * ConcurrentModificationException even while it is being changed.
     */
    private val orders = CopyOnWriteArrayList<OrderItem>()

    /**
     * These labels are resolved from mContext on first use and then reused for every row.
     */
    private val volumeTitle by lazy { mContext.getString(com.quavalor.vau.language.R.string.old_volume) }
    private val lotsText by lazy { mContext.getString(com.quavalor.vau.language.R.string.lots) }
    private val priceLabel by lazy { mContext.getString(com.quavalor.vau.language.R.string.current_price) + ":" }

    /**
     * Holders read this live when they bind and when a click runs. bindClicks checks it only when
     * a holder is created, so changing it later does not add or remove the product-name click on
     * holders that already exist.
     */
    var useKline: Boolean = false

    // Evaluated once at construction time
    private var productTypeLabel = if (useKline) "Kline" else "Contract"

    /**
     * onItemClick and onKLineClick have empty default bodies, so implementers may skip them; the
     * other three must be implemented. Positions come from bindingAdapterPosition and can be
     * RecyclerView.NO_POSITION (-1) if the row has gone.
     */
    interface OrderActionListener {
        fun onItemClick(position: Int) {}
        fun onKLineClick(position: Int) {}
        fun onModifyClick(position: Int)
        fun onCopyOrderId(orderId: String)
        fun onCancelClick(position: Int)
    }

    /**
     * Until a listener is set, clicks still log their events but notify no one.
     */
    private var listener: OrderActionListener? = null

    fun setOnItemClickListener(listener: OrderActionListener) {
        this.listener = listener
    }

    /**
     * Read-only view of the same list instance, so it reflects every later change to orders.
     */
    val orderList: List<OrderItem> = orders

    /**
     * Accepts positions from 0 to size inclusive, so with 3 orders, 3 appends and 4 is ignored
     * without any notification.
     */
    fun addOrder(position: Int, order: OrderItem) {
        if (position >= 0 && position <= orders.size) {
            orders.add(position, order)
            notifyItemInserted(position)
        }
    }

    /**
     * Only the first order with a matching id is removed. If no order matches, indexOfFirst
     * returns -1 and nothing changes.
     */
    fun removeOrder(orderId: String) {
        val index = orders.indexOfFirst { it.orderId == orderId }
        if (index >= 0 && index < orders.size) {
            orders.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * The new elements are copied into the adapter's own list, and the full refresh redraws every
     * row.
     */
    fun setData(newData: List<OrderItem>) {
        orders.clear()
        orders.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Every row reports the same type, so the whole list shares one layout at any time.
     */
    override fun getItemViewType(position: Int): Int = styleConfig.styleType

    /**
     * Views are inflated without attaching to the parent because RecyclerView attaches them
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val holder = if (viewType == 1) {
            SimpleViewHolder(
                ItemRecyclerPendingOrdersSimpleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            DetailViewHolder(
                ItemRecyclerPendingOrdersBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        // Clicks are wired once here, not on each bind, so handlers must look up the row position
        // when they fire.
        holder.bindClicks()
        return holder
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        // Guards against a position beyond the list, such as during a concurrent removal.
        val item = orderList.getOrNull(position) ?: return
        // Binds the latest stored copy of the order, skipping it if none is found
        val freshData =
            AppContainer.getInstance().getOrderStore().findOrder(item.orderId) ?: return
        // Both holders re-read orderList at position for the values they display.
        holder.bindOrder(position, freshData)
    }

    /**
     * Holders are created by onCreateViewHolder, get bindClicks once and then bindOrder on every
     * bind.
     */
    abstract class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindOrder(position: Int, item: OrderItem)

        abstract fun bindClicks()
    }


    /**
     * Codes are matched as strings in pairs; any other code yields an empty label.
     */
    private fun getOrderTypeLabel(orderType: String): String {
        return when (orderType) {
            "2", "3" -> mContext.getString(com.quavalor.vau.language.R.string.old_limit)
            "4", "5" -> mContext.getString(com.quavalor.vau.language.R.string.stop)
            "6", "7" -> mContext.getString(com.quavalor.vau.language.R.string.old_stop_limit)
            else -> ""
        }
    }

    /**
     * Inner class so it can reach the adapter's listener, useKline, orderList and mContext.
     */
    inner class SimpleViewHolder(private val binding: com.quavalor.vau.trade.databinding.ItemRecyclerPendingOrdersSimpleBinding) :
        OrderViewHolder(binding.root) {

        override fun bindClicks() {
            // The product name is clickable only if useKline was false when this holder was
            // created.
            if (!useKline) binding.tvProdName.clickWithDebounce {
                listener?.onItemClick(
                    bindingAdapterPosition
                )
            }
            binding.ivKLine.clickWithDebounce {
                AppEventTracker.logPendingPageClick(
                    productTypeLabel,
                    "KLine",
                    "Simple"
                )
                listener?.onKLineClick(
                    bindingAdapterPosition
                )
            }
            binding.abDelete.clickWithDebounce {
                AppEventTracker.logPendingPageClick(
                    productTypeLabel,
                    "Cancel",
                    "Simple"
                )
                listener?.onCancelClick(
                    bindingAdapterPosition
                )
            }
        }

        /**
         * The K-line icon is hidden when useKline is set, and the top spacer appears on every row
         * except the first.
         */
        override fun bindOrder(position: Int, order: OrderItem) {
            val data = orderList.getOrNull(position) ?: return
            binding.ivKLine.isGone = useKline
            binding.spaceTop.isVisible = (position != 0)
            binding.tvProdName.updateText(data.baseSymbol.safe())

            if (MarginCalculator.isBuyOrderType(data.orderType)) {
                binding.tvOrderDirection.setText(mContext.getString(com.quavalor.vau.language.R.string.old_buy))
                binding.tvOrderDirection.setStyle(AuBadge.BadgeStyle.UPDOWN_UP)
            } else {
                binding.tvOrderDirection.setText(mContext.getString(com.quavalor.vau.language.R.string.old_sell))
                binding.tvOrderDirection.setStyle(AuBadge.BadgeStyle.UPDOWN_DOWN)
            }

            binding.auBadgeOrderType.setText(getOrderTypeLabel(data.orderType))

            // The view model flag decides whether volume is shown as an amount with the session's
            // unit or as a lot count.
            if (!TradeCommonViewModel.getInstance().isUseOrderVolumeType()) {
                binding.tvVolume.updateText("${data.volumeAmount.safe()} ${UserSession.volumeUnit()}")
            } else {
                binding.tvVolume.updateText("${data.uiData.volumeText()} $lotsText")
            }

            // Stop-limit types show their trigger price; all other types show the order price,
            // each formatted to the order's digits.
            if (MarginCalculator.isStopLimitType(data.orderType)) {
                binding.tvConditions.updateText("@ ${data.triggerPrice.safe().formatDecimal(data.digits)}")
            } else {
                binding.tvConditions.updateText(
                    "@ ${data.orderPrice.safe().formatDecimal(data.digits)}")
            }

            // The TP/SL group is hidden only when both parsed values equal 0.0. A null value, from
            // a missing string or the safe call, counts as not zero and shows the group.
            val tp = data.tp?.toDoubleSafe()
            val sl = data.sl?.toDoubleSafe()
            val showTpSl = !(0.0 == tp && 0.0 == sl)
            binding.gpTpSl.isVisible = showTpSl
            if (showTpSl) bindTpSl(binding.tvTp, binding.tvSl, data, tp, sl)

            binding.tvCurrentPriceTitle.updateText(priceLabel)
            binding.tvCurrentPrice.updateText(
                data.currentPriceUI.safe().formatDecimal(data.digits))
        }

    }

    /**
     * Detail layout adds the order id, create time, a conditions row, price gap and edit, modify
     * and cancel actions.
     */
    inner class DetailViewHolder(
        private val binding: com.quavalor.vau.trade.databinding.ItemRecyclerPendingOrdersBinding
    ) : OrderViewHolder(binding.root) {

        override fun bindClicks() {
            if (!useKline) binding.tvProdName.clickWithDebounce {
                listener?.onItemClick(
                    bindingAdapterPosition
                )
            }
            binding.ivKLine.clickWithDebounce {
                AppEventTracker.logPendingPageClick(
                    productTypeLabel,
                    "KLine",
                    "Detail"
                )
                listener?.onKLineClick(
                    bindingAdapterPosition
                )
            }
            // The id is looked up at click time, so a stale index gives a null id, which passes
            // through safe() before reaching the listener.
            binding.tvOrderId.clickWithDebounce {
                AppEventTracker.logPendingPageClick(
                    productTypeLabel,
                    "Copy",
                    "Detail"
                )
                listener?.onCopyOrderId(
                    orderList.getOrNull(bindingAdapterPosition)?.orderId.safe()
                )
            }

            // The edit icon and the modify text both end in onModifyClick, but each logs through a
            // different tracker.
            binding.ivTpSlEdit.clickWithDebounce {
                AppEventTracker.logPendingPageClick(
                    productTypeLabel,
                    "Edit",
                    "Detail"
                )
                listener?.onModifyClick(
                    bindingAdapterPosition
                )
            }

            // The product type reported here follows useKline at click time, unlike
            // productTypeLabel.
            binding.tvModify.clickWithDebounce {
                val order = orderList.getOrNull(bindingAdapterPosition)
                TradeEventLogger.trackPendingModifyClick(
                    productType = if (useKline) ProductType.KLINE else ProductType.CFDS,
                    symbol = order?.symbol.orEmpty(),
                    orderId = order?.orderId.orEmpty()
                )
                listener?.onModifyClick(
                    bindingAdapterPosition
                )
            }

            // Cancel logs to both trackers before notifying the listener. The order is read again
            // here so the logged id matches the clicked row.
            binding.tvDelete.clickWithDebounce {
                AppEventTracker.logPendingPageClick(
                    productTypeLabel,
                    "Cancel",
                    "Detail"
                )
                val order = orderList.getOrNull(bindingAdapterPosition)
                TradeEventLogger.trackPendingCancelClick(
                    productType = if (useKline) ProductType.KLINE else ProductType.CFDS,
                    orderId = order?.orderId.orEmpty(),
                    symbol = order?.symbol.orEmpty()
                )

                listener?.onCancelClick(
                    bindingAdapterPosition
                )
            }
        }

        /**
         * Layout rules match the simple holder, plus the order id prefixed with "#" and the
         * creation time.
         */
        override fun bindOrder(position: Int, order: OrderItem) {
            val data = orderList.getOrNull(position) ?: return

            binding.ivKLine.isGone = useKline
            binding.spaceTop.isVisible = (position != 0)

            binding.tvProdName.updateText(data.baseSymbol.safe())
            binding.tvOrderId.updateText("#" + data.orderId.safe())

            val isBuy = MarginCalculator.isBuyOrderType(data.orderType)
            if (isBuy) {
                binding.auBadgeOrderDirection.setText(mContext.getString(com.quavalor.vau.language.R.string.old_buy))
                binding.auBadgeOrderDirection.setStyle(AuBadge.BadgeStyle.UPDOWN_UP)
            } else {
                binding.auBadgeOrderDirection.setText(mContext.getString(com.quavalor.vau.language.R.string.old_sell))
                binding.auBadgeOrderDirection.setStyle(AuBadge.BadgeStyle.UPDOWN_DOWN)
            }
            binding.auBadgeOrderType.setText(getOrderTypeLabel(data.orderType))
            binding.tvCreateTime.updateText(data.openTimeStr.safe())

            // The title carries the unit here, so the value itself is shown bare.
            if (!TradeCommonViewModel.getInstance().isUseOrderVolumeType()) {
                binding.tvVolTitle.updateText("$volumeTitle (${UserSession.volumeUnit()})")
                binding.tvVolume.updateText(data.volumeAmount.safe())
            } else {
                binding.tvVolTitle.updateText("$volumeTitle ($lotsText)")
                binding.tvVolume.updateText(data.uiData.volumeText())

            }

            // For stop-limit types, the conditions row shows "≥ " for buys and "≤ " for sells
            // ahead of the trigger price, and the pending price shows the order price. Other types
            // hide that row.
            if (MarginCalculator.isStopLimitType(data.orderType)) {
                binding.gpConditions.isVisible = true
                binding.tvConditions.updateText(
                    "${if (isBuy) "≥ " else "≤ "}${data.triggerPrice.safe().formatDecimal(data.digits)}")
                binding.tvPendingPrice.updateText(
                    data.orderPrice.safe().formatDecimal(data.digits))
            } else {
                binding.tvPendingPrice.updateText(
                    data.orderPrice.safe().formatDecimal(data.digits))
                binding.gpConditions.isGone = true
            }

            // The same both-zero rule as the simple holder decides whether the TP/SL block shows.
            val tp = data.tp.toDoubleSafe()
            val sl = data.sl.toDoubleSafe()
            val showTpSl = !(0.0 == tp && 0.0 == sl)
            binding.clSetTpSl.isVisible = showTpSl
            if (showTpSl) bindTpSl(binding.tvTp, binding.tvSl, data, tp, sl)

            // Null, blank, "--" and "0" all display as "--"; any other value is formatted to the
            // order's digits.
            binding.tvCurrentPrice.updateText(
                if (data.currentPriceUI.isNullOrBlank() || data.currentPriceUI == "--" || data.currentPriceUI == "0") "--"
                else data.currentPriceUI.safe().formatDecimal(
                    data.digits
                )
            )

            // The price gap follows the same placeholder rule as the current price.
            binding.tvPriceGap.updateText(
                if (data.gapPriceUI.isNullOrBlank() || data.gapPriceUI == "--" || data.gapPriceUI == "0") "--"
                else data.gapPriceUI.safe().formatDecimal(data.digits)
            )
        }

    }

    /**
     * Counts the same list that binding reads, so the count and the rows stay consistent.
     */
    override fun getItemCount(): Int = orderList.size

    /**
     * Each side shows "--" when its parsed value equals 0.0; otherwise the original string is
     * formatted, which includes the case where parsing gave null.
     */
    private fun bindTpSl(
        tvTp: TextView, tvSl: TextView, order: OrderItem, tp: Double?, sl: Double?
    ) {
        tvTp.updateText(if (0.0 == tp) "--"
        else order.tp.safe().formatDecimal(order.digits))

        tvSl.updateText(if (0.0 == sl) "--"
        else order.sl.safe().formatDecimal(order.digits))
    }


}
