/*
 * Binds limit-order rows. The full path sets the name, time, tag chips and amount titles, then
 * hands the details block to bindDetails, which the payload path calls on its own. Items arrive as
 * Any and are cast to PerpLimitOrderData, so any other item type throws ClassCastException. Both
 * paths read the same size unit mode.
 */
package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.perp.bean.PerpOrderTagChips
import com.quavalor.vau.perp.widget.PerpOrderTagChipView
import com.quavalor.vau.trade.R

/**
 * 合约限价委托列表 Adapter
 * 封装了列表项的渲染（金额、成交、委托价格、只减仓、止盈止损）
 * 
 * 使用方式：
 *   adapter.setSizeUnitMode(mode) // 切换金额单位模式
 *   adapter.bindFullItem(holder, data) // Adapter.convert() 中调用
 *   adapter.bindWithPayloads(holder, data, payloads) // 带 payloads 的 Adapter.convert() 中调用
 */
class PerpLimitOrderAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_perp_limit_order) {

    /**
     * Passing this payload in a change notification makes bindWithPayloads redraw only the details
     * block; without it the row is bound in full.
     */
    companion object {
        // 订单数据变化时的局部刷新 payload
        const val PAYLOAD_PERP_LIMIT_ORDER_DATA_CHANGED = "perp_limit_order_data_changed"
    }

    init {
        // 注册子 View 点击事件
        addChildClickViewIds(R.id.tvProdName, R.id.tvModify, R.id.tvDelete)
    }

    /**
     * Read from stored preferences once, when the adapter is created; after that it changes only
     * through setSizeUnitMode.
     */
    private var sizeUnitMode: Int = SpManager.getPerpOrderPanelAmountUnitOption()

    override fun convert(holder: BaseViewHolder, item: Any) {
        bindFullItem(holder, item as PerpLimitOrderData)
    }

    override fun convert(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        bindWithPayloads(holder, item as PerpLimitOrderData, payloads)
    }

    /** 切换金额单位模式 */
    fun setSizeUnitMode(unitMode: Int) {
        sizeUnitMode = unitMode
        // Every row is redrawn because the amount, the filled value and both titles depend on the
        // unit mode.
        notifyDataSetChanged()
    }

    /**
     * 全量绑定（Adapter.convert() 使用）
     */
    fun bindFullItem(holder: BaseViewHolder, data: PerpLimitOrderData) {
        val context = holder.itemView.context
        val res = context.resources

        // 交易对名称
        val info = data.productInfo
        // Falls back to formatting the raw symbol when productInfo or its display name is null.
        val displayName = info?.showSymbolName ?: LabelFormatter.formatSymbol(data.symbol)
        ViewUtils.setHolderTextString(holder, R.id.tvProdName, displayName)

        // 创建时间
        ViewUtils.setHolderTextString(holder, R.id.tvCreateTime, TimeAndTpSlFormatter.formatCreateTime(data.createTime))

        // 标签行
        holder.getView<PerpOrderTagChipView>(R.id.orderTagRow)
            .setTags(PerpOrderTagChips.buildLimitOrderChipsWithDefaults(data, res))

        // 金额 + 成交（信息区块）
        val amountInfo = AmountCalculator.buildAmountInfo(data, sizeUnitMode)
        // The titles carry the unit label and are set only in the full bind, so a payload bind
        // leaves the earlier titles in place.
        ViewUtils.setHolderTextString(
            holder, R.id.tvAmountTitle,
            OrderValidationMessages.formatWithDetail(
                context.getString(LanguageR.string.amount_perp), amountInfo.unitLabel
            )
        )
        ViewUtils.setHolderTextString(
            holder, R.id.tvFilledTitle,
            OrderValidationMessages.formatWithDetail(
                context.getString(LanguageR.string.filled), amountInfo.unitLabel
            )
        )
        bindDetails(holder, data, amountInfo)
    }

    /**
     * Payload 局部绑定（带 payloads 的 Adapter.convert() 使用）
     * 局部刷新与全量刷新共享同一份信息区块绑定逻辑
     */
    fun bindWithPayloads(holder: BaseViewHolder, data: PerpLimitOrderData, payloads: List<Any?>) {
        // An empty payload list, or one without this marker, falls through to a full bind.
        if (payloads.contains(PerpLimitOrderAdapter.PAYLOAD_PERP_LIMIT_ORDER_DATA_CHANGED)) {
            val amountInfo = AmountCalculator.buildAmountInfo(data, sizeUnitMode)
            bindDetails(holder, data, amountInfo)
        } else {
            bindFullItem(holder, data)
        }
    }

    /**
     * 信息区块绑定：委托金额/成交、委托价格、只减仓、止盈止损
     */
    fun bindDetails(holder: BaseViewHolder, data: PerpLimitOrderData, amountInfo: OrderAmountInfo) {
        val context = holder.itemView.context
        // 委托金额 / 成交
        ViewUtils.setHolderTextString(holder, R.id.tvAmount, amountInfo.amount)
        ViewUtils.setHolderTextString(holder, R.id.tvFilled, amountInfo.filled)
        // 委托价格
        ViewUtils.setHolderTextString(holder, R.id.tvOrderPrice, PerpOrderTextUtils.formatLimitOrderType(data, context.resources))
        // 只减仓
        val reduceOnly = holder.getView<View>(R.id.clReduceOnly)
        // Only a reduceOnly of exactly true shows the row; null and false both hide it.
        ViewUtils.setVisibilityIfChanged(reduceOnly, if (data.reduceOnly == true) View.VISIBLE else View.GONE)
        // 止盈止损
        val tpTriggerEmpty = data.uiData.tpTriggerPrice == "--"
        val slTriggerEmpty = data.uiData.slTriggerPrice == "--"
        // The block is hidden only when both trigger prices equal the placeholder "--". For
        // example, tp "--" with sl "95.5" still shows it.
        val hasTpSl = !(tpTriggerEmpty && slTriggerEmpty)
        ViewUtils.setVisibilityIfChanged(holder.getView<View>(R.id.clTpSl), if (hasTpSl) View.VISIBLE else View.GONE)
        // Text is set only when the block is visible, so a hidden block keeps whatever text it
        // last had.
        if (hasTpSl) {
            ViewUtils.setHolderText(holder, R.id.tvTpSlValue, 
                TimeAndTpSlFormatter.formatTpSl(context, data.uiData.tpTriggerPrice, data.uiData.slTriggerPrice))
        }
    }
}
