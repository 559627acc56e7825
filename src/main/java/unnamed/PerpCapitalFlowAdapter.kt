/*
 * Binds capital flow records to list rows. Each row shows currency, time, type, an optional symbol
 * and a signed amount colored by its sign. The bottom divider is hidden on the last row.
 */
package unnamed

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.trade.bean.perpetual.PerpCapitalFlowRecordData
import com.quavalor.vau.perp.constant.PerpCapitalFlowType
import com.quavalor.vau.trade.R

class PerpCapitalFlowAdapter : BaseItemAdapter(R.layout.trade_item_perp_capital_flow) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The cast is unchecked, so any other item type throws ClassCastException.
        bindCapitalFlowRecord(holder, item as PerpCapitalFlowRecordData)
    }

    fun bindCapitalFlowRecord(holder: BaseViewHolder, data: PerpCapitalFlowRecordData) {
        val context = holder.itemView.context

        holder.setText(R.id.tvCurrencyHeader, data.currency.orEmpty())
        holder.setText(R.id.tvTime, TimeAndTpSlFormatter.formatDateTime(data.dateTime))
        holder.setText(R.id.tvTypeValue, PerpCapitalFlowType.displayTitle(data.type))

        val type = PerpCapitalFlowType.findByValue(data.type)
        // Transfers and cash adjustments show no symbol row
        val hideSymbol = type == PerpCapitalFlowType.TRANSFER ||
                type == PerpCapitalFlowType.CASH_ADJUST
        // Label and value hide together. When hidden, the symbol text is left unset.
        holder.getView<View>(R.id.tvSymbolLabel).visibility = if (hideSymbol) View.GONE else View.VISIBLE
        holder.getView<View>(R.id.tvSymbolValue).visibility = if (hideSymbol) View.GONE else View.VISIBLE
        if (!hideSymbol) {
            // An empty formatted symbol shows as "--".
            holder.setText(R.id.tvSymbolValue, LabelFormatter.format(data.symbol).ifEmpty { "--" })
        }

        val amountText = NumberFormatter.formatAmount(data.amount, 4)
        holder.setText(R.id.tvAmountValue, amountText)
        // The color is chosen from the formatted text, not the number, so it follows the sign
        // prefix the formatter emits.
        holder.setTextColor(
            R.id.tvAmountValue,
            context.colorOf(colorAttrFor(amountText))
        )

        // With no adapter, total is 0 and the divider stays visible. With 5 items, position 4
        // hides it.
        val total = holder.bindingAdapter?.itemCount ?: 0
        val isLast = total > 0 && holder.bindingAdapterPosition == total - 1
        holder.getView<View>(R.id.dividerBottom).visibility = if (isLast) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * "+5" gets the up color and "-3" gets the down color. The "--" placeholder and unsigned
         * text get contentPrimary.
         */
        fun colorAttrFor(value: String): Int = when {
            value.startsWith('+') -> com.torrovo.ui.R.attr.updownUpContentPrimary
            value.startsWith('-') && value != "--" -> com.torrovo.ui.R.attr.updownDownContentPrimary
            else -> com.torrovo.ui.R.attr.contentPrimary
        }
    }
}
