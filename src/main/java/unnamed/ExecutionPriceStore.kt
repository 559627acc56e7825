/*
 * Holds the execution price input of an order form in one StateFlow of ExecutionPriceState: price
 * text, mode, market price, and a validation code with message. Every price change is validated
 * through resolvePrice, and in MARKET mode validation is code 1 with an empty message, so only
 * LIMIT prices are actually checked. Switching to LIMIT seeds the price from the market price,
 * while switching to MARKET keeps the price text and clears the validation. Observers collect
 * getStateFlow, while mode and price read the current snapshot.
 */
package unnamed

import com.quavalor.vau.perp.bean.ExecutionPriceState
import com.quavalor.vau.perp.constant.PerpExecutionPriceType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ExecutionPriceStore {

    private val state = MutableStateFlow(ExecutionPriceState())
    private val stateFlow = state.asStateFlow()

    val mode: PerpExecutionPriceType
        get() = state.value.mode

    val price: String
        get() = state.value.price

    fun getStateFlow(): StateFlow<ExecutionPriceState> = stateFlow

    fun normalizePrice() {
        val currentState = state.value
        // Does nothing if the state already has code 1. Otherwise it re-validates and stores the
        // result only when it now comes out as 1, leaving any other failure as it was.
        if (currentState.validationCode == 1) return

        val (validationCode, validationMessage) = resolvePrice(
            currentState.price,
            currentState.mode
        )
        if (validationCode != 1) return

        state.update {
            it.copy(
                validationCode = validationCode,
                validationMessage = validationMessage
            )
        }
    }

    fun setPrice(price: String) {
        val (validationCode, validationMessage) = resolvePrice(price, state.value.mode)
        state.update {
            it.copy(
                price = price,
                validationCode = validationCode,
                validationMessage = validationMessage
            )
        }
    }

    fun setMode(mode: PerpExecutionPriceType) {
        // Selecting the current mode is a no-op, so reselecting LIMIT does not overwrite an
        // entered price with the market price.
        if (state.value.mode == mode) return
        when (mode) {
            PerpExecutionPriceType.LIMIT -> switchToLimit()
            PerpExecutionPriceType.MARKET -> switchToMarket()
        }
    }

    fun reset(
        price: String,
        priceHint: VolumeTitle,
        mode: PerpExecutionPriceType,
        marketPrice: String
    ) {
        val (validationCode, validationMessage) = resolvePrice(price, mode)
        // The stored price is price.formatPrice, but validation runs on the raw price argument.
        state.value = ExecutionPriceState(
            price = price.formatPrice,
            priceHint = priceHint,
            validationCode = validationCode,
            validationMessage = validationMessage,
            mode = mode,
            marketPrice = marketPrice
        )
    }

    fun setMarketPrice(price: String) {
        state.update { it.copy(marketPrice = price) }
    }

    /**
     * Converts the stored market price with toNumberString, falling back to an empty string when
     * that yields null.
     */
    fun getMarketPriceText(): String = state.value.marketPrice.toNumberString().orEmpty()

    fun switchToLimit() {
        val marketPrice = getMarketPriceText()
        val (validationCode, validationMessage) = resolvePrice(
            marketPrice,
            PerpExecutionPriceType.LIMIT
        )
        state.update {
            it.copy(
                price = marketPrice,
                validationCode = validationCode,
                validationMessage = validationMessage,
                mode = PerpExecutionPriceType.LIMIT
            )
        }
    }

    fun switchToMarket() {
        state.update {
            it.copy(
                validationCode = 1,
                validationMessage = "",
                mode = PerpExecutionPriceType.MARKET
            )
        }
    }

    fun resolvePrice(
        price: String,
        mode: PerpExecutionPriceType
    ): Pair<Int, String> {
        return if (mode == PerpExecutionPriceType.MARKET) {
            1 to ""
        } else {
            validateNonPositive(price)
        }
    }

    /**
     * Unlike resolvePrice, this checks LIMIT prices with validatePositive, and it writes the
     * result back into state as well as returning it.
     */
    fun resolveCurrentPrice(): Pair<Int, String> {
        val currentState = state.value
        val (validationCode, validationMessage) =
            if (currentState.mode == PerpExecutionPriceType.MARKET) {
                1 to ""
            } else {
                validatePositive(currentState.price)
            }
        state.update {
            it.copy(
                validationCode = validationCode,
                validationMessage = validationMessage
            )
        }
        return validationCode to validationMessage
    }
}
