/*
 * A bottom dialog summarises a pending order read from OrderViewModel, showing product, order
 * type, direction, prices, take profit and stop loss, volume, margin, leverage and fees, and asks
 * the user to confirm. setContentView wires the listeners. beforeShow fills the views through
 * showData, which ends by calling updateLeverage. The check box flips a local flag that the next
 * button passes to onConfirm before the dialog dismisses. TouchAreaExpander is posted so that it
 * runs after layout and can enlarge the check box's hit area through its parent. The Builder
 * gathers the title, view model and callback.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.language.R.string
import com.quavalor.vau.resources.R.drawable
import com.quavalor.vau.trade.databinding.DialogOrderConfirmBinding
import com.quavalor.vau.trade.viewmodel.OrderViewModel
import com.torrovo.ui.R.attr
import java.math.RoundingMode
import unnamed.BaseDialogBuilder
import unnamed.ColorResolver
import unnamed.DensityUtils2
import unnamed.DialogContract
import unnamed.SensorsTracker
import unnamed.UserSession
import unnamed.ViewRectUtils
import unnamed.ViewUtils
import unnamed.decimalFormatDown
import unnamed.formatPrice
import unnamed.stringOrDefault

@SuppressLint("ViewConstructor")
class OrderConfirmDialog constructor(
    context: Context,
    title: CharSequence?,
    private val viewModel: OrderViewModel?,
    val onConfirm: ((checked: Boolean) -> Unit)? = null,
) : BottomDialog<DialogOrderConfirmBinding>(context, DialogOrderConfirmBinding::inflate, title) {

    /**
     * Both colours are resolved from theme attributes on first use, which happens in showData when
     * the direction label is styled.
     */
    private val updownUpFillPrimary: Int by lazy { ColorResolver.resolveColor(context, attr.updownUpFillPrimary) }
    private val updownDownFillPrimary: Int by lazy { ColorResolver.resolveColor(context, attr.updownDownFillPrimary) }
    /**
     * Starts false for every dialog instance and is the value handed to onConfirm.
     */
    private var checked = false
    /**
     * The views are filled from the view model just before showing, after setContentView has
     * created them.
     */
    override fun beforeShow() {
        super.beforeShow()
        showData()
    }

    fun initListener() {
        ViewUtils.clickNoRepeat(mContentBinding.tvNext) {
            onConfirm?.invoke(checked)
            dismiss()
        }
        mContentBinding.acbChecked.run {
            // Posting defers the work until the check box has been laid out, so its position
            // inside the parent is known.
            post(TouchAreaExpander(this, DensityUtils2.dp2px(10)))
            ViewUtils.clickNoRepeat(this) {
                // The flag is the source of truth: it is toggled first and then pushed to the
                // check box, keeping the two in step, and each toggle is also tracked.
                checked = !checked
                mContentBinding.acbChecked.setChecked(checked)
                trackDoNotShowClick()
            }
        }
    }

    override fun setContentView() {
        super.setContentView()
        initListener()
    }


    @SuppressLint("SetTextI18n")
    fun showData() {
        // If viewModel is null, the whole block is skipped and the views keep their inflated
        // content.
        viewModel?.run {
            mContentBinding.tvProductName.text = productData?.baseSymbol
            mContentBinding.tvTradeType.text = tradeTypeList.getOrNull(tradeTypeIndex)?.showItemValue.orEmpty()
            // Only "0" gets the buy label and colours; every other value gets the sell styling.
            if (tradeType == "0") {
                mContentBinding.tvDirection.text = context.getString(string.old_buy)
                mContentBinding.tvDirection.setBackgroundResource(drawable.shape_updown_up_fill_secondary_r6)
                mContentBinding.tvDirection.setTextColor(updownUpFillPrimary)
            } else {
                mContentBinding.tvDirection.text = context.getString(string.old_sell)
                mContentBinding.tvDirection.setBackgroundResource(drawable.shape_updown_down_fill_secondary_r6)
                mContentBinding.tvDirection.setTextColor(updownDownFillPrimary)
            }
            val priceCurrency = productData?.priceCurrency.stringOrDefault("--")
            // Only "1" reads the bid price; every other value, including "0", reads the ask price.
            val currentPrice = if (tradeType == "1") {
                productData?.getBidUI()
            } else {
                productData?.getAskUI()
            }
            mContentBinding.tvCurrentPrice.text = "$currentPrice $priceCurrency"
            // The price used for margin depends on the order type index. Index 0 hides the
            // pending-price rows and uses an empty string. Any other index uses atPriceParam.
            // Index 3 later overrides that value with stopLimitPriceParam.
            var marginPrice: String? = when (tradeTypeIndex) {
                0 -> {
                    mContentBinding.tvPendingPriceTitle.visibility = View.GONE
                    mContentBinding.tvPendingPrice.visibility = View.GONE
                    ""
                }

                else -> {
                    // When productData or its digits are null, 2 digits are used. The value is
                    // rounded down with RoundingMode.FLOOR before formatting.
                    mContentBinding.tvPendingPrice.text = "${
                        atPriceParam.decimalFormatDown(productData?.digits ?: 2, RoundingMode.FLOOR)
                            .formatPrice(productData?.digits ?: 2)
                    } $priceCurrency"
                    mContentBinding.tvPendingPriceTitle.visibility = View.VISIBLE
                    mContentBinding.tvPendingPrice.visibility = View.VISIBLE
                    atPriceParam
                }
            }

            if (tradeTypeIndex == 3) {
                mContentBinding.tvStopLimitPrice.text =
                    "${
                        stopLimitPriceParam.decimalFormatDown(productData?.digits ?: 2, RoundingMode.FLOOR)
                            .formatPrice(productData?.digits ?: 2)
                    } $priceCurrency"

                mContentBinding.tvStopLimitPrice.visibility = View.VISIBLE
                mContentBinding.tvStopLimitPriceTitle.visibility = View.VISIBLE
                marginPrice = stopLimitPriceParam

            } else {
                mContentBinding.tvStopLimitPrice.visibility = View.GONE
                mContentBinding.tvStopLimitPriceTitle.visibility = View.GONE
            }

            // Take profit is shown when its own flag is set, or when the combined TP/SL switch is
            // on and the TP input is not empty; otherwise "--" is shown. Stop loss below follows
            // the same rule.
            if (takeProfitCb || (tpSlIsCheckEd && tpInputValue.isNotEmpty())) {
                mContentBinding.tvTakeProfit.text =
                    tpParam.decimalFormatDown(productData?.digits ?: 2, RoundingMode.FLOOR)
                        .formatPrice(productData?.digits ?: 2)
            } else {
                mContentBinding.tvTakeProfit.text = "--"
            }
            if (stopLossCb || (tpSlIsCheckEd && slInputValue.isNotEmpty())) {
                mContentBinding.tvStopLoss.text =
                    slParam.decimalFormatDown(productData?.digits ?: 2, RoundingMode.FLOOR)
                        .formatPrice(productData?.digits ?: 2)
            } else {
                mContentBinding.tvStopLoss.text = "--"
            }

            mContentBinding.tvVolume.text = "${volumeParam} ${context.getString(string.lots)}"
            // Margin is computed from the volume and the price chosen above, and is shown in the
            // session's currency.
            mContentBinding.tvMargin.text = "${
                getMargin(
                    volumeParam,
                    marginPrice
                ).formatPrice()
            } ${UserSession.getCurrency()}"
            updateLeverage()
        }

    }

    @SuppressLint("SetTextI18n")
    fun updateLeverage() {
        // For 724 products, a non-empty confirm display text wins. Otherwise, and for all other
        // products, uiLeverage is shown as "1:" plus the value rounded down to whole units, or
        // "--" when uiLeverage is "--".
        mContentBinding.tvLeverage.text = if (viewModel?.is724Product == true) {
            val leverageDisplayText =
                viewModel.`724ConfirmLeverageDisplayText`.takeIf { it.isNotEmpty() }
            leverageDisplayText ?: if ("--" != viewModel.uiLeverage) {
                "1:${viewModel?.uiLeverage?.decimalFormatDown(0, RoundingMode.FLOOR)?.formatPrice(0)}"
            } else {
                "--"
            }
        } else {
            if ("--" != viewModel?.uiLeverage) {
                "1:${viewModel?.uiLeverage?.decimalFormatDown(0, RoundingMode.FLOOR)?.formatPrice(0)}"
            } else {
                "--"
            }
        }
        mContentBinding.leverageUi.visibility = View.VISIBLE
        // An empty fees string is shown as "--".
        mContentBinding.tvFees.text = "${viewModel?.fees?.let { if (it.isEmpty()) "--" else it }} ${UserSession.getCurrency()}"
        mContentBinding.tv724TieredLeverageTip.text =
            "*${context.getString(string.this_product_uses_hedged_actual_final_execution)}"
        mContentBinding.fessUi.visibility = View.VISIBLE
        // The hedging tip is visible only for 724 products.
        mContentBinding.tv724TieredLeverageTip.visibility =
            if (viewModel?.is724Product == true) View.VISIBLE else View.GONE
    }

    /**
     * Enlarges the touch area of [view] inside its parent.
     */
    class TouchAreaExpander(
        private val view: View,
        private val padding: Int
    ) : Runnable {

        /**
         * The view's rectangle relative to its parent is grown on every side by a negative inset,
         * and the parent routes touches in that area to the view. A parent holds a single
         * TouchDelegate, so this replaces any delegate it already had.
         */
        override fun run() {
            val rect = Rect()
            ViewRectUtils.getRectInParent((view.parent as ViewGroup), view, rect)
            rect.inset(DensityUtils2.dp2px(-padding), DensityUtils2.dp2px(-padding))
            val touchDelegate = TouchDelegate(rect, view)
            (view.parent as ViewGroup).touchDelegate = touchDelegate
        }
    }

    class Builder(activity: Activity) : BaseDialogBuilder(activity) {

        private var title: String? = null
        private var viewModel: OrderViewModel? = null
        private var onConfirm: ((checked: Boolean) -> Unit)? = null


        fun setOnConfirm(onConfirm: ((checked: Boolean) -> Unit)?): Builder {
            this.onConfirm = onConfirm
            return this
        }


        fun setViewModel(viewModel: OrderViewModel?): Builder {
            this.viewModel = viewModel
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * The title stays null unless setTitle was called.
         */
        override fun createDialog(context: Context): DialogContract {
            return OrderConfirmDialog(
                context, title, viewModel, onConfirm
            )
        }

        /**
         * The cast holds because createDialog always returns an OrderConfirmDialog.
         */
        fun build(): OrderConfirmDialog {
            return create() as OrderConfirmDialog
        }
    }

    /**
     * Sends a fixed analytics event name each time the check box is toggled.
     */
    fun trackDoNotShowClick() {
        SensorsTracker.trackDefault("TradeConfirmationPopUp_DoNotShow_Click")
    }
}
