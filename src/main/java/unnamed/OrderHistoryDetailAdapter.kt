/*
 * Shows one perpetual order's details as the single header row of a RecyclerView. setOrder stores
 * the order and display flags and refreshes position 0. onBindViewHolder hands those values to
 * DetailViewHolder.bind, which picks a binder by order class. Every binder first sets row
 * visibility through bindSectionLayout, then fills the shared fields through bindCommonUi, then
 * adds its type-specific rows. mode is passed to the amount calculations, and the two callbacks
 * fire on trade-nav and order-number clicks.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTriggerOrderData
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.bean.PerpOrderTagChips
import com.quavalor.vau.trade.databinding.TradeItemPerpOrderHistoryDetailHeaderBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class OrderHistoryDetailAdapter(
    private val mode: Int,
    private val onTradeNavClick: () -> Unit,
    private val onOrderNumberClick: (String) -> Unit,
) : RecyclerView.h<OrderHistoryDetailAdapter.DetailViewHolder>() {
    companion object {
        /**
         * True only for values 2 and 4; the limit-order binder uses it on the order's side to
         * decide whether realized PnL is shown.
         */
        fun isSpecialStatus(status: Int) = status == 2 || status == 4
    }

    private var order: PerpOrder? = null
    private var showSectionTitle = false
    private var showEmptyView = false

    /**
     * All three values are replaced together and only item 0 is refreshed, since the adapter never
     * has more than one row.
     */
    fun setOrder(
        order: PerpOrder?,
        showSectionTitle: Boolean,
        showEmptyView: Boolean,
    ) {
        this.order = order
        this.showSectionTitle = showSectionTitle
        this.showEmptyView = showEmptyView
        notifyItemChanged(0)
    }

    /**
     * Always one row, even with a null order; binding then falls through to bindEmpty.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DetailViewHolder =
        DetailViewHolder(
            TradeItemPerpOrderHistoryDetailHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

    override fun onBindViewHolder(
        holder: DetailViewHolder,
        position: Int,
    ) {
        holder.bind(order, showSectionTitle, showEmptyView)
    }

    inner class DetailViewHolder(
        private val binding: TradeItemPerpOrderHistoryDetailHeaderBinding,
    ) : RecyclerView.c0(binding.root) {
        /**
         * Runs once per holder: the empty view is set to its no-data state and the nav listener is
         * attached here, not on each bind.
         */
        init {
            EmptyViewController.showNoData(binding.dealDetailsEmptyView, binding.root.context)
            binding.groupTradeNav.setOnClickListener { view ->
                onTradeNavClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        fun bind(
            order: PerpOrder?,
            showSectionTitle: Boolean,
            showEmptyView: Boolean,
        ) {
            // Any order that is not a limit, TP/SL or trigger order, including null, is shown as
            // the empty layout. The section title and empty-view flags are applied after the
            // order, whatever its type.
            when (order) {
                is PerpLimitOrderData -> bindLimitOrder(order)
                is PerpTPSLOrderData -> bindTpSlOrder(order)
                is PerpTriggerOrderData -> bindTriggerOrder(order)
                else -> bindEmpty()
            }
            binding.tvTradeDetailsSectionTitle.isVisible = showSectionTitle
            binding.dealDetailsEmptyView.isVisible = showEmptyView
        }

        /**
         * Hides every optional row and shows the plain price label with empty text, so no values
         * from an earlier order stay on screen.
         */
        private fun bindEmpty() {
            bindSectionLayout(DetailSectionLayout.NONE)
            bindOrderTypeLabel()
            bindCommonUi(DetailCommonUi.EMPTY)
            bindPrice("")
        }

        /**
         * The chip list is split: its first label becomes the order-type text and the remaining
         * chips fill the tag row. Liquidation price and realized PnL are added to the avg-price
         * and fee layout per order.
         */
        private fun bindLimitOrder(data: PerpLimitOrderData) {
            val resources = binding.root.resources
            val chips = PerpOrderTagChips.buildLimitOrderChips(data, resources)
            bindSectionLayout(
                DetailSectionLayout.AVG_AND_FEE.copy(
                    showLiqPrice = OrderStatusFormatter.shouldShowLiqPrice(data),
                    showRealizedPnl = isSpecialStatus(data.side),
                ),
            )
            bindOrderTypeLabel()
            bindCommonUi(
                DetailCommonUi(
                    symbol = data.symbol,
                    tagSpecs = PerpOrderTagChips.dropFirstChip(chips),
                    statusText = OrderStatusFormatter.formatStatusText(data, resources),
                    statusColorAttr = OrderStatusFormatter.statusColorAttrOf(data),
                    orderTypeText = PerpOrderTagChips.getFirstLabel(chips),
                    amountLabelRes = R.string.filled_amount,
                    amountText = AmountCalculator.calcAmountText(data, mode),
                    createTime = data.createTime,
                    updateTime = data.updateTime,
                    orderNumber = data.orderId,
                ),
            )
            bindAvgPrice(PerpOrderTextUtils.formatDealPriceAndType(data, resources))
            // Must run after bindSectionLayout: the liquidation value is written only when that
            // row is shown, so a hidden row keeps old text but stays invisible.
            bindLimitOrderMeta(data)
        }

        private fun bindAvgPrice(text: String) {
            binding.tvDetailAvgPriceLabel.setText(R.string.avg_price)
            binding.tvDetailAvgPriceValue.text = NumberFormats.valueOrDash(text)
        }

        private fun bindLimitOrderMeta(data: PerpLimitOrderData) {
            val meta = formatOrderFees(data)
            binding.tvDetailMetaFeeValue.text = NumberFormats.valueOrDash(meta.fee)
            binding.tvDetailMetaPnlValue.text = NumberFormats.valueOrDash(meta.pnl)
            if (OrderStatusFormatter.shouldShowLiqPrice(data)) {
                binding.tvDetailLiqPriceValue.text = NumberFormats.valueOrDash(meta.liqPrice)
            }
        }

        /**
         * Shares the avg-price label and value views with bindAvgPrice and only changes the label
         * text.
         */
        private fun bindPrice(text: String) {
            binding.tvDetailAvgPriceLabel.setText(R.string.price)
            binding.tvDetailAvgPriceValue.text = NumberFormats.valueOrDash(text)
        }

        private fun bindTriggerOrder(data: PerpTriggerOrderData) {
            val resources = binding.root.resources
            // Trigger orders may have no symbol, so it falls back to an empty string. The
            // order-type text is a fixed string rather than the first chip, though the first chip
            // is still dropped from the tags.
            val chips = PerpOrderTagChips.buildTriggerChips(data, resources)
            bindSectionLayout(DetailSectionLayout.TRIGGER_AND_AVG)
            bindOrderTypeLabel()
            val orderTypeText = binding.root.context.getString(R.string.trigger_order_type)
            val triggerAmount = AmountCalculator.calcTriggerAmount(data, mode)
            bindCommonUi(
                DetailCommonUi(
                    symbol = data.symbol ?: "",
                    tagSpecs = PerpOrderTagChips.dropFirstChip(chips),
                    statusText = OrderStatusFormatter.formatTriggerStatusText(data, resources),
                    statusColorAttr = OrderStatusFormatter.triggerStatusColorAttr(data),
                    orderTypeText = orderTypeText,
                    amountText = AmountCalculator.formatAmountValue(triggerAmount),
                    createTime = data.createTime,
                    updateTime = data.updateTime,
                    orderNumber = data.id,
                ),
            )
            bindPrice(PerpOrderTextUtils.formatTriggerOrderType(data, resources))
            val triggerOrderText = PerpTriggerFormatter.formatTriggerOrder(data)
            // Overrides the trigger row that TRIGGER_AND_AVG turned on: the row shows only when
            // the formatted text is neither blank nor "--".
            val showTrigger = triggerOrderText.isNotBlank() && triggerOrderText != "--"
            binding.rowTrigger.isVisible = showTrigger
            binding.tvDetailTriggerValue.text = NumberFormats.valueOrDash(triggerOrderText)
        }

        /**
         * TP/SL orders keep every chip as a tag. They use the all-hidden DEFAULT layout, relabel
         * the order-type row as triggered, and show only the take-profit and stop-loss groups that
         * apply.
         */
        private fun bindTpSlOrder(data: PerpTPSLOrderData) {
            val resources = binding.root.resources
            val chips = PerpOrderTagChips.buildTpSlChips(data, resources)
            bindSectionLayout(DetailSectionLayout.DEFAULT)
            val orderTypeText = OrderStatusFormatter.formatTpslOrderType(data, resources)
            val tpslAmount = AmountCalculator.calcTpslAmount(data, resources)
            bindCommonUi(
                DetailCommonUi(
                    symbol = data.symbol,
                    tagSpecs = chips,
                    statusText = OrderStatusFormatter.formatStatusTextTpsl(data, resources),
                    statusColorAttr = OrderStatusFormatter.statusColorAttrOfTpsl(data),
                    orderTypeText = orderTypeText,
                    amountText = AmountCalculator.formatAmountValue(tpslAmount),
                    createTime = data.createTime,
                    updateTime = data.updateTime,
                    orderNumber = data.id,
                ),
            )
            bindTriggeredOrderType()
            bindTpSlPrices(data)
        }

        /**
         * Runs after bindSectionLayout has hidden both groups. Each group is shown and filled only
         * when the order has that leg, and a missing leg keeps hidden stale text.
         */
        private fun bindTpSlPrices(data: PerpTPSLOrderData) {
            val resources = binding.root.resources
            val showTp = PerpTpSlChecks.hasTakeProfit(data)
            val showSl = PerpTpSlChecks.hasStopLoss(data)

            binding.groupTpSlDetailTp.isVisible = showTp
            binding.groupTpSlDetailSl.isVisible = showSl

            if (showTp) {
                binding.tvDetailTpTriggerValue.text =
                    NumberFormats.valueOrDash(PerpTriggerFormatter.formatTakeProfitText(data, false))
                binding.tvDetailTpOrderValue.text =
                    NumberFormats.valueOrDash(PerpOrderTextUtils.formatTpslTakeProfit(data, resources))
            }
            if (showSl) {
                binding.tvDetailSlTriggerValue.text =
                    NumberFormats.valueOrDash(PerpTriggerFormatter.formatStopLossText(data, false))
                binding.tvDetailSlOrderValue.text =
                    NumberFormats.valueOrDash(PerpOrderTextUtils.formatTpslStopLoss(data, resources))
            }
        }

        private fun bindTriggeredOrderType() {
            binding.tvDetailOrderTypeLabel.setText(R.string.triggered)
            binding.rowOrderType.isVisible = true
        }

        private fun bindOrderTypeLabel() {
            binding.tvDetailOrderTypeLabel.setText(R.string.order_type)
            binding.rowOrderType.isVisible = true
        }

        /**
         * Every bind passes through here first, resetting all optional rows, including both TP/SL
         * groups, so a reused holder carries no visibility from a different order type.
         */
        private fun bindSectionLayout(sections: DetailSectionLayout) {
            binding.rowLiqPrice.isVisible = sections.showLiqPrice
            binding.rowTrigger.isVisible = sections.showTrigger
            binding.rowAvgPrice.isVisible = sections.showAvgPrice
            binding.tvDetailMetaFeeLabel.isVisible = sections.showFeePnl
            binding.tvDetailMetaFeeValue.isVisible = sections.showFeePnl
            binding.tvDetailMetaPnlLabel.isVisible = sections.showRealizedPnl
            binding.tvDetailMetaPnlValue.isVisible = sections.showRealizedPnl
            binding.groupTpSlDetailTp.isVisible = false
            binding.groupTpSlDetailSl.isVisible = false
        }

        /**
         * The order number gets a "#" prefix unless valueOrDash yields "--", in which case the
         * copy icon is hidden too. The click listener is replaced on each bind and passes the raw
         * order number.
         */
        private fun bindCommonUi(detail: DetailCommonUi) {
            binding.tvSymbol.text = NumberFormats.valueOrDash(LabelFormatter.formatSymbol(detail.symbol))
            binding.orderTagRow.setTags(detail.tagSpecs)
            binding.tvDetailStatusValue.text = NumberFormats.valueOrDash(detail.statusText)
            binding.tvDetailStatusValue.setTextColor(
                ColorResolver.resolve(binding.root.context, detail.statusColorAttr),
            )
            binding.tvDetailOrderTypeValue.text = NumberFormats.valueOrDash(detail.orderTypeText)
            binding.tvDetailAmountLabel.setText(detail.amountLabelRes)
            binding.tvDetailAmountValue.text = NumberFormats.valueOrDash(detail.amountText)
            binding.tvDetailTimeCreated.text = TimeAndTpSlFormatter.formatTime(detail.createTime)
            binding.tvDetailTimeUpdated.text = TimeAndTpSlFormatter.formatTime(detail.updateTime)
            val orderNumber = NumberFormats.valueOrDash(detail.orderNumber)
            binding.tvDetailOrderNumber.text =
                if (orderNumber == "--") orderNumber else "#$orderNumber"
            val showCopy = orderNumber != "--"
            binding.ivCopyOrderNumber.isVisible = showCopy
            binding.ivCopyOrderNumberCopy.setOnClickListener { view ->
                onOrderNumberClick(detail.orderNumber)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    /**
     * Visibility flags for the optional detail rows; every flag defaults to hidden.
     */
    data class DetailSectionLayout(
        val showLiqPrice: Boolean = false,
        val showTrigger: Boolean = false,
        val showAvgPrice: Boolean = false,
        val showFeePnl: Boolean = false,
        val showRealizedPnl: Boolean = false,
    ) {
        companion object {
            val NONE = DetailSectionLayout()
            val AVG_AND_FEE = DetailSectionLayout(showAvgPrice = true, showFeePnl = true)
            val TRIGGER_AND_AVG = DetailSectionLayout(showTrigger = true, showAvgPrice = true)
            /**
             * DEFAULT has the same all-false flags as NONE.
             */
            val DEFAULT = DetailSectionLayout()
        }
    }

    /**
     * The fields every order type shows. amountLabelRes defaults to the perpetual amount label,
     * and limit orders override it with the filled-amount label.
     */
    data class DetailCommonUi(
        val symbol: String,
        val tagSpecs: List<Any>,
        val statusText: String,
        @param:AttrRes val statusColorAttr: Int,
        val orderTypeText: String,
        @param:StringRes val amountLabelRes: Int = R.string.amount_perp,
        val amountText: String,
        val createTime: Long? = null,
        val updateTime: Long? = null,
        val orderNumber: String = "",
    ) {
        companion object {
            /**
             * Used for orders of no known type: all text is empty and the status color uses the
             * tertiary content attribute.
             */
            val EMPTY =
                DetailCommonUi(
                    symbol = "",
                    tagSpecs = emptyList(),
                    statusText = "",
                    statusColorAttr = com.torrovo.ui.R.attr.contentTertiary,
                    orderTypeText = "",
                    amountText = "",
                )
        }
    }
}
