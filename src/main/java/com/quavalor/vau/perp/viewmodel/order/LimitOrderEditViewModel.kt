/*
 * Backs editing of an existing perpetual limit order's price and volume. loadData stores the order
 * and product, then seeds both the price model and the volume model. Price changes and asset or
 * product refreshes each recompute a maximum volume from the current price and push it into the
 * volume model. validateForm checks price, then volume, then the order id, then an order-limit
 * check, and builds the edit request only if all pass. Both price validators read orderData and
 * product when they run, so loadData should run before dispatching or validating.
 */
package com.quavalor.vau.perp.viewmodel.order

import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpAccountAssetData
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderEditRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.bean.ValidateResult
import com.quavalor.vau.perp.constant.PerpOrderSide
import unnamed.ContractValueCalculator
import unnamed.LimitOrderEditAction
import unnamed.OrderValidationMessages
import unnamed.PerpOrderLimitChecker
import unnamed.PerpOrderLimitChecker.OrderCheckResult
import unnamed.PerpOrderVolumeModel
import unnamed.PerpPositionCalculator
import unnamed.PriceViewModel
import unnamed.StringResourceLookup
import unnamed.TpSlClickReporter
import unnamed.VolumeTitle
import unnamed.stringOrDefault
import unnamed.stringOrEmpty
import unnamed.validateBuyPrice
import unnamed.validateSellPrice

@StabilityInferred(parameters = 0)
class LimitOrderEditViewModel : BaseViewModel() {

    /**
     * computeMaxVolume, isBuyOrder and reportEditOrderClick read this each time they run, so each
     * sees whatever loadData last stored.
     */
    private var orderData: PerpLimitOrderData = PerpLimitOrderData()
    private var product: PerpetualProductData = PerpetualProductData()

    /**
     * The lambda reads the side and product when invoked, not when the view model is built, so
     * later loadData or refreshProductData calls take effect without rebuilding priceViewModel.
     */
    private val validator: (String) -> Pair<Int, String> = { price ->
        validateSellPrice(price, isBuyOrder = isBuyOrder(), product)
    }
    private val submitValidator: (String) -> Pair<Int, String> = { price ->
        validateBuyPrice(price, isBuyOrder = isBuyOrder(), product)
    }

    /**
     * Must stay below both validator properties: Kotlin runs property initialisers in declaration
     * order, so moving this line up would hand null lambdas to PriceViewModel.
     */
    private val priceViewModel = PriceViewModel(
        validator = validator,
        submitValidator = submitValidator,
    )
    val priceState = priceViewModel.priceState

    val volumeController = PerpOrderVolumeModel()
    val volumeState = volumeController.stateFlow

    /**
     * A price change updates two models; every other action goes to just one of them.
     */
    fun dispatch(action: LimitOrderEditAction) {
        when (action) {
            is LimitOrderEditAction.PriceChanged -> {
                priceViewModel.onPriceChanged(action.price)
                // The allowed volume depends on price, so it is recomputed on every price change,
                // using the raw text just entered.
                val maxVolume = computeMaxVolume(action.price)
                volumeController.setSymbolAndQuantity(action.price, maxVolume)
            }
            is LimitOrderEditAction.ClearPrice ->
                priceViewModel.clearPrice()
            is LimitOrderEditAction.VolumeInput ->
                volumeController.onVolumeInput(action.volume)
            is LimitOrderEditAction.ProgressChanged ->
                volumeController.setProgress(action.progress)
            is LimitOrderEditAction.ResetSeekBar ->
                volumeController.resetSeekBar()
        }
    }

    fun loadData(orderData: PerpLimitOrderData, product: PerpetualProductData) {
        this.orderData = orderData
        this.product = product

        val priceStr = orderData.price.stringOrEmpty()
        // A null volume falls back to "0" so the volume model always starts with text.
        val volumeStr = orderData.vol.stringOrDefault("0").toString()
        val unitLabel = ContractValueCalculator.unitLabel(product)
        val title = StringResourceLookup.lookup(R.string.price)
        val convertTitle = OrderValidationMessages.formatWithDetail(title, unitLabel)

        // Null, empty or whitespace-only minimums become "0", and surrounding spaces are stripped,
        // e.g. " 0.01 " gives "0.01".
        val minVolume = product.minV?.trim().orEmpty().ifBlank { "0" }
        // When the order has no price this is computed from an empty string.
        val maxVolume = computeMaxVolume(priceStr)
        volumeController.initialize(
            price = orderData.price ?: "",
            quantityText = volumeStr,
            product = product,
            maxVolume = maxVolume,
            minVolume = minVolume,
        )

        priceViewModel.initialize(
            price = priceStr,
            volumeTitle = VolumeTitle(title, convertTitle, unitLabel),
        )
    }

    /**
     * Recomputes the volume ceiling from the current price and stored product, then updates the
     * volume model.
     */
    fun refreshAssetData(asset: PerpAccountAssetData) {
        val price = priceViewModel.currentPrice
        val maxVolume = computeMaxVolume(price)
        volumeController.setSymbolAndQuantity(price, maxVolume)
    }

    fun refreshProductData(product: PerpetualProductData) {
        // Stored first because computeMaxVolume and both price validators read this field.
        this.product = product
        val price = priceViewModel.currentPrice
        val maxVolume = computeMaxVolume(price)
        volumeController.updateProduct(product, maxVolume)
        // Re-runs the current price against the new product's rules.
        priceViewModel.refreshPrice(price)
    }

    fun applyConfirmVolumeValidation(code: Int, message: String) {
        volumeController.updateProgressText(code, message)
    }

    fun reportEditOrderClick(validateCode: Int) {
        // Map validation codes to the reported failure reason
        val reason = when (validateCode) {
            // For example, 4 reports "price_invalid", 32 reports "vol_invalid", and 1 or any
            // unlisted code reports a null reason.
            2, 4 -> "price_invalid"
            8, 16, 32, 4096 -> "vol_invalid"
            else -> null
        }
        TpSlClickReporter.reportClick(
            parentId = orderData.orderId,
            entryType = "limit",
            reason = reason,
        )
    }

    /**
     * Returns the first failure in check order, so a bad price hides any volume error.
     */
    fun validateForm(): ValidateResult<PerpLimitOrderEditRequest> {
        val vs = volumeController.stateFlow.value
        val priceResult = priceViewModel.validate()
        if (priceResult.first != 1) {
            return ValidateResult.failure(
                priceResult.first,
                priceResult.second,
            )
        }

        // Code 32 does not block the edit
        val volCode = volumeController.validateVolume(vs.orderVolume)
        if (volCode.first != 1
            && volCode.first != 32
        ) {
            return ValidateResult.failure(
                volCode.first,
                volCode.second,
            )
        }

        // A non-numeric id such as "abc" gives null, and "0" or negatives are rejected too;
        // Int.MIN_VALUE keeps this failure apart from the validators' codes.
        val orderId = orderData.orderId?.toLongOrNull()
        if (orderId == null || orderId <= 0) {
            return ValidateResult.failure(
                Int.MIN_VALUE,
                "订单 ID 无效",
            )
        }

        // The same value is passed to the limit check and sent as the request amount.
        val effectiveAmount = volumeController.computeSeekPercent()

        // An Exceeded result fails with 4096, which reportEditOrderClick maps to "vol_invalid";
        // any other result builds the request.
        return when (val check = PerpOrderLimitChecker.checkLimitOrder(
            orderData, product, effectiveAmount
        )) {
            is OrderCheckResult.Exceeded ->
                ValidateResult.failure(
                    4096,
                    buildEditOrderVolumeExceededMessage(check.maxContracts),
                )
            else -> ValidateResult.successOrDefault(
                PerpLimitOrderEditRequest(
                    id = orderId,
                    price = priceViewModel.currentPrice,
                    amount = effectiveAmount,
                )
            )
        }
    }

    private fun buildEditOrderVolumeExceededMessage(maxContracts: String): String {
        val convertedMax = volumeController.convertVolume(maxContracts)
        // An unconvertible maximum yields an empty message rather than one without a number.
        if (convertedMax.isBlank()) return ""
        // trim drops the trailing space when the unit label is empty.
        val maxDisplay = "$convertedMax ${volumeController.unitLabel}".trim()
        return OrderValidationMessages.maxOrderAmount(maxDisplay)
    }

    private fun isBuyOrder(): Boolean = PerpOrderSide.isBuy(orderData.side)

    /**
     * Uses the order's own side, symbol, volume and leverage with the given price and the stored
     * product.
     */
    private fun computeMaxVolume(orderPrice: String): String {
        return PerpPositionCalculator.calcMaxQtyForSide(
            side = orderData.side,
            symbol = orderData.symbol,
            positionAmount = orderData.vol.toString(),
            orderPrice = orderPrice,
            leverage = orderData.leverage.toString(),
            product = product,
        )
    }
}
