/*
 * Binds one perpetual product row. bindProductData fills the symbol, name, price and change-rate
 * text, colours them and loads the logo, then hands the trend-line view and the trend-effect view
 * to the two helpers. Throughout, the exact string "--" marks a missing value: it greys the text
 * and suppresses the trend animation. Two view tags remember state across rebinding. The logo view
 * keeps the last requested URL and the trend line keeps the last symbol, so unchanged rows skip
 * reloading.
 */
package unnamed

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.widget.MarketTrendEffectView
import com.torrovo.ui.component.AuTrendLineView

class PerpetualClassicRowProvider : bx0<PerpetualProductData>() {
    private val rowLayoutRes: Int = R.layout.trade_item_perp_classic_row
    /**
     * Both colours are read once, when the provider is built, and are reused for every row.
     */
    private val placeholderColor: Int = ThemeColors3.contentTertiaryColor()
    private val priceColor: Int = ThemeColors3.contentPrimaryColor()
    /**
     * This is resolved on first access rather than at construction, so h() is first called when a
     * logo is loaded.
     */
    private val logoPlaceholderLazy = lazy { ColorResolver.resolveAttr(h(), attr.imgMarketLogo) }
    private val logoPlaceholder: Int
        get() = logoPlaceholderLazy.value

    override fun j(): Int = rowLayoutRes

    override fun i(): Int = ProductListStyle.PositionMode.ClassicMode.value

    override fun b(
        holder: BaseViewHolder,
        item: PerpetualProductData,
    ) {
        bindProductData(holder, item)
    }

    fun bindProductData(
        holder: BaseViewHolder,
        data: PerpetualProductData,
    ) {
        // The checks below compare against the exact string "--". Any other text counts as a real
        // price.
        val priceText = NumberFormats.valueOrDash(data.productUIData.d())
        val changeRateText = data.productUIData.g()
        val fullName = NumberFormats.valueOrDash(data.dne)

        ViewUtils.setHolderTextString(holder, R.id.tvSymbol, LabelFormatter.formatSymbol(data.symbol))
        ViewUtils.setHolderTextString(holder, R.id.tvFullName, fullName)

        ViewUtils.setTextString(holder.getView(R.id.tvPrice), priceText)

        ViewUtils.setTextColorInt(
            (holder.getView<TextView>(R.id.tvPrice)),
            if (priceText == "--") placeholderColor else priceColor,
        )

        ViewUtils.setTextString(holder.getView(R.id.tvRose), changeRateText)
        if (changeRateText == "--") {
            ViewUtils.setTextColorInt(
                (holder.getView<TextView>(R.id.tvRose)),
                placeholderColor,
            )
        } else {
            LabelFormatter.applyTrendStyle(
                (holder.getView<TextView>(R.id.tvRose)),
                when (data.productUIData.f()) {
                    PriceTrend.Rise -> OrderRole.UP
                    PriceTrend.Fall -> OrderRole.DOWN
                    PriceTrend.None -> OrderRole.NEUTRAL
                },
            )
        }

        val imageUrl = data.bciu?.trim().orEmpty()
        val logoView = holder.getView<AppCompatImageView>(R.id.ivProductIcon)
        // The URL is trimmed, and null becomes empty. The load is skipped only when the view's tag
        // holds the same URL and the view already shows a drawable, so a recycled view whose tag
        // came from another row always reloads.
        val isImageApplied = logoView.getTag(R.id.ivProductIcon) == imageUrl && logoView.drawable != null
        if (!isImageApplied) {
            ImageLoader2.loadWithPlaceholder(
                h(),
                imageUrl,
                logoView,
                logoPlaceholder,
            )
            logoView.setTag(R.id.ivProductIcon, imageUrl)
        }

        bindTrendLine(holder.getView(R.id.trendChartLine), data)
        updateTrendEffect(holder.getView(R.id.mBgView), data, priceText, changeRateText)
    }

    fun updateTrendEffect(
        trendEffectView: MarketTrendEffectView,
        data: PerpetualProductData,
        priceText: String,
        changeRateText: String,
    ) {
        val trend = data.tickerInfo?.uiData?.riseFallTypes?.lastType ?: PriceTrend.None
        val hasPriceInfo = priceText != "--" && changeRateText != "--"
        // An animation starts only when both texts are real and the trend is Rise or Fall. A None
        // trend or a "--" text starts nothing and leaves any running animation as it is.
        if (hasPriceInfo && trend == PriceTrend.Fall) {
            trendEffectView.startRedAnimation()
        } else if (hasPriceInfo && trend == PriceTrend.Rise) {
            trendEffectView.startGreenAnimation()
        }
    }

    fun bindTrendLine(
        trendLineView: AuTrendLineView,
        data: PerpetualProductData,
    ) {
        val symbol = data.symbol
        val trendList = data.trendList

        trendLineView.setLineWidth(1.5f)
        // A non-empty list always redraws with a colour from pickTrendColor. A null or empty list
        // resets to the static colour only when the view's tag holds another symbol, so repeated
        // empty binds for one symbol keep the line already drawn.
        when {
            !trendList.isNullOrEmpty() -> {
                trendLineView.tag = symbol
                trendLineView.setLineColor(pickTrendColor(trendList))
                trendLineView.setData(trendList)
            }
            trendLineView.tag != symbol -> {
                trendLineView.tag = symbol
                trendLineView.setLineColor(ThemeColors3.updownStaticBorderPrimaryColor())
                trendLineView.setData(trendList)
            }
        }
    }

    fun pickTrendColor(trendList: List<String>): Int {
        if (trendList.size <= 1) {
            return ThemeColors3.updownStaticBorderPrimaryColor()
        }
        return when (compareTrend(trendList)) {
            1 -> ThemeColors3.updownUpBorderPrimaryColor()
            -1 -> ThemeColors3.updownDownBorderPrimaryColor()
            else -> ThemeColors3.updownStaticBorderPrimaryColor()
        }
    }

    /**
     * Callers must pass a non-empty list, since first() throws on an empty one; pickTrendColor
     * ensures at least two entries. For ["1.0", "1.5", "0.9"], the last value 0.9 is below the
     * first value 1.0, giving -1 and the down colour.
     */
    fun compareTrend(trendList: List<String>): Int {
        val first = trendList.first().parseDoubleOrDefault()
        val last = trendList.last().parseDoubleOrDefault()
        return when {
            first == last -> 0
            last > first -> 1
            else -> -1
        }
    }
}
