/*
 * Binds perpetual take-profit/stop-loss order rows in a list. A full bind writes the fixed fields
 * (name, creation time, tag chips, amount title) and then the changeable ones (amount and the two
 * price rows). A bind carrying the "perp_tpsl_order_data_changed" payload refreshes only the
 * changeable part. The amount text depends on the adapter-wide lastPrecision, which
 * updatePrecision replaces before redrawing every row.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.perp.bean.buildTpSlChipsWithDefaults
import com.quavalor.vau.perp.widget.PerpOrderTagChipView
import com.quavalor.vau.trade.R

class PerpTpslOrderAdapter : BaseItemAdapter(R.layout.item_perp_tpsl_order) {

    companion object

    /**
     * Amount-unit option passed to AmountCalculator for every row. It is read from SpManager when
     * the adapter is built and changes only through updatePrecision.
     */
    private var lastPrecision: Int = SpManager.getPerpOrderPanelAmountUnitOption()

    init {
        addChildClickViewIds(R.id.tvProdName,R.id.tvModify,R.id.tvDelete)

    }

    override fun convert(helper: BaseViewHolder, item: Any?) {
        bindOrder(helper, item as PerpTPSLOrderData)
    }

    override fun convert(
        helper: BaseViewHolder,
        item: Any?,
        payloads: List<Any>
    ) {
        bindOrderPayloads(helper,  item as PerpTPSLOrderData, payloads)
    }

    /**
     * Stores the new option and rebinds every row, so each visible amount is recalculated with it
     * rather than keeping text computed under the old value.
     */
    fun updatePrecision(precision: Int) {
        lastPrecision = precision
        notifyDataSetChanged()
    }

    /**
     * Full bind. It computes amountInfo once and uses it both for the title and for the hand-off
     * to bindDynamicData. The product name falls back to LabelFormatter.formatSymbol(item.symbol)
     * when productInfo or its showSymbolName is null.
     */
    private fun bindConstantData(helper: BaseViewHolder,item: PerpTPSLOrderData) {
        val context = helper.itemView.context
        val resources = context.resources
        val productInfo = item.productInfo
        val productName = productInfo?.showSymbolName ?: LabelFormatter.formatSymbol(item.symbol)
        val timeText = TimeAndTpSlFormatter.formatTime(item.createTime)
        val amountInfo = AmountCalculator.calculate(item, resources, lastPrecision)
        val amountLabel = AmountCalculator.formatTitle(amountInfo, resources)
        helper.setText(R.id.tvProdName, productName)
        helper.setText(R.id.tvCreateTime, timeText)
        helper.getView<PerpOrderTagChipView>(R.id.orderTagRow)
            .setTags(item.buildTpSlChipsWithDefaults(resources))
        helper.setText(R.id.tvAmountTitle, amountLabel)
        bindDynamicData(helper,item, amountInfo)
    }

    fun bindDynamicData(helper: BaseViewHolder, item: PerpTPSLOrderData, amountInfo: AmountInfo) {
        val context = helper.itemView.context
        val resources = context.resources
        // A value of "--" in uiData marks a missing take-profit or stop-loss price. That row group
        // is set to gone and its texts are not written.
        val showFirstRow = item.uiData.takeProfitPrice != "--"
        val showSecondRow = item.uiData.stopLossPrice != "--"

        ViewUtils.setVisibleOrGone(helper.getView(R.id.groupRow1), showFirstRow)
        ViewUtils.setVisibleOrGone(helper.getView(R.id.groupRow2), showSecondRow)
        ViewUtils.setHolderTextString(helper, R.id.tvAmount, amountInfo.amountText)
        if (showFirstRow) {
            ViewUtils.setHolderTextString(
                helper,
                R.id.tvTPTriggerValue,
                item.formatTakeProfitText(showTrigger = true)
            )
            ViewUtils.setHolderTextString(
                helper,
                R.id.tvTpOrderPriceValue,
                PerpOrderTextUtils.formatTpslTakeProfit(item, resources)
            )
        }
        if (showSecondRow) {
            ViewUtils.setHolderTextString(
                helper,
                R.id.tvSLTriggerValue,
                item.formatStopLossText(showTrigger = true)
            )
            ViewUtils.setHolderTextString(
                helper,
                R.id.tvSLOrderPriceValue,
                PerpOrderTextUtils.formatTpslStopLoss(item, resources)
            )
        }
    }

    fun bindOrder(helper: BaseViewHolder, item: PerpTPSLOrderData) {
        bindConstantData(helper, item)
    }

    fun bindOrderPayloads(
        helper: BaseViewHolder,
        item: PerpTPSLOrderData,
        payloads: List<Any>
    ) {
        // Only this payload key takes the partial path. The amount is recomputed with
        // lastPrecision, and only the amount and price rows refresh, while name, time, chips and
        // title stay as they were. Any payload list without this key falls through to a full bind.
        if (payloads.contains("perp_tpsl_order_data_changed")) {
            val context = helper.itemView.context
            val amountInfo = AmountCalculator.calculate(item, context.resources, lastPrecision)
            bindDynamicData(helper, item, amountInfo)
            return
        }
        bindConstantData(helper,item)
    }
}
