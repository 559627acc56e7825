/*
 * Binds open perpetual positions into RecyclerView list rows. A full bind sets the title texts
 * with their units and then calls bindPositionValues. A partial bind with the position-data
 * payload calls only bindPositionValues, which fills leverage, PnL, ROI, size, margin, prices and
 * the TP/SL summary. Two adapter-wide settings, the PnL display mode and the size unit, are read
 * from SpManager at construction and affect every row, so their setters force a full refresh.
 * TP/SL orders are not part of the row item; they are looked up from the shared order store on
 * every value bind.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import android.content.Context
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.bean.PerpOrderTagChips
import com.quavalor.vau.perp.constant.PerpMarginMode
import com.quavalor.vau.perp.util.SpanUtils
import com.quavalor.vau.perp.widget.PerpOrderTagChipView
import com.quavalor.vau.trade.R as TradeR
import com.torrovo.ui.R as UiR

/**
 * Uses item_perp_position as the row layout for every item.
 */
class PerpPositionAdapter :
    BaseQuickAdapter<PerpOpenPositionData, BaseViewHolder>(TradeR.layout.item_perp_position) {

    /** 盈亏展示模式：为 0 时展示 Qc 字段。 */
    private var pnlDisplayMode: Int = SpManager.getPerpUnrealizedPnlTab(0)

    /** 数量展示单位。 */
    private var sizeUnit: Int = SpManager.getPerpOrderPanelAmountUnitOption()

    init {
        // Registers these child views so that their taps are delivered through the adapter's
        // item-child click listener instead of being handled here. A view id left out of this list
        // produces no child click callback.
        addChildClickViewIds(
            TradeR.id.tvProdName,
            TradeR.id.ivChartExpend,
            TradeR.id.ivExternalExpend,
            TradeR.id.ivLeverageEditExpend,
            TradeR.id.ivAddIsolatedMargin,
            TradeR.id.tvMargin,
            TradeR.id.flSwapPosition,
            TradeR.id.btnTpSl,
            TradeR.id.btnClose,
            TradeR.id.btnMarketClose,
            TradeR.id.ivEntireTpSlEditExpend,
            TradeR.id.ivPartialTpSlEditExpend,
            TradeR.id.tvUnrealizedPnlTitle,
            TradeR.id.tvRoiTitle,
            TradeR.id.tvAmountTitle,
            TradeR.id.tvMarginTitle,
            TradeR.id.tvMarginRatioTitle,
            TradeR.id.tvEntryPriceTitle,
            TradeR.id.tvMarkPriceTitle,
            TradeR.id.tvEstLiqPriceTitle,
            TradeR.id.ivMarginStrengthExpend
        )
    }

    /**
     * This is the full bind, used when no payload is given.
     */
    override fun convert(holder: BaseViewHolder, item: PerpOpenPositionData) {
        bindItemContent(holder, item)
    }

    /**
     * Called for bind requests that carry payloads, and the payload list decides how much of the
     * row is rebound.
     */
    override fun convert(holder: BaseViewHolder, item: PerpOpenPositionData, payloads: List<Any>) {
        bindPartial(holder, item, payloads)
    }

    /** 更新盈亏展示模式并刷新列表。 */
    fun setPnlDisplayMode(mode: Int) {
        pnlDisplayMode = mode
        // No payload is passed, so every visible row goes through the full bind, including its
        // titles.
        notifyDataSetChanged()
    }

    /** 更新数量展示单位并刷新列表。 */
    fun setSizeUnit(unit: Int) {
        sizeUnit = unit
        // Needs a full refresh because the size unit changes both the size title and the amount
        // value.
        notifyDataSetChanged()
    }

    private fun bindItemContent(holder: BaseViewHolder, data: PerpOpenPositionData) {
        val context = holder.itemView.context
        // Prefers the productInfo values and falls back to strings derived from symbol when
        // productInfo is null.
        val basicSymbol = data.productInfo?.qc ?: data.symbol.symbolQc()
        val feeToken = data.productInfo?.sc ?: data.symbol.symbolQc()
        val showSymbolName = data.productInfo?.showSymbolName ?: data.symbol.symbolNoLine()
        // Computed once so that the size title unit and the amount value below come from the same
        // AmountInfo.
        val amountInfo = data.toAmountInfo(sizeUnit)
        holder.setHolderTextString(TradeR.id.tvProdName, showSymbolName)
        holder.getView<PerpOrderTagChipView>(TradeR.id.orderTagRow).setTags(
            PerpOrderTagChips.buildTags(
                order = data,
                resources = context.resources,
                showTpSlOcoLabel = true
            )
        )
        val pnlStatLabel = UnitTitleFormatter.withUnit(context.getString(R.string.unrealized_pnl), basicSymbol)
        val amountStatLabel = UnitTitleFormatter.withUnit(context.getString(R.string.size), amountInfo.sizeText)
        // The margin title takes the fee token as its unit, while the PnL and price titles use
        // basicSymbol.
        val marginStatLabel = UnitTitleFormatter.withUnit(context.getString(R.string.margin), feeToken)
        val entryPriceStatLabel = UnitTitleFormatter.withUnit(context.getString(R.string.perp_entry_price), basicSymbol)
        val markPriceStatLabel = UnitTitleFormatter.withUnit(context.getString(R.string.mark_price), basicSymbol)
        val estLiqPriceStatLabel = UnitTitleFormatter.withUnit(context.getString(R.string.est_liq_price), basicSymbol)
        holder.setHolderTextString(TradeR.id.tvUnrealizedPnlTitle, pnlStatLabel)
        holder.setHolderTextString(TradeR.id.tvAmountTitle, amountStatLabel)
        holder.setHolderTextString(TradeR.id.tvMarginTitle, marginStatLabel)
        holder.setHolderTextString(TradeR.id.tvEntryPriceTitle, entryPriceStatLabel)
        holder.setHolderTextString(TradeR.id.tvMarkPriceTitle, markPriceStatLabel)
        holder.setHolderTextString(TradeR.id.tvEstLiqPriceTitle, estLiqPriceStatLabel)
        bindPositionValues(holder, data, amountInfo)
    }

    private fun bindPartial(
        holder: BaseViewHolder,
        data: PerpOpenPositionData,
        payloads: List<Any>
    ) {
        // Only this exact string payload selects the cheaper path. For example, payloads
        // ["perp_position_data_changed"] rebinds values only, while a list holding any other
        // payload rebinds the titles too.
        if (payloads.contains("perp_position_data_changed")) {
            // AmountInfo is rebuilt here with the current sizeUnit because the titles are not
            // touched on this path.
            bindPositionValues(holder, data, data.toAmountInfo(sizeUnit))
        } else {
            bindItemContent(holder, data)
        }
    }

    /** 只刷新仓位数值字段，不重设标题文案。 */
    private fun bindPositionValues(
        holder: BaseViewHolder,
        data: PerpOpenPositionData,
        amountInfo: AmountInfo
    ) {
        val context = holder.itemView.context
        bindLeverage(holder, data, context)
        // Mode 0 selects the Qc text and color fields, and any other mode, for example 1, selects
        // the plain fields. ROI below uses the same choice.
        val displayedPnl = if (isPnlInQuoteMode()) {
            data.uiData.unrealizedPnlQc to data.uiData.unrealizedPnlColorQc
        } else {
            data.uiData.unrealizedPnl to data.uiData.unrealizedPnlColor
        }
        val displayedRoi = if (isPnlInQuoteMode()) {
            data.uiData.roiQc to data.uiData.roiColorQc
        } else {
            data.uiData.roi to data.uiData.roiColor
        }
        val unrealizedPnl = displayedPnl.first
        // The second element of each pair goes through resolveColor before it is applied as a text
        // color.
        val unrealizedPnlColor = ColorFormatter.resolveColor(displayedPnl.second)
        val roi = displayedRoi.first
        val roiColor = ColorFormatter.resolveColor(displayedRoi.second)
        holder.setHolderTextString(TradeR.id.tvUnrealizedPnlValue, unrealizedPnl)
        holder.setTextColor(TradeR.id.tvUnrealizedPnlValue, unrealizedPnlColor)
        holder.setHolderTextString(TradeR.id.tvRoiValue, roi)
        holder.setTextColor(TradeR.id.tvRoiValue, roiColor)
        holder.setHolderTextString(TradeR.id.tvAmount, amountInfo.amountText)
        holder.setHolderTextString(TradeR.id.tvMargin, data.uiData.margin)
        // The add-margin icon shows only when the mode is ISOLATED; for any other result,
        // setGone(true) hides it.
        val isIsolated = PerpMarginMode.fromType(data.openType) == PerpMarginMode.ISOLATED
        holder.setGone(TradeR.id.ivAddIsolatedMargin, !isIsolated)
        holder.setHolderTextString(TradeR.id.tvMarginRatio, data.uiData.marginRatio)
        holder.setHolderTextString(TradeR.id.tvEntryPrice, data.uiData.entryPrice)
        // Logged under the position's symbol just before the mark price is shown, so the log
        // matches what the row displays.
        RiskLimitTrackerLogger.logSymbol(data.symbol) { "ui -> fairPrice:${data.uiData.fairPrice}" }
        holder.setHolderTextString(TradeR.id.tvMarkPrice, data.uiData.fairPrice)
        holder.setHolderTextString(TradeR.id.tvEstLiqPrice, data.uiData.estLiqPrice)
        bindTpSlSummary(holder, data, context)


        RiskLimitTrackerLogger.log { "position adapter -> positionId:${data.positionId}" }
    }

    /** 汇总展示全仓 TP/SL 与部分仓位 TP/SL。 */
    private fun bindTpSlSummary(
        holder: BaseViewHolder,
        data: PerpOpenPositionData,
        context: android.content.Context
    ) {
        // Reads the store on every value bind, so partial refreshes also pick up TP/SL changes.
        val positionTpSlOrders = getPositionTpSlOrders(data.positionId)
        // Only the first all-position order is used, and any further ones are neither shown nor
        // counted as partial.
        val allPositionOrder = positionTpSlOrders.firstOrNull { it.isAllPositionTpSl }
        val partialTpSlOrders = positionTpSlOrders.filter { !it.isAllPositionTpSl }
        val partialTpCount = partialTpSlOrders.count { PerpOrderFlags.isTakeProfit(it) }
        // An order flagged as both take-profit and stop-loss counts once in each total.
        val partialSlCount = partialTpSlOrders.count { PerpOrderFlags.isStopLoss(it) }
        // This is false when there is no all-position order or when that order has neither flag.
        val hasAllPositionTpSl =
            allPositionOrder?.let { PerpOrderFlags.isTakeProfit(it) || PerpOrderFlags.isStopLoss(it) }
                ?: false
        val hasPartialTpSl = partialTpCount > 0 || partialSlCount > 0
        // Example: one all-position order with TP and SL, plus partial orders TP, TP and SL, shows
        // both rows with counts 2 and 1.
        holder.getView<View>(TradeR.id.llTpSlSummary)
            .setVisible(hasAllPositionTpSl || hasPartialTpSl)
        holder.getView<View>(TradeR.id.llEntireTpSlRow).setVisible(hasAllPositionTpSl)
        holder.getView<View>(TradeR.id.llPartialTpSlRow).setVisible(hasPartialTpSl)
        // Still formatted with empty TP and SL prices when no all-position order exists, even
        // though that row is then hidden.
        holder.setHolderText(
            TradeR.id.tvEntireTpSlValue,
            TimeAndTpSlFormatter.format(
                context,
                allPositionOrder?.uiData?.tpPrice.orEmpty(),
                allPositionOrder?.uiData?.slPrice.orEmpty()
            )
        )
        // A color is set after each appended segment: primary for each count and tertiary for the
        // slash separator.
        holder.setHolderText(
            TradeR.id.tvPartialTpSlCount,
            SpanUtils()
                .append(context.getString(R.string.majuscule_tp) + " " + partialTpCount)
                .setForegroundColor(ThemeColors.attrColor(context, UiR.attr.contentPrimary))
                .append(" / ")
                .setForegroundColor(ThemeColors.attrColor(context, UiR.attr.contentTertiary))
                .append(context.getString(R.string.majuscule_sl) + " " + partialSlCount)
                .setForegroundColor(ThemeColors.attrColor(context, UiR.attr.contentPrimary))
                .create()
        )
    }

    /** 按仓位号取出该仓位的 TP/SL 单。 */
    private fun getPositionTpSlOrders(positionId: String): List<PerpTPSLOrderData> {
        // Without this guard, an empty id would match every order whose positionId is also empty.
        if (positionId.isEmpty()) return emptyList()
        // Filters the whole stored TP/SL list once for each bound row.
        return CoroutineLauncher.getInstance()
            .orderStore()
            .tpSlOrders()
            .filter { it.positionId == positionId }
    }

    /** 杠杆大于 0 时才展示杠杆及其编辑入口。 */
    private fun bindLeverage(
        holder: BaseViewHolder,
        data: PerpOpenPositionData,
        context: android.content.Context
    ) {
        // Zero or negative leverage is passed as null instead of being formatted.
        val leverage = PerpOrderTagChips.formatLeverage(
            leverage = data.leverage.takeIf { it > 0 }
        )
        holder.setHolderTextString(TradeR.id.tvLeverage, leverage)
        // The edit row and its icon hide together whenever the formatted text is empty.
        holder.setGone(TradeR.id.llLeverageEdit, leverage.isEmpty())
        holder.setGone(TradeR.id.ivLeverageEditExpend, leverage.isEmpty())
    }

    /**
     * Mode 0 is the quote mode that selects the Qc fields.
     */
    private fun isPnlInQuoteMode(): Boolean = pnlDisplayMode == 0

    fun submitList(list: List<PerpOpenPositionData>?) {
        // A null list clears the rows instead of being passed on.
        setList(list ?: emptyList())
    }

    companion object
}
