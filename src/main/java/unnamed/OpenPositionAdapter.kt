/*
 * Shows open position orders in a RecyclerView, using either a full row layout with action buttons
 * or a simple row layout, chosen by styleConfig.styleType. The items list holds order drafts, but
 * each bind looks the order up again by orderId in the order cache and draws that cached order.
 * Click listeners are attached once per holder, log tracking events, then forward the holder's
 * current bindingAdapterPosition to the single OnOrderActionListener. showAllActions is derived
 * from the config switches by refreshFlags, which runs at construction and again in
 * updateStyleConfig. setData and updateStyleConfig do not notify the RecyclerView, so the caller
 * must trigger a redraw after them.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.business.data.EnumAdapterPosition
import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.bean.OrderListStyleConfig
import com.quavalor.vau.trade.databinding.ItemRecyclerOpenPositionBinding
import com.quavalor.vau.trade.databinding.ItemRecyclerOpenPositionSimpleBinding
import com.quavalor.vau.trade.viewmodel.TradeCommonViewModel
import com.torrovo.ui.component.AuBadge
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 订单列表Adapter
 * 支持完整订单UI（带按钮）和精简订单UI
 *
 */
class OpenPositionAdapter(
    private var context: Context,
    private var source: EnumAdapterPosition,
    private var styleConfig: OrderListStyleConfig
) : RecyclerView.Adapter<OpenPositionAdapter.BaseOrderViewHolder>() {

    //数据
    private val items = CopyOnWriteArrayList<PositionOrderData>()
    /**
     * Read-only view of the same live list, not a copy; getItemCount and the click handlers read
     * positions through it.
     */
    val itemsView: List<PositionOrderData> get() = items

    //颜色定义【使用缓存】
    private val positiveColor by lazy { ThemeColors3.updownUpContentPrimaryColor() }
    /**
     * positiveColor and negativeColor are used only by the simple holder's sign check, and
     * neutralColor is used by both holders for a "--" profit; all three are resolved on first use
     * and then kept.
     */
    private val negativeColor by lazy { ThemeColors3.updownDownContentPrimaryColor() }
    private val neutralColor by lazy { ThemeColors3.contentPrimaryColor() }

    /**
     * 文案定义【使用缓存】
     */
    private val oldVolume by lazy { context.getString(R.string.old_volume) }
    /**
     * Resolved from context on first use and reused for every later bind.
     */
    private val lots by lazy { context.getString(R.string.lots) }
    private val tpSlTitle by lazy { context.getString(R.string.tp_sl) }
    /**
     * Label passed to AppEventTracker so events show which screen the click came from; the when
     * covers the two enum values.
     */
    private val sourceName by lazy {
        when (source) {
            EnumAdapterPosition.MAIN_ORDER -> "Contract"
            EnumAdapterPosition.K_LINE -> "Kline"
        }
    }

    /**
     * False only when reverse is the sole enabled action; this decides how the reverse button is
     * sized and drawn in the full layout.
     */
    private var showAllActions = true

    //硬编码标识
    private val isKLine = source == EnumAdapterPosition.K_LINE

    /**
     * Runs after the initializers declared above it, so refreshFlags overwrites the default true
     * of showAllActions rather than being overwritten by it.
     */
    init {
        refreshFlags()
    }

    //控制开关动态标识控制
    fun refreshFlags() {
        // Example: reverse=true with tpSl, closeBy and partiallyClose all false gives false;
        // reverse=false with everything else false gives true, as does any case where another
        // switch is on.
        showAllActions = !(styleConfig.reverseSwitch && !styleConfig.tpSlSwitch && !styleConfig.closeBySwitch && !styleConfig.partiallyCloseSwitch)
    }

    // 点击事件监听器
    private var onItemClickListener: OnOrderActionListener? = null

    /**
     * onSymbolClick and onKLineClick have empty default bodies, so implementers may skip them;
     * every other callback must be implemented. Each position received is the clicked holder's
     * bindingAdapterPosition at click time.
     */
    interface OnOrderActionListener {
        /**
         * 点击品种时调用
         * @param position 点击的位置
         */
        fun onSymbolClick(position: Int) {}

        /**
         * 点击K线图标时调用
         * @param position 点击的位置
         */
        fun onKLineClick(position: Int) {}
        fun onTpSlEditClick(position: Int)
        fun onPartialCloseClick(position: Int)
        fun onCloseByClick(position: Int)
        fun onShareClick(position: Int)
        fun onCloseClick(position: Int)
        fun onReverseClick(position: Int)
        fun onTpSlClick(position: Int)
        fun onItemClick(position: Int)
    }

    /**
     * Only one listener is held; a new call replaces the previous one.
     */
    fun setOnItemClickListener(listener: OnOrderActionListener) {
        this.onItemClickListener = listener
    }

    /**
     * 设置数据
     */
    fun setData(list: List<PositionOrderData>) {
        // The list is replaced without any notify call, so the caller must refresh the
        // RecyclerView afterwards.
        items.clear()
        items.addAll(list)
    }

    fun removeOrder(orderId: String) {
        // Only the first order with a matching id is removed; an unknown id leaves the list
        // unchanged and returns without notifying.
        val index = items.indexOfFirst { it.orderId == orderId }
        if (index < 0 || index >= items.size) return

        items.removeAt(index)
        notifyItemRemoved(index)
    }

    /**
     * 添加订单
     */
    fun addOrder(position: Int, item: PositionOrderData) {
        // position may equal size to append. Example: with 3 items, position 3 appends at the end,
        // while position 4 or -1 is ignored.
        if (position < 0 || position > items.size) return

        items.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * 更新UI 样式配置（运行时动态刷新）
     */
    fun updateStyleConfig(config: OrderListStyleConfig) {
        // Stores the result of OrderListStyleConfig.copyFrom, then recomputes showAllActions.
        // Nothing is notified, so visible rows keep their old look until they are rebound.
        this.styleConfig = OrderListStyleConfig.copyFrom(config)
        refreshFlags()
    }

    /**
     * Returns the config instance the adapter currently holds.
     */
    fun getStyleConfig(): OrderListStyleConfig = styleConfig

    /**
     * 返回不同的类型，用于后续创建ViewHolder
     */
    override fun getItemViewType(position: Int): Int {
        // The type comes from the config, not the position, so every row shares one view type.
        return styleConfig.styleType
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseOrderViewHolder {
        // 样式类型 1 为精简订单UI
        return if (viewType == 1) {
            // Only styleType 1 gives the simple layout; any other value, including 0, gives the
            // full layout.
            SimpleOrderViewHolder(parent)
        } else {
            FullOrderViewHolder(parent)
        }
    }

    /**
     * 绑定数据
     */
    override fun onBindViewHolder(holder: BaseOrderViewHolder, position: Int) {
        bindOrder(holder, position)
    }

    /**
     * Counts drafts, including any whose order is absent from the cache.
     */
    override fun getItemCount(): Int = itemsView.size

    private fun bindOrder(holder: BaseOrderViewHolder, position: Int) {
        // An out-of-range position leaves the holder as it is.
        val draft = itemsView.getOrNull(position) ?: return
        // The draft only supplies orderId; the cached order is what gets drawn, so cache updates
        // show up on the next rebind without replacing items. If the cache has no order for that
        // id, nothing is bound.
        val order = AppContainer.holder.container().orderCache().findOrder(draft.orderId) ?: return

        //优先设置控件可见性
        holder.bindActionVisibility()
        //绑定控件数据
        holder.bindData(position,order)
    }

    /**
     * ViewHolder 基类
     */
    abstract class BaseOrderViewHolder(itemView: android.view.View) :
        RecyclerView.ViewHolder(itemView){
        //设置控件可见性
        open fun bindActionVisibility() {}

        //设置数据
        abstract fun bindData(position: Int, data: PositionOrderData)
    }

    /**
     * 完整订单ViewHolder
     */
    inner class FullOrderViewHolder(
        parent: ViewGroup,
        val binding: ItemRecyclerOpenPositionBinding = ItemRecyclerOpenPositionBinding
            .inflate(inflater, parent, false)
    ) : BaseOrderViewHolder(binding.root) {

        /**
         * Listeners are attached once at creation and read bindingAdapterPosition when clicked, so
         * a recycled holder reports the row it currently shows.
         */
        init {
            bindClicks(binding)
        }

        private fun onSymbolClick(position: Int) {
            onItemClickListener?.onSymbolClick(position)
        }

        private fun onKLineClick(position: Int) {
            // The "KlLine" label is sent exactly as written.
            AppEventTracker.logTradeDetailClick(sourceName, "KlLine")
            onItemClickListener?.onKLineClick(position)
        }

        private fun onTpSlEditClick(position: Int) {
            onItemClickListener?.onTpSlEditClick(position)
        }

        private fun onPartialCloseClick(position: Int) {
            AppEventTracker.logTradeDetailClick(sourceName, "PartiallyClose")
            // Tracking data comes from the draft list, not the cache. A position with no draft
            // logs empty orderId and symbol and still calls the listener.
            val data = itemsView.getOrNull(position)
            // The product type follows the screen: K_LINE source gives KLINE, any other source
            // gives CFDS.
            val productType = if (isKLine) ProductType.KLINE else ProductType.CFDS
            val orderId = data?.orderId ?: ""
            val symbol = data?.symbol ?: ""
            TradeEventLogger.trackPartiallyCloseClick(productType, orderId, symbol)
            onItemClickListener?.onPartialCloseClick(position)
            // The positions-view event is logged after the listener has been called.
            AppEventTracker.logOpeningClosingPositionsView("PartiallyClose")
        }

        private fun onCloseByClick(position: Int) {
            AppEventTracker.logTradeDetailClick(sourceName, "CloseBy")
            onItemClickListener?.onCloseByClick(position)
            AppEventTracker.logOpeningClosingPositionsView("CloseBy")
        }

        private fun onShareClick(position: Int) {
            AppEventTracker.logTradeDetailClick(sourceName, "Share")
            onItemClickListener?.onShareClick(position)
        }

        private fun onQuickCloseClick(position: Int) {
            AppEventTracker.logTradeDetailClick(sourceName, "Close")
            val data = itemsView.getOrNull(position)
            val productType = if (isKLine) ProductType.KLINE else ProductType.CFDS
            val orderId = data?.orderId ?: ""
            val symbol = data?.symbol ?: ""
            TradeEventLogger.trackPositionItemCloseClick(productType, orderId, symbol)
            // Quick close is forwarded as onCloseClick.
            onItemClickListener?.onCloseClick(position)
        }

        private fun onReverseClick(position: Int) {
            AppEventTracker.logTradeDetailClick(sourceName, "Reverse")
            val data = itemsView.getOrNull(position)
            val productType = if (isKLine) ProductType.KLINE else ProductType.CFDS
            val orderId = data?.orderId ?: ""
            val symbol = data?.symbol ?: ""
            TradeEventLogger.trackReverseClick(productType, orderId, symbol)
            onItemClickListener?.onReverseClick(position)
            AppEventTracker.logOpeningClosingPositionsView("Reverse")
        }

        private fun onTpSlClick(position: Int) {
            AppEventTracker.logTradeDetailClick(sourceName, "TP/SL")
            val data = itemsView.getOrNull(position)
            val productType = if (isKLine) ProductType.KLINE else ProductType.CFDS
            val orderId = data?.orderId ?: ""
            val symbol = data?.symbol ?: ""
            TradeEventLogger.trackTpSlClick(productType, orderId, symbol)
            onItemClickListener?.onTpSlClick(position)
        }

        private fun onRowClick(position: Int) {
            onItemClickListener?.onItemClick(position)
        }

        /**
         * Each action button's visibility follows its own switch. abQuickClose, ivShare and
         * ivTpSlEdit are not touched here and keep their layout visibility.
         */
        override fun bindActionVisibility() {
            binding.abReverse.visibility =
                if (styleConfig.reverseSwitch) View.VISIBLE else View.GONE
            // When reverse is the only action, width 0 (MATCH_CONSTRAINT in ConstraintLayout)
            // stretches the button between its constraints and shows a text label; otherwise it
            // wraps an icon.
            if (styleConfig.reverseSwitch) {
                val params =
                    binding.abReverse.layoutParams as ConstraintLayout.LayoutParams
                if (showAllActions) {
                    params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    binding.abReverse.setImage(com.quavalor.vau.resources.R.drawable.ic_reserve_line)
                } else {
                    params.width = 0
                    binding.abReverse.setButtonText(context.getString(R.string.old_reverse))
                }
                // Params are reassigned so the width change is applied to the view and not only
                // held in the mutated object.
                binding.abReverse.layoutParams = params
            }

            binding.abTpSl.visibility =
                if (styleConfig.tpSlSwitch) View.VISIBLE else View.GONE
            binding.abCloseBy.visibility =
                if (styleConfig.closeBySwitch) View.VISIBLE else View.GONE
            // abClose is the partial-close button (its click goes to onPartialCloseClick), so it
            // follows partiallyCloseSwitch.
            binding.abClose.visibility =
                if (styleConfig.partiallyCloseSwitch) View.VISIBLE else View.GONE
        }

        override fun bindData(position: Int, data: PositionOrderData) {
            val itemData = data.uiData

            // Only the first row drops the top spacer.
            binding.spaceTop.visibility = if (position == 0) View.GONE else View.VISIBLE

            //设置K线图标显示状态
            binding.ivKLine.visibility = if (!isKLine) View.VISIBLE else View.GONE

            //设置品种名称和订单类型
            binding.tvProdName.setTextIfChanged(orDash(data.baseSymbol))
            // A buy order type gets the up-style badge; any other type gets the sell badge.
            bindBadge(binding.tvOrderType, OrderTypeUtils.isBuyOrderType(data.orderType))

            //设置订单数量
            if (TradeCommonViewModel.getInstance().isUseOrderVolumeType()) {
                // The volume title carries the unit: "lots" when the order volume type is used,
                // otherwise the user's currency unit.
                binding.tvVolTitle.text = "$oldVolume ($lots)"
                binding.tvVolume.setTextIfChanged(data.uiData.volumeUI)
            } else {
                binding.tvVolTitle.text = "$oldVolume (${UserSession.currencyUnit()})"
                binding.tvVolume.setTextIfChanged(orDash(data.uiData.volumeAmount))
            }

            //设置开仓价和当前价
            binding.tvOpenPrice.setTextIfChanged(orDash(data.uiData.openPriceUI))
            binding.tvCurrentPrice.setTextIfChanged(orDash(data.uiData.currentPriceUI))

            binding.tvPnlCurrencyType.setTextIfChanged(UserSession.currencyUnit())
            // A "--" profit is shown as is; any other value goes through orDash.
            binding.tvPnl.setTextIfChanged(
                if ("--" == data.uiData.totalProfitUI) "--" else orDash(data.uiData.totalProfitUI)
            )

            if ("--" == data.uiData.totalProfitUI) {
                binding.tvPnl.setTextColorIfChanged(neutralColor)
                binding.tvPnlCurrencyType.setTextColorIfChanged(neutralColor)
            } else {
                // Colour is taken from the text already set on tvPnl above, so the setText call
                // must stay before this line.
                val color = ProfitColorHelper.getTextColor(binding.tvPnl.text)
                binding.tvPnl.setTextColorIfChanged(color)
                binding.tvPnlCurrencyType.setTextColorIfChanged(color)
            }

            //设置止盈止损可见性
            binding.clSetTpSl.visibility = if (itemData.tpSlStatus) View.VISIBLE else View.GONE

            // TP and SL are only filled when tpSlStatus is true. A compare result of 1 against "0"
            // shows the formatted value; any other result shows "--". Example: tp "1.5" shows
            // tpUI, tp "0" shows "--".
            if (itemData.tpSlStatus) {
                binding.tvTpSlTitle.setTextIfChanged(tpSlTitle)
                if (DecimalMath.compare(data.tp, "0") == 1){
                    binding.tvTp.setTextIfChanged(data.uiData?.tpUI ?: "0")
                }else{
                    binding.tvTp.setTextIfChanged("--")
                }
                if (DecimalMath.compare(data.sl, "0") == 1){
                    binding.tvSl.setTextIfChanged(data.uiData?.slUI ?: "0")
                }else{
                    binding.tvSl.setTextIfChanged("--")
                }
            }
        }

        //绑定所有需要的点击事件
        private fun bindClicks(binding: ItemRecyclerOpenPositionBinding){
            // On the K-line screen the product name has no click listener.
            if (!isKLine) {
                binding.tvProdName.setDebouncedClickListener { onSymbolClick(bindingAdapterPosition) }
            }

            binding.ivKLine.setDebouncedClickListener { onKLineClick(bindingAdapterPosition) }
            // Share uses a plain listener, not the debounced one used by the other controls, so
            // every tap fires.
            binding.ivShare.setOnClickListener { onShareClick(bindingAdapterPosition) }
            binding.ivTpSlEdit.setDebouncedClickListener {
                onTpSlEditClick(bindingAdapterPosition)
            }
            binding.abReverse.setDebouncedClickListener {
                onReverseClick(bindingAdapterPosition)
            }
            binding.abTpSl.setDebouncedClickListener { onTpSlClick(bindingAdapterPosition) }
            binding.abCloseBy.setDebouncedClickListener {
                onCloseByClick(bindingAdapterPosition)
            }
            binding.abClose.setDebouncedClickListener {
                onPartialCloseClick(bindingAdapterPosition)
            }
            binding.abQuickClose.setDebouncedClickListener {
                onQuickCloseClick(bindingAdapterPosition)
            }
            binding.root.setDebouncedClickListener {
                onRowClick(bindingAdapterPosition)
            }
        }
    }


    /**
     * 精简订单ViewHolder
     */
    inner class SimpleOrderViewHolder(
        parent: ViewGroup,
        val binding: ItemRecyclerOpenPositionSimpleBinding = ItemRecyclerOpenPositionSimpleBinding
            .inflate(inflater, parent, false)
    ) : BaseOrderViewHolder(binding.root) {

        /**
         * The simple row wires only symbol, K-line, quick close and row clicks.
         */
        init {
            bindClicks(binding)
        }

        private fun onSymbolClick(position: Int) {
            onItemClickListener?.onSymbolClick(position)
        }

        /**
         * Uses the simple-row tracker, not logTradeDetailClick.
         */
        private fun onKLineClick(position: Int) {
            AppEventTracker.logTradeSimpleClick(sourceName, "KlLine")
            onItemClickListener?.onKLineClick(position)
        }

        /**
         * Logs only the simple-row event and does not call TradeEventLogger, unlike the full row.
         */
        private fun onQuickCloseClick(position: Int) {
            AppEventTracker.logTradeSimpleClick(sourceName, "Close")
            onItemClickListener?.onCloseClick(position)
        }

        private fun onRowClick(position: Int) {
            onItemClickListener?.onItemClick(position)
        }

        /**
         * No bindActionVisibility override exists here, so the base no-op runs before this.
         */
        override fun bindData(position: Int, data: PositionOrderData) {
            val itemData = data.uiData
            binding.spaceTop.visibility = if (position == 0) View.GONE else View.VISIBLE

            //设置K线图标显示状态
            binding.ivKLine.visibility = if (!isKLine) View.VISIBLE else View.GONE

            //设置品种名称和订单类型
            binding.tvProdName.setTextIfChanged(orDash(data.baseSymbol))
            bindBadge(binding.tvOrderType, OrderTypeUtils.isBuyOrderType(data.orderType))

            //设置订单数量
            if (TradeCommonViewModel.getInstance().isUseOrderVolumeType()) {
                // The unit is appended to the value in one text view, since this layout has no
                // volume title.
                binding.tvVolume.setTextIfChanged(data.uiData.volumeUI + " " + lots)
            } else {
                binding.tvVolume.setTextIfChanged("${orDash(data.uiData?.volumeAmount)} ${UserSession.currencyUnit()}")
            }
            binding.tvOpenPrice.setTextIfChanged(orDash(data.uiData?.openPriceUI))
            binding.tvCurrentPrice.setTextIfChanged(orDash(data.uiData?.currentPriceUI))

            binding.tvPnlCurrencyType.setTextIfChanged(UserSession.currencyUnit())
            binding.tvPnl.setTextIfChanged(if("--"==data.uiData?.totalProfitUI) "--" else orDash(data.uiData?.totalProfitUI))

            if ("--"==data.uiData?.totalProfitUI){
                binding.tvPnl.setTextColorIfChanged(neutralColor)
                binding.tvPnlCurrencyType.setTextColorIfChanged(neutralColor)
            }else{
                // Colour follows the sign of the text: "12.5" gives positiveColor and "-3" gives
                // negativeColor. A null totalProfitUI makes the comparison with false fail, so it
                // also gives negativeColor.
                binding.tvPnl.setTextColorIfChanged(if (data.uiData?.totalProfitUI?.startsWith("-")==false) positiveColor else negativeColor)
                binding.tvPnlCurrencyType.setTextColorIfChanged(if (data.uiData?.totalProfitUI?.startsWith("-")==false) positiveColor else negativeColor)
            }

            //设置止盈止损可见性
            binding.gpTpSl.visibility = if (!itemData.tpSlStatus) View.GONE else View.VISIBLE

            // Same TP/SL rule as the full row, shown through the gpTpSl group.
            if (itemData.tpSlStatus) {
                binding.tvTpSlTitle.setTextIfChanged(tpSlTitle)
                if (DecimalMath.compare(data.tp, "0") == 1){
                    binding.tvTp.setTextIfChanged(data.uiData?.tpUI ?: "0")
                }else{
                    binding.tvTp.setTextIfChanged("--")
                }
                if (DecimalMath.compare(data.sl, "0") == 1){
                    binding.tvSl.setTextIfChanged(data.uiData?.slUI ?: "0")
                }else{
                    binding.tvSl.setTextIfChanged("--")
                }
            }
        }

        //绑定所有需要的点击事件
        private fun bindClicks(binding: ItemRecyclerOpenPositionSimpleBinding){
            // As in the full row, the K-line screen leaves the product name without a click
            // listener.
            if (!isKLine) {
                binding.tvProdName.setDebouncedClickListener { onSymbolClick(bindingAdapterPosition) }
            }
            binding.ivKLine.setDebouncedClickListener { onKLineClick(bindingAdapterPosition) }
            binding.abQuickClose.setDebouncedClickListener {
                onQuickCloseClick(bindingAdapterPosition)
            }
            binding.root.setDebouncedClickListener {
                onRowClick(bindingAdapterPosition)
            }
        }
    }

    /**
     * 设置标签按钮样式
     */
    fun bindBadge(badge: AuBadge, isBuy: Boolean) {
        // Public so callers can style a badge the same way; text and style both come from the
        // isBuy flag.
        if (isBuy) {
            badge.setText(context.getString(R.string.old_buy))
            badge.setStyle(AuBadge.BadgeStyle.UPDOWN_UP)
        } else {
            badge.setText(context.getString(R.string.old_sell))
            badge.setStyle(AuBadge.BadgeStyle.UPDOWN_DOWN)
        }
    }

    /**
     * Created from context on first use, when the first holder is inflated, and shared by both
     * holder types.
     */
    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }
}
