/*
 * Binds perpetual trigger orders into list rows, either fully or, when the payload carries the
 * detail-changed marker, only the detail rows. Both paths compute amount info from the item and
 * the current value mode, then share bindDetails, so a mode change through setValueMode redraws
 * every row with the new unit.
 */
package unnamed

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.trade.bean.perpetual.PerpTriggerOrderData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R.string
import com.quavalor.vau.perp.bean.PerpOrderTagChips
import com.quavalor.vau.perp.widget.PerpOrderTagChipView
import com.quavalor.vau.trade.R

/**
 * 合约条件单适配器。
 *
 * 全量绑定与 payload 局部刷新共用 [bindDetails]，金额信息由 [AmountCalculator] 产出。
 */
class PerpTriggerOrderAdapter : BaseItemAdapter<PerpTriggerOrderData>(R.layout.item_perp_trigger_order) {

    /**
     * 金额展示模式。
     */
    private var valueMode: Int = SpManager.getPerpOrderPanelAmountUnitOption()

    /**
     * 绑定需要响应点击的子控件。
     */
    init {
        // Clicks on the product name, modify and delete views reach the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.tvProdName, R.id.tvModify, R.id.tvDelete)
    }

    /**
     * 切换金额展示模式后刷新列表。
     */
    fun setValueMode(value: Int) {
        valueMode = value
        // A full refresh is needed because the amount title and amount text of every row depend on
        // the mode.
        notifyDataSetChanged()
    }

    /**
     * 全量绑定：用于首次创建或 payload 未命中时兜底。
     */
    override fun convert(holder: BaseViewHolder, item: PerpTriggerOrderData) {
        val context = holder.itemView.context
        val res = context.resources

        holder.setText(R.id.tvProdName, LabelFormatter.formatSymbol(item.symbol))
        holder.setText(R.id.tvCreateTime, TimeAndTpSlFormatter.formatTime(item.createTime))
        val tagView = holder.getView<PerpOrderTagChipView>(R.id.orderTagRow)
        tagView.setTags(PerpOrderTagChips.buildTriggerChipsWithDefaults(item, res))

        val amountInfo = AmountCalculator.calculate(item, valueMode)
        holder.setText(
            R.id.tvAmountTitle,
            OrderValidationMessages.formatWithDetail(context.getString(string.amount_perp), amountInfo.unitText())
        )
        // 全量/增量绑定都复用 bindDetails，保证字段映射口径完全一致。
        bindDetails(holder, item, amountInfo)
    }

    /**
     * 增量绑定：只在 payload 命中“仅刷新明细”时执行，降低列表刷新开销。
     */
    override fun convert(holder: BaseViewHolder, item: PerpTriggerOrderData, payload: List<Any>) {
        // Any other payload, including an empty list, falls back to full binding.
        if (payload.contains(PERP_TRIGGER_ORDER_DATA_CHANGED)) {
            // Partial binding recomputes amounts but leaves name, time, tags and amount title as
            // previously bound.
            val amountInfo = AmountCalculator.calculate(item, valueMode)
            bindDetails(holder, item, amountInfo)
            return
        }
        convert(holder, item)
    }

    /**
     * 刷新明细行：数量、委托价、触发条件、只减仓与止盈止损。
     */
    fun bindDetails(holder: BaseViewHolder, item: PerpTriggerOrderData, amountInfo: AmountInfo) {
        val context = holder.itemView.context
        val res = context.resources
        holder.setHolderTextString(R.id.tvAmount, amountInfo.amountText())
        holder.setHolderTextString(R.id.tvOrderPrice, PerpOrderTextUtils.formatTriggerOrderType(item, res))
        holder.setHolderTextString(R.id.tvTriggerValue, PerpTriggerFormatter.formatTriggerOrder(item, localValue = true))
        // A null reduceOnly counts as not reduce-only.
        holder.getView<View>(R.id.clReduceOnly).setVisibleOrGone(item.reduceOnly == true)
        // Take-profit and stop-loss texts use "--" when absent; the row shows if either one is
        // set.
        val showTpSl = item.uiData.takeProfitText() != "--" || item.uiData.stopLossText() != "--"
        holder.getView<View>(R.id.clTpSl).setVisibleOrGone(showTpSl)
        if (showTpSl) {
            holder.setHolderText(
                R.id.tvTpSlValue,
                TimeAndTpSlFormatter.formatTpSl(context, item.uiData.takeProfitText(), item.uiData.stopLossText())
            )
        }
    }

    companion object {
        /** 仅刷新明细行的 payload。 */
        const val PERP_TRIGGER_ORDER_DATA_CHANGED = "perp_trigger_order_data_changed"
    }
}
