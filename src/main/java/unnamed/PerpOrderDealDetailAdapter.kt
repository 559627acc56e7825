package unnamed

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.trade.bean.perpetual.PerpOrderDealDetailData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.trade.R
import com.quavalor.vau.language.R as LanguageR
import com.torrovo.ui.R as UiR

/**
 * Binds each row of a perpetual-order deal detail list: time, quantity, price, an optional profit,
 * the fee and the maker/taker role. setDealParams should run before rows bind; until then price
 * uses 0 decimals, product data is null and profit is hidden. bindItem casts every item to
 * PerpOrderDealDetailData, so any other type throws ClassCastException.
 */
class PerpOrderDealDetailAdapter :
    BaseItemAdapter(R.layout.trade_item_perp_order_deal_detail) {

    /**
     * Starts from the stored setting and is replaced by setDealParams.
     */
    private var quantityDecimals: Int = SpManager.getQuantityDecimals()
    private var priceDecimals: Int = 0
    private var productData: PerpetualProductData? = null
    private var showPnl: Boolean = false

    override fun bindItem(holder: BaseViewHolder, item: Any) {
        bindDealDetail(holder, item as PerpOrderDealDetailData)
    }

    fun setDealParams(quantityDecimals: Int, priceDecimals: Int, productData: PerpetualProductData, showPnl: Boolean) {
        this.quantityDecimals = quantityDecimals
        // Negative values are clamped, so -2 becomes 0.
        this.priceDecimals = priceDecimals.coerceAtLeast(0)
        this.productData = productData
        this.showPnl = showPnl
    }

    private fun bindDealDetail(holder: BaseViewHolder, item: PerpOrderDealDetailData) {
        val context = holder.itemView.context
        val resources = context.resources
        val bindingAdapterPosition = holder.bindingAdapterPosition
        val isLastItem = bindingAdapterPosition == itemCount - 1
        // Both profit and fee are labeled with the fee currency; null becomes an empty string.
        val profitCurrency = item.feeCurrency.orEmpty()
        val sizeXl = resources.getDimensionPixelSize(UiR.dimen.dimensions_spacing_inset_xl)
        val sizeLg = resources.getDimensionPixelSize(UiR.dimen.dimensions_spacing_inset_lg)

        val dateLabelView = holder.getView<View>(R.id.tvDealDetailDateLabel)
        val dateLabelMargin = dateLabelView.layoutParams as ViewGroup.MarginLayoutParams
        // The first row, or a holder with position -1, gets the smaller top margin; later rows get
        // the larger one.
        dateLabelMargin.topMargin = if (bindingAdapterPosition <= 0) sizeLg else sizeXl
        dateLabelView.layoutParams = dateLabelMargin

        // The divider is hidden only under the last row.
        holder.setGone(R.id.viewDealBottomDivider, isLastItem)
        holder.setText(R.id.tvDealDetailDateValue, TimeAndTpSlFormatter.formatTime(item.timestamp))
        holder.setText(R.id.tvDealDetailQuantityValue, AmountCalculator.format(
            AmountCalculator.calculateQuantity(item, quantityDecimals, productData)
        ))
        holder.setText(R.id.tvDealDetailPriceValue, NumberFormats.format(item.price, priceDecimals, getQuoteCurrency()))

        holder.setGone(R.id.tvDealDetailPnlLabel, !showPnl)
        holder.setGone(R.id.tvDealDetailPnlValue, !showPnl)

        // Profit and fee share decimals derived from productData, which may still be null.
        val pnlDecimals = ContractValueCalculator.getDecimals(productData)
        // Text is set only when visible, so hidden recycled rows keep their old profit text.
        if (showPnl) {
            holder.setText(R.id.tvDealDetailPnlValue, NumberFormats.format(item.profit, pnlDecimals, profitCurrency))
        }
        holder.setText(R.id.tvDealDetailFeeValue, NumberFormats.format(item.fee, pnlDecimals, profitCurrency))
        holder.setText(R.id.tvDealDetailRoleValue, getRoleText(resources, item.taker))
    }

    private fun getQuoteCurrency(): String {
        return productData?.qc.orEmpty()
    }

    /**
     * A null taker flag gives an empty role text.
     */
    private fun getRoleText(resources: Resources, isTaker: Boolean?): String {
        return when (isTaker) {
            true -> resources.getString(LanguageR.string.taker)
            false -> resources.getString(LanguageR.string.maker)
            else -> ""
        }
    }
}
