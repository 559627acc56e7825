/*
 * Binds hot-product rows in the search list; each row shows a name, price, change text and a small
 * trend line. Colours are resolved once from theme attributes at construction. On each bind the
 * row is either filled with live values or, if live data is unavailable, shown with placeholders.
 * The trend line reads its points from priceHistory keyed by baseSymbol, and both the change text
 * and the line take rise, fall or neutral colours.
 */
package unnamed

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.trade.R
import com.torrovo.ui.R.attr
import com.torrovo.ui.component.AuTrendLineView

class HotProductAdapter(
    context: Context,
    private val priceHistory: HashMap<String, ArrayList<String>>
) : BaseItemAdapter<ShareProductData>(R.layout.item_search_hot) {

    private val colorRise = ColorResolver.resolve(context, attr.updownUpContentPrimary)
    private val colorFall = ColorResolver.resolve(context, attr.updownDownContentPrimary)
    private val colorStaticBorder = ColorResolver.resolve(context, attr.updownStaticBorderPrimary)
    private val colorStaticContent = ColorResolver.resolve(context, attr.updownStaticContentPrimary)
    private val colorPrimary = ColorResolver.resolve(context, attr.contentPrimary)
    private val colorPlaceholder =
        ColorResolver.resolve(context, com.quavalor.vau.common.R.attr.color_ca61e1e1e_c99ffffff)

    override fun convert(holder: BaseViewHolder, item: ShareProductData) {
        holder.bindHotItem(item)
    }

    private fun BaseViewHolder.bindHotItem(data: ShareProductData) {
        val trendView = getView<AuTrendLineView>(R.id.weekTrendChart)
        // Live data is used only when AppContainer is ready and the symbol is non-empty. Otherwise
        // every text becomes "--" in the placeholder colour.
        val useSdk = AppContainer.get().isReady && data.symbol.isNotEmpty()

        if (useSdk) {
            val formattedPrice =
                TextHelper.formatRounded(data.bid, data.digits, true, "--")
            val roseText = data.roseUI
            val trendType = data.roseType
            setText(R.id.tvHotProdName, data.baseSymbol)
                .setText(R.id.tvHotProdPrice, formattedPrice)
                .setText(R.id.tvHotProdRose, roseText)
                .setTextColor(R.id.tvHotProdName, colorPrimary)
                .setTextColor(R.id.tvHotProdPrice, colorPrimary)
                .setTextColor(R.id.tvHotProdRose, pickRoseColor(roseText, trendType))

            // This may be null when no history exists for the symbol; pickTrendColor then returns
            // the neutral border colour.
            val points = priceHistory[data.baseSymbol]
            trendView.visibility = View.VISIBLE
            trendView.setLineWidth(1f)
            trendView.setData(points)
            trendView.setLineColor(pickTrendColor(points))
        } else {
            val placeholder = "--"
            setText(R.id.tvHotProdName, placeholder)
                .setText(R.id.tvHotProdPrice, placeholder)
                .setText(R.id.tvHotProdRose, placeholder)
                .setTextColor(R.id.tvHotProdName, colorPlaceholder)
                .setTextColor(R.id.tvHotProdPrice, colorPlaceholder)
                .setTextColor(R.id.tvHotProdRose, colorPlaceholder)
            // INVISIBLE rather than GONE keeps the chart's space, so the row layout does not shift
            // between live and placeholder binds.
            trendView.visibility = View.INVISIBLE
        }
    }

    private fun pickRoseColor(text: String, trend: PriceTrend): Int {
        // A "--" change text means no value, so it is drawn in the primary colour rather than a
        // trend colour.
        if (text == "--") return colorPrimary
        return when (trend) {
            PriceTrend.Rise -> colorRise
            PriceTrend.Fall -> colorFall
            else -> colorStaticContent
        }
    }

    private fun pickTrendColor(points: ArrayList<String>?): Int {
        // At least two points are needed for a comparison. For example, ["1.2", "1.5"] gives last
        // > first and the rise colour, while equal ends give the border colour.
        if (points == null || points.size <= 1) return colorStaticBorder
        val last = points[points.lastIndex].toDoubleOrDefault()
        val first = points.first().toDoubleOrDefault()
        return when {
            last > first -> colorRise
            last < first -> colorFall
            else -> colorStaticBorder
        }
    }

    val dataList: MutableList<ShareProductData>
        get() = data
}
