/*
 * Shows a bottom dialog with the mark price and index price of one perpetual symbol, each
 * formatted with that product's price scale. The Builder collects the symbol and the starting
 * prices, which default to "--", and constructs the dialog in createDialog. The labels are drawn
 * once from those starting values. The dialog then subscribes to the product stream, and each
 * update replaces a price only when the new value is not blank, then redraws both labels.
 */
package com.quavalor.vau.perp.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.DialogPerpMarkPriceTipBinding
import unnamed.AppContainer
import unnamed.BaseDialogBuilder
import unnamed.DecimalFormatUtils
import unnamed.DialogContract
import unnamed.EventReporter
import unnamed.PageKey
import unnamed.PageType
import unnamed.StringResourceLookup
import unnamed.trimTrailingZeros

/**
 * 永续标记价格提示弹窗
 */
@SuppressLint("ViewConstructor")
class PerpMarkPriceTipDialog private constructor(
    context: Activity,
    private val symbol: String,
    private var markPrice: String,
    private var indexPrice: String
) : BottomDialog<DialogPerpMarkPriceTipBinding>(
    context,
    DialogPerpMarkPriceTipBinding::inflate,
    context.getString(R.string.mark_price)
) {
    /**
     * Labels are filled from the builder values before the subscription starts, so the dialog
     * shows text before the first stream update arrives.
     */
    override fun setContentView() {
        super.setContentView()
        refreshLabels()
        loadProductData()
    }

    private fun refreshLabels() {
        val scale = resolvePriceScale()
        // An empty value or "--" is shown as "--" without formatting; any other value goes through
        // formatString with the resolved scale, then trimTrailingZeros.
        val markText = if (markPrice.isEmpty() || markPrice == "--") {
            "--"
        } else {
            DecimalFormatUtils.formatString(markPrice, scale).trimTrailingZeros()
        }
        val indexText = if (indexPrice.isEmpty() || indexPrice == "--") {
            "--"
        } else {
            DecimalFormatUtils.formatString(indexPrice, scale).trimTrailingZeros()
        }

        mContentBinding.tvMarkPriceLabel.text = "${StringResourceLookup.get(R.string.mark_price)} $markText"
        mContentBinding.tvIndexPriceLabel.text = "${StringResourceLookup.get(R.string.index_price)} $indexText"
    }

    /**
     * Scale is looked up again on every refresh, so product data that loads later is picked up; a
     * blank symbol or no product found falls back to 2.
     */
    private fun resolvePriceScale(): Int {
        val targetSymbol = symbol.trim()
        if (targetSymbol.isEmpty()) return 2
        val data: PerpetualProductData? =
            AppContainer.perpetual().getTradeModule().fetchProduct(targetSymbol)
        return data?.priceScale ?: 2
    }

    private fun loadProductData() {
        val targetSymbol = symbol.trim()
        // With a blank symbol, no page view is logged and nothing is subscribed, so the labels
        // keep their starting values.
        if (targetSymbol.isEmpty()) return
        EventReporter.instance.logPageView(this, PageType.PerpMarkPriceTipDialog, targetSymbol)
        AppContainer.holder.tradeModule().perpetualRepository().productStream()
            .subscribe(PageKey.PerpMarkPriceTipDialog, targetSymbol, this) { data ->
                if (data == null) return@subscribe
                // The stream's fairPrice feeds the mark price; a null or blank field keeps the
                // previous value, so a partial update never clears a shown price.
                data.fairPrice?.trim().orEmpty().let {
                    if (it.isNotEmpty()) {
                        markPrice = it
                    }
                }
                data.indexPrice?.trim().orEmpty().let {
                    if (it.isNotEmpty()) {
                        indexPrice = it
                    }
                }
                refreshLabels()
            }
    }

    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        private var symbol: String = ""
        private var markPrice: String = "--"
        private var indexPrice: String = "--"

        fun setSymbol(symbol: String): Builder {
            this.symbol = symbol
            return this
        }

        fun setPrices(markPrice: String, indexPrice: String): Builder {
            this.markPrice = markPrice
            this.indexPrice = indexPrice
            return this
        }

        fun create(): PerpMarkPriceTipDialog {
            // The flag must be set before super.create(); the cast holds because createDialog
            // returns this class.
            isCanceledOnTouchOutside(true)
            return super.create() as PerpMarkPriceTipDialog
        }

        override fun createDialog(context: Context): DialogContract {
            return PerpMarkPriceTipDialog(activity, symbol, markPrice, indexPrice)
        }
    }
}
