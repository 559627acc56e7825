/*
 * Binds one perpetual product row in buy/sell mode. It shows the symbol, the change percentage
 * coloured by its trend, and the bid and ask prices. A missing price ("--") gets neutral colour
 * and background and hides its icon. The product logo is reloaded only when its URL changes.
 * Colours are read once when the provider is built, and backgrounds and the logo placeholder are
 * created lazily on first bind, then reused for every row this provider binds.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.trade.R

class PerpetualWatchlistAdapter : BaseItemProvider() {
    /**
     * Resolved once at construction, so every later bind reuses these colour ints.
     */
    private val neutralTextColor =
        ThemeColors3.instance.contentTertiaryColor()
    private val valueTextColor =
        ThemeColors3.instance.contentPrimaryColor()
    /**
     * Created on first access, after the provider has a context; the same Drawable instance is
     * then set on each row that needs it.
     */
    private val downBackground by lazy {
        createDownBackground()
    }
    private val upBackground by lazy {
        createUpBackground()
    }
    private val neutralBackground by lazy {
        createNeutralBackground()
    }
    private val logoPlaceholderColor by lazy {
        createLogoPlaceholder()
    }

    /**
     * Ties this provider to BuySellMode rows in a multi-type adapter.
     */
    override val itemViewType: Int
        get() = PositionMode.BuySellMode.value
    override val layoutId: Int = R.layout.trade_item_perp_watchlist_buysell

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Unchecked cast: any item that is not a PerpetualProductData throws ClassCastException
        // here.
        bindPerpetualItem(holder, item as PerpetualProductData)
    }

    private fun bindPerpetualItem(holder: BaseViewHolder, data: PerpetualProductData) {
        val uiData = data.tickerInfo?.uiData
        // A null ticker, null uiData or null text all pass through valueOrDash; the missing checks
        // below compare against the literal "--", so they rely on the placeholder it yields.
        val bidText = uiData?.bid1Text.valueOrDash()
        val askText = uiData?.ask1Text.valueOrDash()

        holder.setText(R.id.tvBuySellSymbol, data.symbol.format())
        holder.setHolderTextString(R.id.tvBuySellRose, data.productUIData.roseText)
        // Rise maps to UP, Fall to DOWN, and any other trend, including null, to NEUTRAL.
        holder.getView<TextView>(R.id.tvBuySellRose).applyRole(
            when (data.productUIData.riseFallType) {
                PriceTrend.Rise -> OrderRole.UP
                PriceTrend.Fall -> OrderRole.DOWN
                else -> OrderRole.NEUTRAL
            },
        )

        holder.setHolderTextString(R.id.tvBuySellBid, bidText)
        holder.setHolderTextString(R.id.tvBuySellAsk, askText)

        // Each flag drives three things together for its side: text colour, background and icon
        // visibility.
        val bidMissing = bidText == "--"
        val askMissing = askText == "--"

        holder.getView<TextView>(R.id.tvBuySellBid).setTextColorIfChanged(
                if (bidMissing) {
                    neutralTextColor
                } else {
                    valueTextColor
                },
            )
        holder.getView<TextView>(R.id.tvBuySellAsk).setTextColorIfChanged(
                if (askMissing) {
                    neutralTextColor
                } else {
                    valueTextColor
                },
            )

        // A present bid uses the "up" fill and a present ask the "down" fill; either side falls
        // back to the neutral shape when it shows "--".
        holder.setHolderBackground(
            R.id.buySellBidBg,
            if (bidMissing) {
                neutralBackground
            } else {
                upBackground
            },
        )
        holder.setHolderBackground(
            R.id.buySellAskBg,
            if (askMissing) {
                neutralBackground
            } else {
                downBackground
            },
        )

        holder.setGone(R.id.ivBuySellBid, bidMissing)
        holder.setGone(R.id.ivBuySellAsk, askMissing)

        // A null or whitespace-only URL becomes an empty string, so it is compared and stored like
        // any other URL.
        val imgUrl = data.bciu?.trim().orEmpty()
        val iconView = holder.getView<ImageView>(R.id.ivBuySellProductIcon)
        // The tag, keyed by the icon's own id, holds the last URL requested for this view.
        val currentIconUrl = iconView.getTag(R.id.ivBuySellProductIcon) as? String
        // Reloads when the URL differs or nothing is drawn yet; a recycled row with the same URL
        // and a drawable already set skips the load.
        if (currentIconUrl != imgUrl || iconView.drawable == null) {
            context.load(imgUrl, iconView, logoPlaceholderColor)
            iconView.setTag(R.id.ivBuySellProductIcon, imgUrl)
        }
    }

    private fun createDownBackground(): Drawable? {
        return ContextCompat.getDrawable(context, CommonR.drawable.shape_updown_down_fill_secondary_r10)
    }

    private fun createUpBackground(): Drawable? {
        return ContextCompat.getDrawable(context, CommonR.drawable.shape_updown_up_fill_secondary_r10)
    }

    private fun createNeutralBackground(): Drawable? {
        return ContextCompat.getDrawable(context, CommonR.drawable.shape_bg_tertiary_r10)
    }

    private fun createLogoPlaceholder(): Int {
        // The placeholder is a colour int resolved from a theme attribute, not a drawable.
        return ColorResolver.resolve(context, CommonR.attr.imgMarketLogo)
    }
}
