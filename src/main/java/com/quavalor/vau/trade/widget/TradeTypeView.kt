/*
 * A two-button sell/buy selector that shows bid, ask and spread, and styles each button from two
 * fields: productState and orderType. updateButtonStyles maps those fields to a pair of
 * TradingSelection values, one for sell on the left and one for buy on the right. FullAccess gives
 * Selected/UnSelected, and every other state gives the NoTrading variants. A click logs analytics,
 * restyles through selectedOrderType, then tells the listener "1" for sell or "0" for buy.
 * Programmatic calls restyle without notifying. Colors are resolved lazily from theme attributes,
 * and DeviceInfo.isLeftLayout picks which rounded-corner drawable each button gets.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.ViewTradeTypeBinding
import unnamed.AppEventTracker
import unnamed.DeviceInfo
import unnamed.OrderSide2
import unnamed.TradeEventLogger
import unnamed.TradingAccessState
import unnamed.setDebouncedClickListener
import unnamed.setTextIfChanged

class TradeTypeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the layout is inflated on first access, which happens during init when the initial
     * styling is applied.
     */
    private val binding by lazy { ViewTradeTypeBinding.inflate(LayoutInflater.from(context), this) }
    /**
     * Each color is resolved from the theme on first use and then reused.
     */
    private val colorTitleSelected by lazy { resolveTitleSelectedColor(context) }
    private val colorTitleUnSelected by lazy { resolveTitleUnSelectedColor(context) }
    private val colorTitleNoTrading by lazy { resolveTitleNoTradingColor(context) }
    private val colorPriceSelected by lazy { resolvePriceSelectedColor(context) }
    private val colorPriceUnSelected by lazy { resolvePriceUnSelectedColor(context) }
    private val colorPriceNoTradingSelected by lazy { resolvePriceNoTradingSelectedColor(context) }
    private val colorPriceNoTradingUnSelected by lazy { resolvePriceNoTradingUnSelectedColor(context) }

    /**
     * Starting values give the initial styling: sell NoTradingSelected, buy NoTradingUnSelected.
     */
    private var productState: TradingAccessState = TradingAccessState.NoProduct
    private var orderType: OrderSide2 = OrderSide2.SellOrder
    /**
     * Receives "1" for sell and "0" for buy, and only from user clicks.
     */
    private var onSelectListener: ((side: String) -> Unit)? = null

    /**
     * Must stay below the property declarations, because Kotlin runs initializers in order and the
     * lazy delegates used by initView would otherwise not exist yet.
     */
    init {
        initView()
        initListener()
    }

    private fun initView() {
        selectedOrderType(orderType)
    }

    fun initListener() {
        binding.clSell.setDebouncedClickListener {
            binding.apply {
                TradeEventLogger.logContractTopClick("Sell")
                AppEventTracker.trackBuySellTypeClick("sell")
                selectedOrderType(OrderSide2.SellOrder)
                // Called even if sell was already selected, so the listener can get the same side
                // repeatedly.
                onSelectListener?.invoke("1")
            }
        }
        binding.clBuy.setDebouncedClickListener {
            binding.apply {
                TradeEventLogger.logContractTopClick("Buy")
                AppEventTracker.trackBuySellTypeClick("buy")
                selectedOrderType(OrderSide2.BuyOrder)
                onSelectListener?.invoke("0")
            }
        }
    }

    /**
     * Updates style only and does not invoke onSelectListener.
     */
    fun selectedOrderType(type: OrderSide2) {
        orderType = type
        updateButtonStyles()
    }

    fun setOnSelectListener(listener: (side: String) -> Unit) {
        onSelectListener = listener
    }

    fun setProductState(state: TradingAccessState) {
        // An equal state returns early, so prices are cleared only when the state changes to
        // NoProduct, not on repeated NoProduct calls.
        if (productState == state) return
        productState = state
        if (state == TradingAccessState.NoProduct) {
            clearPrices()
        }
        updateButtonStyles()
    }

    fun clearPrices() {
        setSellPrice("--")
        setBuyPrice("--")
        setSpread("--")
    }

    fun updateButtonStyles() {
        // Example: FullAccess with BuyOrder gives UnSelected to Selected, so sell gets the
        // tertiary background and buy the primary fill; NoProduct with BuyOrder gives
        // NoTradingUnSelected to NoTradingSelected.
        val (leftState, rightState) = if (productState == TradingAccessState.FullAccess) {
            if (orderType == OrderSide2.SellOrder) {
                TradingSelection.Selected to TradingSelection.UnSelected
            } else {
                TradingSelection.UnSelected to TradingSelection.Selected
            }
        } else {
            if (orderType == OrderSide2.SellOrder) {
                TradingSelection.NoTradingSelected to TradingSelection.NoTradingUnSelected
            } else {
                TradingSelection.NoTradingUnSelected to TradingSelection.NoTradingSelected
            }
        }
        setSellButtonStyle(leftState)
        setBuyButtonStyle(rightState)
    }

    private fun setBuyPrice(price: String) {
        binding.tvBuyPrice.setTextIfChanged(price)
    }

    private fun setSellPrice(price: String) {
        binding.tvSellPrice.setTextIfChanged(price)
    }

    private fun setSpread(spread: String) {
        binding.tvSpread.setTextIfChanged(spread)
    }

    fun updatePrice(productData: ShareProductData?) {
        // A missing product or a non-positive bid or ask resets all three fields to "--". For
        // example, bid 0 with ask 1.2 clears the spread too.
        if (productData == null || productData.bid <= 0 || productData.ask <= 0) {
            clearPrices()
            return
        }
        productData.apply {
            // The displayed strings come from the product's own UI formatting, not from the raw
            // bid and ask values checked above.
            binding.tvSellPrice.setTextIfChanged(this.getBidUI())
            binding.tvBuyPrice.setTextIfChanged(this.getAskUI())
            setSpread(this.spreadUI)
        }
    }

    /**
     * Only Selected uses the filled drawable; the three other states share the tertiary background
     * and differ only in text colors. isLeftLayout swaps r100 and l100, and buy uses the opposite
     * pairing.
     */
    private fun setSellButtonStyle(state: TradingSelection) {
        when (state) {
            TradingSelection.Selected -> {
                binding.clSell.setBackgroundResource(if (DeviceInfo.isLeftLayout()) R.drawable.shape_updown_down_fill_primary_r100 else R.drawable.shape_updown_down_fill_primary_l100)
                binding.tvSell.setTextColor(colorTitleSelected)
                binding.tvSellPrice.setTextColor(colorPriceSelected)
            }

            TradingSelection.UnSelected -> {
                binding.clSell.setBackgroundResource(if (DeviceInfo.isLeftLayout()) R.drawable.shape_bg_tertiary_r100 else R.drawable.shape_bg_tertiary_l100)
                binding.tvSell.setTextColor(colorTitleUnSelected)
                binding.tvSellPrice.setTextColor(colorPriceUnSelected)
            }

            TradingSelection.NoTradingSelected -> {
                binding.clSell.setBackgroundResource(if (DeviceInfo.isLeftLayout()) R.drawable.shape_bg_tertiary_r100 else R.drawable.shape_bg_tertiary_l100)
                binding.tvSell.setTextColor(colorTitleNoTrading)
                binding.tvSellPrice.setTextColor(colorPriceNoTradingSelected)
            }

            TradingSelection.NoTradingUnSelected -> {
                binding.clSell.setBackgroundResource(if (DeviceInfo.isLeftLayout()) R.drawable.shape_bg_tertiary_r100 else R.drawable.shape_bg_tertiary_l100)
                binding.tvSell.setTextColor(colorTitleUnSelected)
                binding.tvSellPrice.setTextColor(colorPriceNoTradingUnSelected)
            }
        }
    }

    /**
     * Mirrors setSellButtonStyle with the buy views, the up-fill drawable and the opposite corner
     * pairing.
     */
    private fun setBuyButtonStyle(state: TradingSelection) {
        when (state) {
            TradingSelection.Selected -> {
                binding.clBuy.setBackgroundResource(if (DeviceInfo.isLeftLayout()) R.drawable.shape_updown_up_fill_primary_l100 else R.drawable.shape_updown_up_fill_primary_r100)
                binding.tvBuy.setTextColor(colorTitleSelected)
                binding.tvBuyPrice.setTextColor(colorPriceSelected)
            }

            TradingSelection.UnSelected -> {
                binding.clBuy.setBackgroundResource(if (DeviceInfo.isLeftLayout()) R.drawable.shape_bg_tertiary_l100 else R.drawable.shape_bg_tertiary_r100)
                binding.tvBuy.setTextColor(colorTitleUnSelected)
                binding.tvBuyPrice.setTextColor(colorPriceUnSelected)
            }

            TradingSelection.NoTradingSelected -> {
                binding.clBuy.setBackgroundResource(if (DeviceInfo.isLeftLayout()) R.drawable.shape_bg_tertiary_l100 else R.drawable.shape_bg_tertiary_r100)
                binding.tvBuy.setTextColor(colorTitleNoTrading)
                binding.tvBuyPrice.setTextColor(colorPriceNoTradingSelected)
            }

            TradingSelection.NoTradingUnSelected -> {
                binding.clBuy.setBackgroundResource(if (DeviceInfo.isLeftLayout()) R.drawable.shape_bg_tertiary_l100 else R.drawable.shape_bg_tertiary_r100)
                binding.tvBuy.setTextColor(colorTitleUnSelected)
                binding.tvBuyPrice.setTextColor(colorPriceUnSelected)
            }
        }
    }

    /**
     * The title and price colors for the non-selected styles all resolve the contentSecondary
     * attribute, so they match whenever the same context is used.
     */
    private fun resolveTitleSelectedColor(context: Context): Int =
        unnamed.ColorResolver.resolveColor(context, com.torrovo.ui.R.attr.contentOnColorLight)

    private fun resolveTitleUnSelectedColor(context: Context): Int =
        unnamed.ColorResolver.resolveColor(context, com.torrovo.ui.R.attr.contentSecondary)

    private fun resolveTitleNoTradingColor(context: Context): Int =
        unnamed.ColorResolver.resolveColor(context, com.torrovo.ui.R.attr.contentSecondary)

    private fun resolvePriceSelectedColor(context: Context): Int =
        unnamed.ColorResolver.resolveColor(context, com.torrovo.ui.R.attr.contentOnColorLight)

    private fun resolvePriceUnSelectedColor(context: Context): Int =
        unnamed.ColorResolver.resolveColor(context, com.torrovo.ui.R.attr.contentSecondary)

    private fun resolvePriceNoTradingSelectedColor(context: Context): Int =
        unnamed.ColorResolver.resolveColor(context, com.torrovo.ui.R.attr.contentSecondary)

    private fun resolvePriceNoTradingUnSelectedColor(context: Context): Int =
        unnamed.ColorResolver.resolveColor(context, com.torrovo.ui.R.attr.contentSecondary)
}
