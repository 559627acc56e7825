/*
 * Shows open positions in a RecyclerView list, highlights one selected order and reports taps on
 * other rows. setData replaces the whole list and setSelectedOrderId changes which row is
 * highlighted, and both redraw every row. A full bind fills the product name, the buy or sell
 * badge, the order id, the volume and the open price, then hands off to updatePrices for the
 * profit and the current price. A "refresh_price_only" payload rebinds just those price fields.
 * The labels, currency type and colors are lazy, so they are read from context the first time they
 * are used.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.ItemRecyclerCloseByBinding
import com.torrovo.ui.R.attr
import com.torrovo.ui.component.AuBadge

class ClosePositionAdapter(var context: Context) : RecyclerView.Adapter<ClosePositionAdapter.PositionViewHolder>() {

    private val items: MutableList<PositionOrderData> = mutableListOf()
    /**
     * Read-only view of the same list object, so it reflects setData changes without a copy.
     */
    val displayItems: List<PositionOrderData> = items
    /**
     * Starts empty, so no row is selected until setSelectedOrderId is called; it is compared with
     * each item's orderId.
     */
    private var selectedOrderId: String = ""
    /**
     * Lazy, so it is evaluated once; a later currency change does not reach the PnL title of this
     * adapter.
     */
    private val id by lazy { UserSession.getCurrencyType() }
    val pnlLabel by lazy { context.getString(R.string.old_pnl) }
    private val volumeLabel by lazy { context.getString(R.string.old_volume) }
    val lotsLabel by lazy { context.getString(R.string.lots) }
    private val upColor by lazy { ColorResolver.getAttrColor(context, attr.updownUpContentPrimary) }
    private val downColor by lazy { ColorResolver.getAttrColor(context, attr.updownDownContentPrimary) }
    private val staticColor by lazy { ColorResolver.getAttrColor(context, attr.updownStaticContentPrimary) }
    private var onItemClickListener: OnOrderClickListener? = null

    interface OnOrderClickListener {
        fun onOrderSelected(orderId: String)
    }

    fun setOnItemClickListener(listener: OnOrderClickListener) {
        this.onItemClickListener = listener
    }

    fun setData(data: List<PositionOrderData>?) {
        items.clear()
        items.addAll(data ?: emptyList())
        notifyDataSetChanged()
    }


    fun setSelectedOrderId(orderId: String) {
        this.selectedOrderId = orderId
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PositionViewHolder {
        val binding =
            ItemRecyclerCloseByBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PositionViewHolder(binding).also { holder ->
            holder.itemView.setOnClickListener {
                // During layout changes this can be NO_POSITION (-1); getOrNull turns that into
                // null and the tap is dropped.
                val position = holder.bindingAdapterPosition
                val item = items.getOrNull(position)
                val clickedOrderId = item?.orderId ?: return@setOnClickListener
                // The adapter never changes the selection on a tap; the highlight moves only when
                // setSelectedOrderId is called, and a tap on the current row does nothing.
                if (clickedOrderId == selectedOrderId) return@setOnClickListener
                onItemClickListener?.onOrderSelected(clickedOrderId)
            }
        }
    }

    override fun onBindViewHolder(holder: PositionViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onBindViewHolder(holder: PositionViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItemWithPayloads(holder, position, payloads)
    }

    private fun bindItem(holder: PositionViewHolder, position: Int) {
        val item = items.getOrNull(position) ?: return
        // Set on every bind, true or false, because holders are reused and would otherwise keep a
        // stale highlight.
        holder.binding.ctlParent.isSelected = (item.orderId == selectedOrderId)
        ViewUtils.setTextIfChanged(holder.productNameView, item.baseSymbol.ifNull())
        ViewUtils.setTextIfChanged(holder.pnlTitleView, "$pnlLabel ($id)")

        // Any order type that isBuyOrderType rejects is shown as a sell.
        if (MarginCalculator.isBuyOrderType(item.orderType)) {
            holder.orderTypeBadge.setText(context.getString(R.string.old_buy))
            holder.orderTypeBadge.setStyle(AuBadge.BadgeStyle.UPDOWN_UP)
        } else {
            holder.orderTypeBadge.setText(context.getString(R.string.old_sell))
            holder.orderTypeBadge.setStyle(AuBadge.BadgeStyle.UPDOWN_DOWN)
        }

        ViewUtils.setTextIfChanged(holder.orderIdView, "#${item.orderId.ifNull()}")
        ViewUtils.setTextIfChanged(holder.volTitleView, "$volumeLabel ($lotsLabel)")
        ViewUtils.setTextIfChanged(holder.volumeView, item.uiData.volumeUI)
        ViewUtils.setTextIfChanged(holder.openPriceView, item.uiData.openPriceUI)

        updatePrices(holder, item)
    }

    private fun bindItemWithPayloads(
        holder: PositionViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // A "refresh_price_only" payload updates only the price fields
        if (payloads.isNotEmpty() && payloads.any { it == "refresh_price_only" }) {
            val item = items.getOrNull(position)
            updatePrices(holder, item)
        } else {
            bindItem(holder, position)
        }
    }

    fun updatePrices(
        holder: PositionViewHolder,
        item: PositionOrderData?
    ) {
        // If the item is gone, the row keeps its previously shown prices.
        val item = item ?: return
        ViewUtils.setTextIfChanged(holder.pnlView, item.uiData.profitUI)
        // The "--" placeholder gets the static color; any other text, such as "-12.50", has its
        // color worked out by ColorFormatter.getTextColor from the text just set.
        if ("--" == item.uiData.profitUI) {
            ViewUtils.setTextColorIfChanged(holder.pnlView, staticColor)
        } else {
            ViewUtils.setTextColorIfChanged(holder.pnlView, ColorFormatter.getTextColor(holder.pnlView.text))
        }
        ViewUtils.setTextIfChanged(holder.currentPriceView, item.uiData.currentPriceUI)
    }

    /**
     * Looks up each view from the binding once per holder, so binds reuse these fields.
     */
    class PositionViewHolder(
        val binding: ItemRecyclerCloseByBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val productNameView: TextView = binding.tvProdName
        val pnlTitleView: TextView = binding.tvPnlTitle
        val orderTypeBadge: AuBadge = binding.tvOrderType
        val orderIdView: TextView = binding.tvOrderId
        val pnlView: TextView = binding.tvPnl
        val volTitleView: TextView = binding.tvVolTitle
        val volumeView: TextView = binding.tvVolume
        val openPriceTitleView: TextView = binding.tvOpenPriceTitle
        val openPriceView: TextView = binding.tvOpenPrice
        val currentPriceTitleView: TextView = binding.tvCurrentPriceTitle
        val currentPriceView: TextView = binding.tvCurrentPrice
    }
}
