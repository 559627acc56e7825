/*
 * Binds one wallet earn product per list row: resolves a type label, fills amount, APR and yield
 * text, and switches layout constraints and tap handling on productType. Callers set the three
 * nullable callbacks and balanceHidden on the adapter. The listeners read the callbacks only when
 * tapped, so assigning them later still takes effect. balanceHidden is read only while binding, so
 * changing it shows only after rows rebind. The strings "FLEXIBLE" and "DUAL_INVESTMENT" drive
 * every branch; any other type falls back to productTypeName and gets neither holdings nor a row
 * tap handler.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.language.R.string
import com.quavalor.vau.wallet.R
import com.torrovo.ui.R.attr

class ProductRowAdapter :
    BaseItemAdapter<WalletEarnAssetProductUi>(R.layout.item_wallet_earn_asset_product_row) {

    /**
     * Invoked with the tapped item, for FLEXIBLE rows only.
     */
    var onProductClick: ((WalletEarnAssetProductUi) -> Unit)? = null
    /**
     * Invoked with the tapped item, for DUAL_INVESTMENT rows only.
     */
    var onSecondaryClick: ((WalletEarnAssetProductUi) -> Unit)? = null
    /**
     * Invoked without arguments when the APR label is tapped, on every row type.
     */
    var onInfoClick: (() -> Unit)? = null
    var balanceHidden: Boolean = false


    /**
     * Every visibility, margin and listener is set in both branches because holders are reused,
     * and a skipped branch would keep the previous item's state.
     */
    override fun bindProductRow(holder: BaseViewHolder, item: WalletEarnAssetProductUi) {
        val typeLabel = when (item.productType) {
            "FLEXIBLE" -> context.getString(string.flexible)
            "DUAL_INVESTMENT" -> context.getString(string.dual_investment)
            else -> item.productTypeName
        }
        holder.setText(R.id.tvProductType, typeLabel)
        holder.setText(R.id.tvAmount, if (balanceHidden) item.amount else "****")

        val showHoldings = item.productType == "DUAL_INVESTMENT"
        val isClickable = item.productType == "FLEXIBLE"
        holder.setVisible(R.id.tvHoldingsLabel, showHoldings)
        holder.setVisible(R.id.tvHoldingsValue, showHoldings)
        // A null holdings value is shown as "0".
        if (showHoldings) holder.setText(R.id.tvHoldingsValue, (item.holdings ?: 0).toString())

        // Anchor the APR label to the Holdings label for dual-investment rows, to the product title otherwise.
        val aprLabel = holder.getView<View>(R.id.tvAprLabel)
        // This is a hard cast, unlike the divider's safe cast below, so tvAprLabel must have
        // ConstraintLayout params or binding throws.
        val aprLayoutParams = aprLabel.layoutParams as ConstraintLayout.LayoutParams
        aprLayoutParams.topToBottom = if (showHoldings) R.id.tvHoldingsLabel else R.id.tvProductType
        aprLayoutParams.topMargin =
            if (showHoldings) Dimens.containerSpacing.holdingsGap() else Dimens.containerSpacing.rowGap()
        // Reassigning layoutParams makes the view request a new layout, so the changed constraint
        // and margin are applied.
        aprLabel.layoutParams = aprLayoutParams
        aprLabel.setDebouncedClickListener { onInfoClick?.invoke() }
        holder.setText(R.id.tvAprValue, item.aprText)
        holder.getView<View>(R.id.tvMaxBadge).setVisibility(if (item.showMaxApr) View.VISIBLE else View.GONE)
        holder.setText(R.id.tvYieldValue,
            if (balanceHidden) item.totalYield else "****")

        // The up color is used only when balanceHidden is true and the yield converts to a value
        // above zero; otherwise contentPrimary.
        val yieldColor = if (balanceHidden && item.totalYield.toDoubleOrDefault() > 0) {
            attr.updownUpContentPrimary
        } else {
            attr.contentPrimary
        }
        holder.setTextColor(R.id.tvYieldValue, ColorResolver.resolveAttr(context, yieldColor))

        // Flexible and dual-investment rows each open their own handler; other rows take no taps
        if (isClickable) {
            holder.itemView.setDebouncedClickListener { onProductClick?.invoke(item) }
        } else if (showHoldings) {
            holder.itemView.setDebouncedClickListener { onSecondaryClick?.invoke(item) }
        } else {
            holder.itemView.setOnClickListener(null)
        }

        // The last row is found by stableId, so any row sharing the last item's stableId also
        // loses its divider.
        val isLastItem = item.stableId == data.lastOrNull()?.stableId
        holder.setVisible(R.id.auDivider, !isLastItem)
        // The last row gets no divider and no gap above it.
        val divider = holder.getView<View>(R.id.auDivider)
        val dividerLayoutParams = divider.layoutParams as? ConstraintLayout.LayoutParams
        if (dividerLayoutParams != null) {
            val targetTopMargin = if (isLastItem) 0 else Dimens.containerSpacing.rowGap()
            // Only a changed margin is written back, so an unchanged row triggers no layout
            // request.
            if (dividerLayoutParams.topMargin != targetTopMargin) {
                dividerLayoutParams.topMargin = targetTopMargin
                divider.layoutParams = dividerLayoutParams
            }
        }
    }

    companion object
}
