/*
 * Binds take-profit/stop-loss order rows for a perpetual position. Each row shows the update time,
 * amount, trigger and order texts, and an estimated PnL line coloured by trend. The amount unit
 * option is read from SpManager once, at construction, so later changes to it are not picked up by
 * an existing adapter. Estimated PnL depends on the position and product passed to updatePosition,
 * which refreshes all rows; before that call the PnL shows placeholders. Modify and delete taps
 * are reported through the base adapter's child-click listener.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import android.content.Context
import android.widget.TextView
import androidx.annotation.ColorInt
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.perp.util.SpanUtils
import com.quavalor.vau.trade.R
import com.torrovo.ui.R as UiR

internal class PerpTpslOrderAdapter2 :
    BaseQuickAdapter<PerpTPSLOrderData, BaseViewHolder>(R.layout.item_perp_tpsl_partial_order) {

    private var openPosition: PerpOpenPositionData? = null
    private var productData: PerpetualProductData? = null
    private var positionMode = SpManager.getPerpOrderPanelAmountUnitOption()
    private var positionType = SpManager.getPerpUnrealizedPnlTab(0)

    init {
        addChildClickViewIds(R.id.tvModify, R.id.tvDelete)
    }

    override fun convert(holder: BaseViewHolder, item: PerpTPSLOrderData) {
        val context: Context = holder.itemView.context
        val resources = context.resources

        holder.setText(R.id.tvCreateTime, TimeAndTpSlFormatter.formatTime(item.updateTime))

        // amountInfo feeds both the amount title and the amount text, so both follow the same
        // positionMode.
        val amountInfo = AmountCalculator.calculateAmount(item, resources, positionMode)

        holder.setText(R.id.tvAmountTitle, AmountCalculator.formatAmountTitle(amountInfo, resources))
        holder.setText(
            R.id.tvTpTriggerValue, PerpTriggerFormatter.formatTakeProfitText(
                item,
                forceDefault = true
            )
        )
        holder.setText(
            R.id.tvSlTriggerValue, PerpTriggerFormatter.formatStopLossText(
                item,
                forceDefault = true
            )
        )
        holder.setText(R.id.tvTpOrderValue, PerpOrderTextUtils.formatTpslStopLoss(item, resources))
        holder.setText(R.id.tvAmount, amountInfo.text)

        holder.setText(R.id.tvSlOrderValue, PerpOrderTextUtils.formatTpslTakeProfit(item, resources))

        // 同步止盈/止损触发价格颜色
        holder.getView<TextView>(R.id.tvTpTriggerValue)
            .setTextColor(ColorResolver.resolveColor(context, UiR.attr.updownUpContentPrimary))
        holder.getView<TextView>(R.id.tvSlTriggerValue)
            .setTextColor(ColorResolver.resolveColor(context, UiR.attr.updownDownContentPrimary))

        bindEstimatedPnl(holder, item)
    }

    private fun bindEstimatedPnl(holder: BaseViewHolder, item: PerpTPSLOrderData) {
        // The unit label is the product's formatted unit, trimmed. A missing product or a blank
        // unit falls back to "--" inside the est_pnl_usd string.
        val unitText = productData?.let { ContractValueCalculator.formatUnit(it).trim() }
            ?.ifEmpty { null }
            ?: "--"
        holder.setText(
            R.id.tvEstPnlLabel,
            holder.itemView.context.getString(LanguageR.string.est_pnl_usd, unitText)
        )

        val position = openPosition
        val product = productData
        // An estimate needs both the position and the product; if either is missing, both the TP
        // and SL halves show "--".
        if (position == null || product == null) {
            val emptyValue = ColoredValue("--", PriceTrend.None)
            holder.getView<TextView>(R.id.tvEstPnlValue).text =
                buildPnlText(holder, emptyValue, emptyValue)
            return
        }

        val tpValue = estimateTakeProfitPnl(item, position, product)
        val slValue = estimateStopLossPnl(item, position, product)
        holder.getView<TextView>(R.id.tvEstPnlValue).text =
            buildPnlText(holder, tpValue, slValue)
    }

    private fun buildPnlText(
        holder: BaseViewHolder,
        tpPnl: ColoredValue,
        slPnl: ColoredValue
    ): CharSequence {
        val context = holder.itemView.context
        // A "--" placeholder still gets the rise colour on the TP side and the fall colour on the
        // SL side, so "-- / --" matches the trigger price colours above; real values use their own
        // trend.
        val tpTrend = if (tpPnl.text == "--") PriceTrend.Rise else tpPnl.trend
        val slTrend = if (slPnl.text == "--") PriceTrend.Fall else slPnl.trend
        // Each foregroundColor applies to the text appended just before it, so the " / " separator
        // gets the tertiary colour.
        return SpanUtils()
            .append(PriceTextFormatter.format(tpPnl.text))
            .foregroundColor(getTrendColor(holder, tpTrend))
            .append(" / ")
            .foregroundColor(ColorResolver.resolveColor(context, UiR.attr.contentTertiary))
            .append(PriceTextFormatter.format(slPnl.text))
            .foregroundColor(getTrendColor(holder, slTrend))
            .build()
    }

    @ColorInt
    private fun getTrendColor(holder: BaseViewHolder, trend: PriceTrend): Int {
        val attr = when (trend) {
            PriceTrend.Rise -> UiR.attr.updownUpContentPrimary
            PriceTrend.Fall -> UiR.attr.updownDownContentPrimary
            PriceTrend.None -> UiR.attr.updownStaticContentPrimary
        }
        return ColorResolver.resolveColor(holder.itemView.context, attr)
    }

    fun submitList(newList: List<PerpTPSLOrderData>?) {
        // A null list clears the rows rather than keeping the previous data.
        setNewData(newList ?: emptyList())
    }

    fun updatePosition(position: PerpOpenPositionData, product: PerpetualProductData) {
        openPosition = position
        productData = product
        notifyDataSetChanged()
    }
}
