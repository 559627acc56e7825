/*
 * Binds one product row to its views. b casts each item to SortableProduct and hands it to
 * bindData. bindData fills the symbol, name, category badge, icon, check mark, price and trend
 * through TradeColorHelper. j supplies the row layout and i the view type 20.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.trade.R

/**
 * Markets market list provider.
 */
class MarketsRecommendProvider() : bx0() {

    private val layoutId: Int = R.layout.trade_item_markets_recommend_row

    private fun getIconCorner(): Int = TradeColorHelper.instance.marketLogoIcon(h())

    override fun j(): Int {
        return layoutId
    }

    // item view type of this row
    override fun i(): Int {
        return 20
    }

    override fun b(holder: BaseViewHolder, item: Any) {
        // If an item that is not a SortableProduct reaches here, the cast throws
        // ClassCastException.
        bindData(holder, item as SortableProduct)
    }

    fun bindData(holder: BaseViewHolder, item: SortableProduct) {
        // Only ShareProductData items are drawn. Any other SortableProduct returns here without
        // touching the views.
        val data = item as? ShareProductData ?: return
        holder.setTextString(R.id.tvSymbol, data.baseSymbol)
        holder.setTextString(R.id.tvFullName, data.comment.stringOrDefault("--"))
        // A null groupTitle is passed to the translator as an empty string.
        TradeColorHelper.instance.applyBadgeText(
            holder.getView(R.id.auBadgeCategory),
            CategoryNameTranslator.getInstance().translate(h(), data.groupTitle ?: ""),
        )

        TradeColorHelper.instance.loadImageOnce(
            h(),
            holder.getView(R.id.ivProductIcon),
            data.imgUrl,
            R.id.ivProductIcon,
            getIconCorner(),
        )
        TradeColorHelper.instance.applyCheckState(
            holder.getView(R.id.mIvCheck),
            data.isOptionSelected,
        )

        TradeColorHelper.instance.applyTextColor(holder.getView(R.id.tvPrice), data.getBidUI())
        // A null roseUI is shown as an empty string, and roseType is passed along with it.
        TradeColorHelper.instance.applyTrendColor(
            holder.getView(R.id.tvRose),
            data.roseUI.orEmpty(),
            data.roseType,
        )
    }
}
