/*
 * Binds a perpetual-product row in the favourites market list: symbol, full name, product icon,
 * watch-list star, price and rise/fall rate. It registers for clicks on the star view and reports
 * row type 50 with the favourites row layout, which the multi-item adapter uses to pick this
 * provider. Rows whose item is not a PerpetualProductData are skipped. The star state is read from
 * the adapter only when it is a ProductAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData;
import com.quavalor.vau.trade.R;

import kotlin.text.StringsKt;

public final class FavoriteMarketItem extends MultiItemProvider {
    public final int layoutId = R.layout.trade_item_markets_favorite_row;

    public FavoriteMarketItem() {
        // Registering the star view here makes taps on it reach the adapter as child clicks, not
        // as whole-row clicks.
        addChildClickViewIds(R.id.ivFollow);
    }

    private final int getIconRadius() {
        return TradeColorHelper.instance.getMarketLogoIcon(getContext());
    }

    @Override
    public int getItemViewType() {
        // This view-type id has to differ from those of the other providers registered on the same
        // adapter, or rows would be bound by the wrong provider.
        return 50;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    public void bindPerpetualProduct(BaseViewHolder baseViewHolder, SortableProduct productItem) {
        PerpetualProductData perpetualProductData;
        if (productItem instanceof PerpetualProductData) {
            perpetualProductData = (PerpetualProductData) productItem;
        } else {
            perpetualProductData = null;
        }
        // Items of any other type return early and leave the row views as they were, with no
        // error.
        if (perpetualProductData == null) {
            return;
        }
        ViewUtils.setHolderTextString(baseViewHolder, R.id.tvSymbol, LabelFormatter.formatSymbol(perpetualProductData.getSymbol()));
        ViewUtils.setHolderTextString(baseViewHolder, R.id.tvFullName, NumberFormats.format(perpetualProductData.getDne()));
        View viewOrNull = baseViewHolder.getViewOrNull(R.id.ivTradeStatusIcon);
        if (viewOrNull != null) {
            // Value 8 is View.GONE, so the trade status icon is removed from the layout; the null
            // checks allow layouts that lack these views.
            viewOrNull.setVisibility(8);
        }
        View viewOrNull2 = baseViewHolder.getViewOrNull(R.id.auBadgePerp);
        if (viewOrNull2 != null) {
            // Value 0 is View.VISIBLE, so the perpetual badge is always shown on this row.
            viewOrNull2.setVisibility(0);
        }
        TradeColorHelper tradeColorHelper = TradeColorHelper.instance;
        Context context = getContext();
        ImageView view = (ImageView) baseViewHolder.getView(R.id.ivProductIcon);
        String bciu = perpetualProductData.getBciu();
        String trimmedUrl;
        // The icon URL is trimmed, and a missing value becomes an empty string so the image loader
        // never receives null.
        if (bciu != null) {
            trimmedUrl = StringsKt.trim(bciu).toString();
        } else {
            trimmedUrl = null;
        }
        if (trimmedUrl == null) {
            trimmedUrl = "";
        }
        // The last argument is the value from getIconRadius, which is taken from getMarketLogoIcon
        // for the current context.
        tradeColorHelper.loadImageOnce(context, view, trimmedUrl, R.id.ivProductIcon, getIconRadius());
        MultiItemAdapter adapter = getAdapter();
        // When the adapter is not a ProductAdapter, the star is drawn as not in the watch list.
        tradeColorHelper.applyStarIcon((ImageView) baseViewHolder.getView(R.id.ivFollow), (adapter instanceof ProductAdapter ? (ProductAdapter) adapter : null) != null ? ((ProductAdapter) adapter).isInWatchList2(perpetualProductData) : false);
        tradeColorHelper.applyTextColor((TextView) baseViewHolder.getView(R.id.tvPrice), NumberFormats.format(perpetualProductData.getProductUIData().getPriceText()));
        tradeColorHelper.applyFormattedText((TextView) baseViewHolder.getView(R.id.tvRose), perpetualProductData.getRiseFallRate());
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        // The cast throws ClassCastException for an object that is not a SortableProduct.
        bindPerpetualProduct(baseViewHolder, (SortableProduct) obj);
    }
}
