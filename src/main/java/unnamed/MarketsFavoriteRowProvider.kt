/*
 * Binds one favorites-list row for a product: symbol, full name, icon, trade-status icon,
 * watch-list star, price colour and change colour. All styling is delegated to
 * TradeColorHelper.instance, and items that are not ShareProductData are left unbound. The star
 * view is registered for child clicks, so the adapter can handle follow taps.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import unnamed.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.trade.R

class MarketsFavoriteRowProvider : BaseItemProvider<SortableProduct>() {

    override val itemViewType: Int = 40
    override val layoutId: Int = R.layout.trade_item_markets_favorite_row

    /**
     * These are getters, so each bind resolves the drawable resources again from the current
     * context.
     */
    private val tradeStatusTint: Int
        get() = TradeColorHelper.instance.getCloseOnlyIcon(context)

    private val tradeStatusBackground: Int
        get() = TradeColorHelper.instance.getMarketClosedIcon(context)

    private val productIconPlaceholder: Int
        get() = TradeColorHelper.instance.getMarketLogoIcon(context)

    private val tradeStatusIcon: Int
        get() = TradeColorHelper.instance.getNotTradableIcon(context)

    init {
        addChildClickViewIds(R.id.ivFollow)
    }

    override fun convert(helper: BaseViewHolder, item: SortableProduct) {
        // Rows whose item is not a ShareProductData return here, leaving the views as they were
        // last bound.
        val share = item as? ShareProductData ?: return

        helper.setHolderTextString(R.id.tvSymbol, share.getBaseSymbol())
        TradeColorHelper.instance.applyShareTextColor(
            helper.getView(R.id.tvSymbol),
            share,
            share.getRoseUI().orEmpty()
        )
        helper.setHolderTextString(R.id.tvFullName, share.getComment().stringOrDefault("--"))

        val ivProductIcon: ImageView = helper.getView(R.id.ivProductIcon)
        TradeColorHelper.instance.loadImageOnce(
            context,
            ivProductIcon,
            share.getImgUrl(),
            R.id.ivProductIcon,
            productIconPlaceholder
        )

        // The badge is looked up with getViewOrNull, so layouts without it still bind; where it
        // exists it is always hidden.
        val auBadgePerp: View? = helper.getViewOrNull(R.id.auBadgePerp)
        auBadgePerp?.visibility = View.GONE

        val ivTradeStatusIcon: AppCompatImageView = helper.getView(R.id.ivTradeStatusIcon)
        TradeColorHelper.instance.applyShareIcon(
            ivTradeStatusIcon,
            share,
            tradeStatusIcon,
            tradeStatusTint,
            tradeStatusBackground
        )

        val ivFollow: ImageView = helper.getView(R.id.ivFollow)
        // This is false when the adapter is not a ProductAdapter, so the star then shows as not
        // followed.
        val isStar = (getAdapter() as? ProductAdapter)?.isInWatchList2(share) == true
        TradeColorHelper.instance.applyStarIcon(ivFollow, isStar)

        val tvPrice: TextView = helper.getView(R.id.tvPrice)
        TradeColorHelper.instance.applyTextColor(tvPrice, share.getBidUI())

        val tvRose: TextView = helper.getView(R.id.tvRose)
        TradeColorHelper.instance.applyTrendColor(
            tvRose,
            share.getRoseUI().orEmpty(),
            share.getRoseType()
        )
    }
}
