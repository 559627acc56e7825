/*
 * Asks the user to confirm a trade by showing a summary read from an OrderViewModel: symbol, order
 * type, direction, current price, trigger prices, take-profit, stop-loss, volume and margin. The
 * fields are filled in again each time the dialog is shown. The confirm button passes the "do not
 * show again" flag to the caller's callback and then dismisses the dialog. The builder collects
 * the title, view model and callback, and passes them to the constructor when it builds the
 * dialog.
 */
package cn.com.torrovo.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import cn.com.torrovo.R
import cn.com.torrovo.trade.viewmodel.OrderViewModel
import cn.com.torrovo.widget.dialog.base.BottomDialog
import unnamed.AnalyticsTracker2
import unnamed.Dialog2
import unnamed.DialogBuilder
import com.quavalor.vau.trade.databinding.DialogOrderConfirmBinding
import unnamed.NumberUtils2
import unnamed.UserManager
import unnamed.clickDebounce

@SuppressLint("ViewConstructor")
class OrderConfirmDialog(
    context: Context,
    title: CharSequence?,
    val viewModel: OrderViewModel?,
    val onConfirm: ((doNotShowAgain: Boolean) -> Unit)?
) : BottomDialog<DialogOrderConfirmBinding>(context, DialogOrderConfirmBinding::inflate, title) {
    /**
     * The flag starts false for each dialog instance; it is only handed to onConfirm and is not
     * saved here.
     */
    var doNotShowAgain = false

    override fun onCreateContent() {
        super.onCreateContent()

        // The callback runs before dismiss; with a null callback the button only closes the
        // dialog.
        mContentBinding.confirmButton.clickDebounce {
            onConfirm?.invoke(doNotShowAgain)
            dismiss()
        }

        mContentBinding.doNotShowIcon.clickDebounce {
            // Each tap flips the flag and swaps between the tick icon and the empty circle to
            // match.
            doNotShowAgain = !doNotShowAgain
            mContentBinding.doNotShowIcon.setImageResource(
                if (doNotShowAgain) R.drawable.icon2_cb_tick_circle_c15b374
                else R.drawable.draw_shape_oval_stroke_c731e1e1e_c61ffffff_s14)
            trackDoNotShowClick()
        }
    }
    fun updateViews() {
        // With no view model, the views keep whatever they showed when inflated.
        viewModel ?: return

        mContentBinding.symbolText.text = viewModel.productData?.baseSymbol
        mContentBinding.tradeTypeText.text =
            viewModel.tradeTypeList.getOrNull(viewModel.tradeTypeIndex)?.showItemValue
                ?: ""
        mContentBinding.directionText.text =
            context.getString(if (viewModel.tradeType == "0") R.string.buy else R.string.sell)
        // tradeType "1" shows the bid price; any other value shows the ask price.
        mContentBinding.currentPriceText.text = if (viewModel.tradeType == "1") {
            viewModel.productData?.bid
        } else {
            viewModel.productData?.ask
        }.toString()

        // Only getMargin uses priceParam. It stays empty when tradeTypeIndex is 0, and becomes
        // atPriceParam for any other index. For index 3 it is then overwritten with
        // stopLimitPriceParam, because the stop-limit check runs second.
        var priceParam = ""

        if (viewModel.tradeTypeIndex != 0) {
            mContentBinding.atPriceText.text = viewModel.atPriceParam
            mContentBinding.atPriceLabel.visibility = View.VISIBLE
            mContentBinding.atPriceText.visibility = View.VISIBLE
            priceParam = viewModel.atPriceParam
        } else {
            mContentBinding.atPriceLabel.visibility = View.GONE
            mContentBinding.atPriceText.visibility = View.GONE
        }

        // Index 3 is the only type that shows the stop-limit row as well as the trigger price row.
        if (viewModel.tradeTypeIndex == 3) {
            mContentBinding.stopLimitPriceText.text = viewModel.stopLimitPriceParam
            mContentBinding.stopLimitPriceText.visibility = View.VISIBLE
            mContentBinding.stopLimitPriceLabel.visibility = View.VISIBLE
            priceParam = viewModel.stopLimitPriceParam
        } else {
            mContentBinding.stopLimitPriceText.visibility = View.GONE
            mContentBinding.stopLimitPriceLabel.visibility = View.GONE
        }
        // Take-profit shows its value if its own box is checked, or if the combined TP/SL box is
        // checked and the input is non-empty. Otherwise it shows zero formatted to the product
        // digits. Stop-loss below follows the same rule.
        if (viewModel.takeProfitCb || (viewModel.tpSlIsCheckEd && viewModel.tpInputValue.isNotEmpty())) {
            mContentBinding.takeProfitText.text = viewModel.tpParam
        } else {
            mContentBinding.takeProfitText.text =
                NumberUtils2.formatDigits("0", viewModel.digits, false)
        }

        if (viewModel.stopLossCb || (viewModel.tpSlIsCheckEd && viewModel.slInputValue.isNotEmpty())) {
            mContentBinding.stopLossText.text = viewModel.slParam
        } else {
            mContentBinding.stopLossText.text =
                NumberUtils2.formatDigits("0", viewModel.digits, false)
        }
        mContentBinding.volumeText.text = viewModel.volumeParam + " " + context.getString(R.string.lots)
        // The margin is computed from the volume and the price chosen above, then followed by the
        // user's currency.
        mContentBinding.marginText.text = "${viewModel.getMargin(viewModel.volumeParam, priceParam)} ${
            UserManager.getCurrency()}"
    }

    /**
     * trade confirmation dialog "Do not show again" cb clicked
     */
    fun trackDoNotShowClick() {
        AnalyticsTracker2.logEvent("TradeConfirmationPopUp_DoNotShow_Click")
    }

    /**
     * The views are refreshed on every show, so a dialog that is shown again reflects the current
     * view model values.
     */
    override fun onDialogShow() {
        super.onDialogShow()
        updateViews()
    }

    /**
     * Each setter returns the builder so calls can be chained; anything left unset is passed to
     * the dialog as null.
     */
    class OrderConfirmDialogBuilder(
        activity: Activity,
    ) : DialogBuilder(activity) {
        private var title: String? = null
        private var viewModel: OrderViewModel? = null
        private var onConfirm: ((doNotShowAgain: Boolean) -> Unit)? = null

        override fun createDialog(context: Context): Dialog2 {
            return OrderConfirmDialog(
                context, title, viewModel, onConfirm
            )
        }

        fun getDialog(): OrderConfirmDialog = build() as OrderConfirmDialog

        fun setViewModel(viewModel: OrderViewModel?) = apply { this.viewModel = viewModel }

        fun setTitle(title: String?): OrderConfirmDialogBuilder = apply { this.title = title }

        fun setOnConfirm(onConfirm: ((doNotShowAgain: Boolean) -> Unit)?) =
            apply { this.onConfirm = onConfirm }
    }
}
