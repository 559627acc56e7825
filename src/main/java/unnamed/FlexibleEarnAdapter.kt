/*
 * Binds one flexible-earn holding row. When amountVisible is false, the amount, fiat value and
 * yield are masked as "****". APR-label taps and row taps go to the callbacks set by the owning
 * adapter.
 */
package unnamed

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.wallet.R
import com.torrovo.ui.R.attr
import com.torrovo.ui.R.dimen

/**
 * 活期理财单行适配器。
 */
class FlexibleEarnAdapter : BaseItemAdapter<FlexibleHoldingItem>(R.layout.item_wallet_earn_flexible_row) {

    var amountVisible: Boolean = false

    var onAprLabelClick: (() -> Unit)? = null

    var onRowClick: ((FlexibleHoldingItem) -> Unit)? = null

    override fun bindRow(holder: BaseViewHolder, item: FlexibleHoldingItem) {
        holder.setImageResource(R.id.ivCoin, CurrencyIcons.getIconRes(item.currency))
        holder.setText(R.id.tvCurrency, item.currency)
        holder.setText(R.id.tvFullName, item.fullName)

        val amountVisible = amountVisible
        holder.setText(
            R.id.tvAmount,
            if (amountVisible) item.amount else "****"
        )
        holder.setText(
            R.id.tvAmountFiat,
            if (amountVisible) "≈${CurrencyIcons.formatFiat(item.fiatAmount, item.fiatCurrency)}" else "****"
        )
        holder.setText(R.id.tvAprValue, item.aprValue)
        // The lambda reads onAprLabelClick only when tapped, so a callback assigned after binding
        // is still used.
        holder.getView<View>(R.id.tvAprLabel).clickNoRepeatSuspend { onAprLabelClick?.invoke() }

        holder.getView<View>(R.id.tvMaxBadge).visibility = if (item.showMaxBadge) View.VISIBLE else View.GONE

        holder.setText(
            R.id.tvYieldValue,
            if (amountVisible) item.yieldValue else "****"
        )

        // A yield gets the up color only when it is visible and positive: "0.5" gets
        // updownUpContentPrimary, while "0", a negative value or a hidden amount gets
        // contentPrimary.
        val valueColorAttrRes = if (amountVisible && item.yieldValue.toSafeDouble() > 0.0)
            attr.updownUpContentPrimary else attr.contentPrimary
        holder.setTextColor(
            R.id.tvYieldValue,
            ThemeColors.resolveColor(context, valueColorAttrRes)
        )

        holder.itemView.clickNoRepeatSuspend { onRowClick?.invoke(item) }

        val rowId = item.id
        // The last row is matched by id, so any row whose id equals the final item's id also gets
        // no bottom padding.
        val lastRowId = data.lastOrNull()?.id
        // 最后一行不加底部余量，其余行加上底部余量。
        val isLastRow = rowId == lastRowId

        holder.setVisible(R.id.auDivider, true)
        val extraPadding = if (isLastRow) {
            0
        } else {
            context.resources.getDimensionPixelSize(dimen.dimensions_spacing_inset_md)
        }
        // Bottom padding is overwritten rather than added, so rebinding the same holder gives the
        // same result.
        holder.itemView.setPadding(
            holder.itemView.paddingLeft,
            holder.itemView.paddingTop,
            holder.itemView.paddingRight,
            extraPadding
        )
    }
}
