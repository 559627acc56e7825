/*
 * Binds one perpetual product row of the classic market list: symbol, full name, coloured price
 * and rise/fall rate, icon, badges, trend line and a bid-difference effect. The provider is
 * registered under the view type for PositionMode.ClassicMode, and convert fills each row through
 * the shared TradeColorHelper.instance. The price and rise/fall texts computed in convert are
 * passed on to playTrendEffect, which uses them only to decide whether to animate.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.widget.MarketTrendEffectView
import com.torrovo.ui.component.AuTrendLineView

class ClassicMarketRowItem : BaseItemProvider<SortableProduct>() {

    override val layoutId = R.layout.trade_item_markets_classic_row

    override fun getItemViewType(): Int {
        return MarketItemViewTypes.instance.getViewType(PositionMode.ClassicMode)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: SortableProduct
    ) {
        // Items that are not PerpetualProductData leave the recycled row exactly as it was bound
        // before.
        val data = item as? PerpetualProductData ?: return
        val tradeColorHelper = TradeColorHelper.instance
        // The same text is used to colour the price view and later to gate the trend effect.
        val priceText = data.productUIData.displayPrice.valueOrDash()
        holder.setViewText(R.id.tvSymbol, LabelFormatter.formatSymbol(data.symbol))
        holder.setViewText(R.id.tvFullName, data.dne.valueOrDash())
        tradeColorHelper.applyTextColor(holder.getView<TextView>(R.id.tvPrice), priceText)
        val riseFallText = tradeColorHelper.applyFormattedText(
            holder.getView<TextView>(R.id.tvRose),
            data.riseFallRate,
        )
        tradeColorHelper.loadImageOnce(
            context,
            holder.getView<ImageView>(R.id.ivProductIcon),
            data.bciu?.trim().orEmpty(),
            R.id.ivProductIcon,
            resolveChangeColor()
        )
        // Perpetual rows always show the perp badge and hide the trade status icon, whether or not
        // the layout contains those views.
        holder.getViewOrNull<View>(R.id.auBadgePerp)?.visibility = View.VISIBLE
        holder.getViewOrNull<View>(R.id.ivTradeStatusIcon)?.visibility = View.GONE
        tradeColorHelper.applyTrendLine(
            holder.getView<AuTrendLineView>(R.id.trendChartLine),
            data.symbol,
            data.trendList,
        )
        playTrendEffect(
            holder.getView<MarketTrendEffectView>(R.id.mBgView),
            data,
            priceText,
            riseFallText,
        )
    }

    private fun resolveChangeColor(): Int {
        return TradeColorHelper.instance.getMarketLogoIcon(context)
    }

    fun playTrendEffect(
        view: MarketTrendEffectView,
        data: PerpetualProductData,
        priceText: String,
        riseFallText: String,
    ) {
        // A dashed price or rate means no usable data, so no effect is played.
        if (priceText == "--" || riseFallText == "--") return
        // The ticker's last price wins over the product's own; only a positive parsed price
        // triggers the effect.
        val latestPrice = (data.tickerInfo?.lastPrice ?: data.lastPrice).stringToDoubleOrDefault()
        if (latestPrice > 0) {
            view.playBidDiff(data.symbol, latestPrice)
        }
    }
}
