/*
 * Wraps a price-alert symbol row with fallback quote strings and builds a display price bean from
 * it. getPriceBean picks its data source by productType. CFDs read a live quote from the shared
 * market, and perpetuals read product data from the perpetual repository. The constructor's bid,
 * ask and rate fill in where live values are missing. The one private bean is updated and returned
 * on every call, so callers share a single object per wrapper.
 */
package com.quavalor.vau.business.trade.bean.alter

import android.os.Parcelable
import androidx.annotation.Keep
import com.quavalor.vau.business.data.PriceAlertProductType
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import kotlinx.parcelize.Parcelize
import unnamed.AppContainer
import unnamed.ChangeColorPalette
import unnamed.DecimalMath
import unnamed.ProductPriceBean
import unnamed.doubleOrDefault
import unnamed.stringOrDefault

@Keep
@Parcelize
data class ProductAlterSymbolListDataWrap(
    var list: List<ProduceAlterDataWrap>? = emptyList(),
    val symbol: String? = "",
    val baseSymbol: String? = "--",
    var bid: String? = "--",
    var ask: String? = "--",
    var rate: String? = "--",
    var isShowList: Boolean = true,
    var productType: PriceAlertProductType = PriceAlertProductType.CFDS
) : Parcelable {

    /**
     * Not a constructor property, so Parcelize does not write it; a restored wrapper starts with a
     * fresh bean.
     */
    private val bean = ProductPriceBean()

    /**
     * Formats a change value as a percent: null or "--" gives "--%", and a value DecimalMath
     * compares above "0" gets a plus sign, e.g. "1.5" becomes "+1.5%" and "-0.3" stays "-0.3%".
     */
    private fun getRoseContent(roseUI: String?): String {
        return if (roseUI == null || roseUI == "--") {
            "--%"
        } else {
            val compare = DecimalMath.compare(roseUI, "0")
            if (compare == 1) {
                "+${roseUI}%"
            } else {
                "$roseUI%"
            }
        }
    }

    /**
     * 产品数据
     */
    fun getPriceBean(riseColor: Int, flatColor: Int, fallColor: Int): ProductPriceBean {
        when (productType) {
            PriceAlertProductType.CFDS -> {
                val data = AppContainer.dataCenter().shareMarket().getQuote(symbol)

                // Live quote text wins; the stored ask is used only when there is no quote.
                bean.ask = data?.getAskUI() ?: ask.stringOrDefault("--")

                bean.bid = data?.getBidUI() ?: bid.stringOrDefault("--")
                // If either side has no price, the change shows "--%" instead of a stored rate.
                if (bean.ask == "--" || bean.bid == "--") {
                    bean.rose = "--%"
                    bean.percentColor = riseColor
                } else {
                    // The stored rate is used only when no live quote was found.
                    val roseUI = data?.roseWithOutSuffix ?: rate
                    val doubleRoseValue = roseUI.doubleOrDefault()
                    bean.rose = getRoseContent(roseUI)
                    bean.percentColor = if (doubleRoseValue == 0.0) {
                        riseColor
                    } else {
                        if (doubleRoseValue > 0) {
                            flatColor
                        } else {
                            fallColor
                        }
                    }
                }
            }

            PriceAlertProductType.PERP -> {
                // PERP:
                // 因为他的最新价格是用bid接的，所以他的 bid的值是从最新价格上面获取的
                // 他的涨幅UI是从productUIData上面获取的
                // bid和ask的关系,对应字段是bid和ask，而ask不用再用，所以直接置空
                val perpService = AppContainer.perpetualModule().perpetualRepository()
                val data: PerpetualProductData? = perpService.fetchProduct(symbol.orEmpty())
                // Perpetuals show their last price in the bid slot, so ask is set to "--" on every
                // call.
                bean.ask = "--"
                // A last price read as 0.0 blanks both the bid and the change.
                if (data?.lastPrice.doubleOrDefault() == 0.0) {
                    bean.bid = "--"
                    bean.rose = "--%"
                    bean.percentColor = riseColor
                } else {
                    // The stored bid fills in when the product has no last price text.
                    bean.bid = data?.productUIData?.lastPriceText ?: bid
                    bean.rose = data?.productUIData?.riseFallRateText
                    // Color comes from ChangeColorPalette for the product's rise/fall type, else
                    // riseColor.
                    bean.percentColor =
                        data?.productUIData?.riseFallType?.let { ChangeColorPalette.getChangeColor(it) } ?: riseColor

                }
            }

        }

        return bean
    }


}
