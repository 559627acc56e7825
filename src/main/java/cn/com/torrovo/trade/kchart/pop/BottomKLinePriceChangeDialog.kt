/*
 * Bottom dialog that shows a product's live bid, its change against a reference, and three range
 * bars for hour, day and month. updatePriceChange stores a ChartPriceChange snapshot and sets each
 * bar's minimum and maximum from it. refreshPriceText redraws only while the dialog is showing,
 * reading current values from productData on every call. The day, week and month rates and the
 * bars' current markers update only after a snapshot has been stored. Builder passes the product
 * captured by setProductData into the constructor, so that call has to come before build.
 */
package cn.com.torrovo.trade.kchart.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import cn.com.torrovo.R
import cn.com.torrovo.data.init.ShareProductData
import cn.com.torrovo.trade.bean.kchart.ChartPriceChange
import cn.com.torrovo.widget.dialog.base.BottomDialog
import unnamed.Dialog2
import unnamed.DialogBuilder
import unnamed.DialogBottomKLinePriceChangeBinding
import unnamed.NumberUtils2
import unnamed.ProductUtils
import unnamed.StringUtils2
import unnamed.ThemeColorResolver

@SuppressLint("ViewConstructor")
class BottomKLinePriceChangeDialog(context: Context, val productData: ShareProductData?)
    : BottomDialog<DialogBottomKLinePriceChangeBinding>(context, DialogBottomKLinePriceChangeBinding::inflate) {

    /**
     * Null until updatePriceChange first receives a non-null snapshot. Until then refreshPriceText
     * skips the rate rows and the bar markers.
     */
    private var priceChange: ChartPriceChange? = null

    /**
     * Each bar gets a fixed unit label once, when the content is created.
     */
    override fun onCreateContent() {
        super.onCreateContent()
        mContentBinding.hourBar.setUnit("1h")//时
        mContentBinding.dayBar.setUnit("1D")//天
        mContentBinding.monthBar.setUnit("1M")//月
    }

    /**
     * A null argument is ignored, keeping the previous snapshot and bar ranges. The bars use the
     * product's digits, or 3 when the product or its digits are missing.
     */
    fun updatePriceChange(priceBean: ChartPriceChange?) {
        priceBean?.let {
            priceChange = it
            mContentBinding.run {
                //时
                hourBar.setDigit(StringUtils2.ifNull(productData?.getDigits(), 3))
                hourBar.setMin(NumberUtils2.toFloatCatching(it.getHourLow()))
                hourBar.setMax(NumberUtils2.toFloatCatching(it.getHourHigh()))
                //天
                dayBar.setDigit(StringUtils2.ifNull(productData?.getDigits(), 3))
                dayBar.setMin(NumberUtils2.toFloatCatching(it.getDayLow()))
                dayBar.setMax(NumberUtils2.toFloatCatching(it.getDayHigh()))
                //月
                monthBar.setDigit(StringUtils2.ifNull(productData?.getDigits(), 3))
                monthBar.setMin(NumberUtils2.toFloatCatching(it.getMonthLow()))
                monthBar.setMax(NumberUtils2.toFloatCatching(it.getMonthHigh()))
            }
        }
    }

    fun refreshPriceText() {
        if (isShow) {
            mContentBinding.run {
                if (productData != null) {
                    // 设置最新价格
                    tvPrice.text = if (productData.getBidUI() == "-") "--" else {
                        val bidRes: CharSequence = productData.getBidUI().ifEmpty { NumberUtils2.formatPrice(productData.getBid(), productData.getDigits(), true, "--") }
                        bidRes
                    }
                    //设置百分比
                    val percentStr = (if (productData.getRose() > 0) "+" else "") + ProductUtils.formatRose(productData)
                    tvRose.text = "(${percentStr}%)"

                    //设置差值
                    val diffStr = (if (productData.getDiff() > 0) "+" else "") + ProductUtils.formatDiff(productData)
                    val diff: Float = productData.getDiff().toFloat()
                    tvDiff.text = diffStr
                    // A zero diff takes the same colour as a rise. Rose and diff are coloured
                    // together by the diff's sign.
                    if (diff < 0) {
                        tvDiff.setTextColor(ContextCompat.getColor(context, R.color.cf44040))
                        tvRose.setTextColor(ContextCompat.getColor(context, R.color.cf44040))
                    } else {
                        tvDiff.setTextColor(ContextCompat.getColor(context, R.color.c00c79c))
                        tvRose.setTextColor(ContextCompat.getColor(context, R.color.c00c79c))
                    }
                }

                //设置 PriceChange
                priceChange?.let { priceBeanValue ->
                    val bidValue = StringUtils2.ifNullFloat(productData?.getBid())
                    // A result of -1.0 is the fallback for a close that is missing or cannot be
                    // parsed. In that case the row shows "--" in the neutral theme colour.
                    val yesterdayValue = NumberUtils2.toDoubleCatching(priceBeanValue.getYesterdayClose(), -1.0)
                    if (yesterdayValue == -1.0) {
                        tvDayRate.text = "--"
                        tvDayRate.setTextColor(ThemeColorResolver.resolveColor(context, R.attr.color_c1e1e1e_cebffffff))
                    } else {
                        // Example: bid 105 against a yesterday close of 100 gives a diff of 5 and
                        // a rate of 5, shown with "+" and two decimals. A zero diff also gets "+"
                        // here, unlike the rose line.
                        val yesterdayDiff = bidValue - yesterdayValue
                        val diffBaiFen = (yesterdayDiff / yesterdayValue) * 100
                        tvDayRate.text = (if (yesterdayDiff >= 0) "+" else "") + NumberUtils2.formatDecimal(diffBaiFen, 2, true) + "%"
                        if (yesterdayDiff < 0) {
                            tvDayRate.setTextColor(ContextCompat.getColor(context, R.color.cf44040))
                        } else {
                            tvDayRate.setTextColor(ContextCompat.getColor(context, R.color.c00c79c))
                        }
                    }

                    // Same sentinel check and percentage formula, measured against the week close.
                    val weekValue = NumberUtils2.toDoubleCatching(priceBeanValue.getWeekClose(), -1.0)
                    if (weekValue == -1.0) {
                        tvWeekRate.text = "--"
                        tvWeekRate.setTextColor(ThemeColorResolver.resolveColor(context, R.attr.color_c1e1e1e_cebffffff))
                    } else {
                        val yesterdayDiff = bidValue - weekValue
                        val diffBaiFen = (yesterdayDiff / weekValue) * 100
                        tvWeekRate.text = (if (yesterdayDiff >= 0) "+" else "") + NumberUtils2.formatDecimal(diffBaiFen, 2, true) + "%"
                        if (yesterdayDiff < 0) {
                            tvWeekRate.setTextColor(ContextCompat.getColor(context, R.color.cf44040))
                        } else {
                            tvWeekRate.setTextColor(ContextCompat.getColor(context, R.color.c00c79c))
                        }
                    }

                    // Same again, measured against the month close.
                    val monthValue = NumberUtils2.toDoubleCatching(priceBeanValue.getMonthClose(), -1.0)
                    if (monthValue == -1.0) {
                        tvMonthRate.text = "--"
                        tvMonthRate.setTextColor(ThemeColorResolver.resolveColor(context, R.attr.color_c1e1e1e_cebffffff))
                    } else {
                        val yesterdayDiff = bidValue - monthValue
                        val diffBaiFen = (yesterdayDiff / monthValue) * 100
                        tvMonthRate.text = (if (yesterdayDiff >= 0) "+" else "") + NumberUtils2.formatDecimal(diffBaiFen, 2, true) + "%"
                        if (yesterdayDiff < 0) {
                            tvMonthRate.setTextColor(ContextCompat.getColor(context, R.color.cf44040))
                        } else {
                            tvMonthRate.setTextColor(ContextCompat.getColor(context, R.color.c00c79c))
                        }
                    }

                    // The live bid becomes each bar's current marker, placed within the range set
                    // by updatePriceChange.
                    hourBar.setCurrentValue(bidValue)
                    dayBar.setCurrentValue(bidValue)
                    monthBar.setCurrentValue(bidValue)
                }
            }
        }
    }

    class Builder(activity: Activity) : DialogBuilder(activity) {
        private var product: ShareProductData? = null

        fun build(): BottomKLinePriceChangeDialog {
            // The cast holds because createDialog below returns this dialog type.
            return super.create() as BottomKLinePriceChangeDialog
        }

        fun setProductData(productData: ShareProductData): Builder {
            this.product = productData
            return this
        }

        override fun createDialog(context: Context): Dialog2 {
            // The product is read when the dialog is created, so a later setProductData call does
            // not reach a dialog that was already built.
            return BottomKLinePriceChangeDialog(context, product)
        }
    }

}
