/*
 * Binds ShareOrderData rows into an order-history list whose look depends on the orderStatus fixed
 * at construction. Pending-open rows show "--" for volume and a cancel button. Positions rows show
 * a close button, and every other status hides the button. bindOrderItem fills every field; it is
 * called from convert on a full bind and from convertPayloads when the first payload is
 * "FORCE_UPDATE". Tapping the PnL title opens a bottom dialog on the current activity, while
 * close-button taps are only registered as child clicks for the owner of the adapter to handle.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.language.R.string
import com.quavalor.vau.resources.R.drawable
import com.torrovo.kmp.network.ktor.model.copy.ShareOrderData
import com.torrovo.ui.component.AuButton

class CopyOrderHistoryAdapter(
    val orderStatus: OrderStatus,

    ) : BaseItemAdapter<ShareOrderData>(R.layout.item_copy_order_history) {


    init {
        // This registers the button for child-click callbacks; the adapter itself attaches no
        // click handler to it.
        addChildClickViewIds(R.id.auButtonClose)
    }
    private fun bindOrderItem(holder: BaseViewHolder, data: ShareOrderData) {
        val pnl = data.pnl
        val closePrice = data.priceCurrent
        val price = data.openPrice
        val lot = data.volume
        val prodName = data.baseSymbol
        val orderType = data.orderType

        // Setup prodName (base currency)
        val tvProdName = holder.getView<AppCompatTextView>(R.id.tvProdName)
        tvProdName.text = prodName

        // Setup PnL
        val tvPnlTitle = holder.getView<AppCompatTextView>(R.id.tvPnlTitle)
        tvPnlTitle.text = "${context.getString(string.old_pnl)} (${AccountManager.getInstance().currencyType})"
        ViewUtils.setDebouncedClickListener(tvPnlTitle) { view: View ->
            showPnlInfoDialog(view)
        }

        val tvOrderType = holder.getView<AppCompatTextView>(R.id.tvOrderType)
        val isBuyOrder = MarginCalculator.isBuyOrderType(orderType)
        // Buy order types show "B" on the up background; every other order type shows "S" on the
        // down background.
        tvOrderType.text = if (isBuyOrder) { "B" } else { "S" }
        tvOrderType.setBackgroundResource(if (isBuyOrder) drawable.shape_updown_up_fill_primary_r2 else drawable.shape_updown_down_fill_primary_r2)

        if (!data.orderIdDisplay.isNullOrBlank()) {
            val tvOrderId = holder.getView<AppCompatTextView>(R.id.tvOrderId)
            tvOrderId.text = "#${formatOrderId(data.orderIdDisplay)}"
        }

        val tvVolumeTitle = holder.getView<AppCompatTextView>(R.id.tvVolumeTitle)
        tvVolumeTitle.text = "${context.getString(string.old_volume)} (${context.getString(string.lot)})"
        // Setup lot (volume)
        val tvVolume = holder.getView<AppCompatTextView>(R.id.tvVolume)
        // For PENDING_OPEN rows the volume is not formatted at all. For example, a 0.10 lot
        // pending order still reads "--".
        tvVolume.text = if (orderStatus == OrderStatus.PENDING_OPEN) "--" else MoneyFormatUtils.formatWithOwnDecimals(lot)

        // Setup price
        val tvPrice = holder.getView<AppCompatTextView>(R.id.tvOpenPrice)
        // Only the exact string "0" counts as no price, so "0.00" is still formatted as a number.
        tvPrice.text = if ("0" != price) MoneyFormatUtils.formatWithOwnDecimals(price) else "--"

        // Setup closePrice
        val tvClosePrice = holder.getView<AppCompatTextView>(R.id.tvCurrentPrice)
        tvClosePrice.text = MoneyFormatUtils.formatWithOwnDecimals(closePrice)

        // Setup PnL value with color
        val tvPnl = holder.getView<AppCompatTextView>(R.id.tvPnl)
        // The sign and the text colour both come from the same pnl value, so a negative amount
        // gets the negative colour.
        tvPnl.text = MoneyFormatUtils.formatSignedAmount(pnl)
        tvPnl.setTextColor(TextHelper.pnlTextColor(pnl))

        val auButtonClose = holder.getView<AuButton>(R.id.auButtonClose)
        auButtonClose.setButtonText(context.getString(if (orderStatus == OrderStatus.PENDING_OPEN) string.cancel else string.old_close_2))
        // The button is visible only for PENDING_OPEN and POSITIONS. The text set above still
        // falls back to close for the hidden statuses.
        holder.getView<View>(R.id.auButtonClose).visibility =
            if (orderStatus == OrderStatus.PENDING_OPEN || orderStatus == OrderStatus.POSITIONS) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun convert(helper: BaseViewHolder, item: ShareOrderData) {
        bindOrderItem(helper,item)
    }

    override fun convertPayloads(helper: BaseViewHolder, position: Int, payloads: List<Any>) {
        // Only the first payload is checked. "FORCE_UPDATE" rebinds the whole row from
        // data[position]; any other payload goes to the base handling.
        if (payloads.isNotEmpty() && payloads[0] == "FORCE_UPDATE") {
            val model = data[position] as ShareOrderData
            bindOrderItem(helper, model)
            return
        }
        super.convertPayloads(helper, position, payloads)
    }

    private fun showPnlInfoDialog(anchor: View) {
        // Returns without showing anything when no current activity is tracked.
        val activity = ActivityTracker.getInstance().currentActivity ?: return

        val dialog = BottomContentDialog.Builder(activity)
            .setTitleText(StringResolver.resolve(string.old_pnl))
            .setContent6(StringResolver.resolve(string.the_current_profit_excluding_other_charges))
            .create()

        dialog.showDialog()
    }

}
