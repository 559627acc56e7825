/*
 * Fills a classic-mode market list row from a product: the symbol, name, price and change colors,
 * the product icon, the trade-status icon, the trend line and a bid-change effect. The provider
 * registers under the ClassicMode view type. convert casts to SortableProduct, and bindItem then
 * returns early for anything that is not a ShareProductData. After binding, the product's
 * price-difference marker is reset. The status and logo icon ids are resolved through the context
 * on every access.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.widget.MarketTrendEffectView
import com.torrovo.ui.component.AuTrendLineView

/**
 * Item provider for the classic market list row.
 */
class MarketClassicRowProvider : BaseItemProvider() {

    val rowLayoutRes: Int = R.layout.trade_item_markets_classic_row

    override fun getItemViewType(): Int = MarketViewTypes.viewTypeOf(PositionMode.ClassicMode)

    override fun getLayoutId(): Int = rowLayoutRes

    override fun convert(helper: BaseViewHolder, data: Any) {
        // Throws a ClassCastException if the data is not a SortableProduct.
        bindItem(helper, data as SortableProduct)
    }

    fun bindItem(helper: BaseViewHolder, item: SortableProduct) {
        // Items that are not ShareProductData are skipped silently, so the recycled row keeps
        // whatever it showed before.
        val productData = item as? ShareProductData ?: return
        val bidUi = productData.getBidUI()
        val roseUi = productData.roseUI.orEmpty()

        helper.setHolderTextString(R.id.tvSymbol, productData.baseSymbol)
        TradeColorHelper.applyShareTextColor(
            helper.getView<TextView>(R.id.tvSymbol),
            productData,
            roseUi
        )
        // A missing comment shows "--".
        helper.setHolderTextString(R.id.tvFullName, productData.comment.orDefault("--"))
        TradeColorHelper.applyTextColor(helper.getView<TextView>(R.id.tvPrice), bidUi)
        TradeColorHelper.applyTrendColor(helper.getView<TextView>(R.id.tvRose), roseUi, productData.roseType)
        TradeColorHelper.loadImageOnce(
            context = context,
            imageView = helper.getView<ImageView>(R.id.ivProductIcon),
            imageUrl = productData.imgUrl,
            targetViewId = R.id.ivProductIcon,
            fallbackResId = marketLogoIcon
        )

        // The perpetual badge is always hidden in this row type.
        helper.getViewOrNull<View>(R.id.auBadgePerp)?.visibility = View.GONE

        TradeColorHelper.applyShareIcon(
            helper.getView<AppCompatImageView>(R.id.ivTradeStatusIcon),
            productData,
            notTradableIcon,
            closeOnlyIcon,
            marketClosedIcon,
        )

        TradeColorHelper.applyTrendLine(
            helper.getView<AuTrendLineView>(R.id.trendChartLine),
            productData.symbol,
            productData.trendList
        )
        playTrendEffect(
            helper.getView<MarketTrendEffectView>(R.id.mBgView),
            productData,
            bidUi,
            roseUi
        )
        // Runs last, after the effect has read the product's bid.
        productData.resetPriceDiffType()
    }

    fun playTrendEffect(
        effectView: MarketTrendEffectView,
        data: ShareProductData,
        bidUi: String,
        roseUi: String
    ) {
        // Only animate when both bid and rose hold real values
        if (bidUi == "--" || roseUi == "--") {
            return
        }
        // Passes the symbol along with the raw bid, not its display string.
        effectView.playBidDiff(data.symbol, data.bid)
    }

    /**
     * Computed properties, so each read calls TradeColorHelper again rather than caching an id.
     */
    private val notTradableIcon: Int
        get() = TradeColorHelper.getNotTradableIcon(context)

    private val closeOnlyIcon: Int
        get() = TradeColorHelper.getCloseOnlyIcon(context)

    private val marketClosedIcon: Int
        get() = TradeColorHelper.getMarketClosedIcon(context)

    private val marketLogoIcon: Int
        get() = TradeColorHelper.getMarketLogoIcon(context)
}
