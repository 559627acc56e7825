/*
 * Shows a bottom sheet, titled with the realized PnL string, that breaks one position into four
 * amount rows: realized PnL, closing PnL, funding fee and trading fee, each followed by its quote
 * currency. A position must be given to the Builder before the dialog is built. setContentView
 * formats each amount from the position's uiData and passes it, with its trend, to bindAmountRow.
 * bindAmountRow sets the text and colour, then calls bindQuoteCurrency to show or hide the unit
 * label. The confirm button only dismisses the dialog.
 */
package com.quavalor.vau.perp.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.DialogPerpPositionHistoryRealizedPnlBinding
import com.torrovo.ui.R.attr
import com.torrovo.ui.component.AuFontTextView
import unnamed.BaseDialogBuilder
import unnamed.ColorFormatter
import unnamed.DialogContract
import unnamed.PriceTrend
import unnamed.formatNumber
import unnamed.resolveAttrColor
import unnamed.setDebouncedClickListener
import unnamed.swapSign

/**
 * Position realized PnL detail dialog.
 */
@SuppressLint("ViewConstructor")
class PerpPositionHistoryRealizedPnlDialog private constructor(
    context: Context,
    private val position: PerpOpenPositionData
) : BottomDialog<DialogPerpPositionHistoryRealizedPnlBinding>(
    context,
    DialogPerpPositionHistoryRealizedPnlBinding::inflate,
    context.getString(R.string.realized_pnl),
) {

    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        /**
         * Stays null until setPosition is called; checkNotNull in createDialog throws
         * IllegalStateException with that message if it was never set.
         */
        private var position: PerpOpenPositionData? = null

        fun setPosition(position: PerpOpenPositionData) = apply {
            this.position = position
        }

        override fun createDialog(context: Context): DialogContract {
            return PerpPositionHistoryRealizedPnlDialog(
                context = context,
                position = checkNotNull(position) { "Position is required" }
            )
        }

        fun buildDialog(): PerpPositionHistoryRealizedPnlDialog {
            setCancelable(true)
            // The cast relies on create returning the instance made by createDialog.
            return super.create() as PerpPositionHistoryRealizedPnlDialog
        }
    }

    override fun setContentView() {
        super.setContentView()

        // Only this first row passes applySemanticColor true, so its label keeps the layout's
        // colour while the other three labels switch to the tertiary colour.
        bindAmountRow(
            labelView = mContentBinding.tvRealizedPnlRowLabel,
            valueView = mContentBinding.tvRealizedPnlRowValue,
            quoteView = mContentBinding.tvRealizedPnlRowUnit,
            amountText = position.uiData.realizedPnl.formatNumber(),
            trend = position.uiData.realizedPnlTrend,
            applySemanticColor = true,
        )
        bindAmountRow(
            labelView = mContentBinding.tvClosingPnlLabel,
            valueView = mContentBinding.tvClosingPnlValue,
            quoteView = mContentBinding.tvClosingPnlUnit,
            amountText = position.uiData.closingPnl.formatNumber(),
            trend = position.uiData.closingPnlTrend,
            applySemanticColor = false,
        )
        bindAmountRow(
            labelView = mContentBinding.tvFundingFeeLabel,
            valueView = mContentBinding.tvFundingFeeValue,
            quoteView = mContentBinding.tvFundingFeeUnit,
            amountText = position.uiData.fundingFee.formatNumber(),
            trend = position.uiData.fundingFeeTrend,
            applySemanticColor = false,
        )
        // The formatted fee is passed through swapSign before display. The override colour is
        // derived from this same displayed text, so tradingFeeTrend does not decide this row's
        // value colour.
        val displayFee = position.uiData.tradingFee.formatNumber().swapSign()
        bindAmountRow(
            labelView = mContentBinding.tvTradingFeeLabel,
            valueView = mContentBinding.tvTradingFeeValue,
            quoteView = mContentBinding.tvTradingFeeUnit,
            amountText = displayFee,
            trend = position.uiData.tradingFeeTrend,
            applySemanticColor = false,
            trendColorOverride = ColorFormatter.getAmountTextColor(displayFee),
        )

        mContentBinding.btnConfirm.setDebouncedClickListener {
            dismissDialog()
        }
    }

    private fun bindAmountRow(
        labelView: AuFontTextView,
        valueView: AuFontTextView,
        quoteView: AuFontTextView,
        amountText: String,
        trend: PriceTrend,
        applySemanticColor: Boolean,
        trendColorOverride: Int? = null,
    ) {
        // This flag only affects the label; the value colour is chosen the same way whether it is
        // true or false.
        if (!applySemanticColor) {
            labelView.setTextColor(context.resolveAttrColor(attr.contentTertiary))
        }

        // An empty formatted amount is shown as --, which bindQuoteCurrency then treats as having
        // no value.
        val displayText = amountText.ifEmpty { "--" }
        // A supplied override wins over the trend colour; only the trading-fee row passes one.
        val valueColor = trendColorOverride ?: ColorFormatter.getTrendColor(trend)

        valueView.text = displayText
        valueView.setTextColor(valueColor)
        // The unit is given the same colour as the amount, so the two read as one value.
        bindQuoteCurrency(
            view = quoteView,
            amountText = displayText,
            color = valueColor
        )
    }

    private fun bindQuoteCurrency(
        view: AuFontTextView,
        amountText: String,
        color: Int
    ) {
        // Missing product info, a missing qc and a blank qc all end up as an empty string here.
        val quoteCurrency = position.productInfo?.qc?.trim().orEmpty()
        // The unit is hidden whenever the amount shows -- or there is no currency text to append.
        if (amountText == "--" || quoteCurrency.isEmpty()) {
            view.visibility = View.GONE
            return
        }

        // The leading space separates the unit from the amount shown in the neighbouring view.
        view.text = " $quoteCurrency"
        view.setTextColor(color)
        // Visibility is set explicitly because the early-return branch above sets the view to
        // GONE.
        view.visibility = View.VISIBLE
    }
}
