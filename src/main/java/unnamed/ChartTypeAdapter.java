/*
 * Binds chart-type rows in a list. Each row shows the item's icon, its name and a bordered
 * background. The selected item is drawn in the theme's primary content color and the others in
 * the tertiary color. The two colors are resolved from theme attributes on first use and then
 * cached for the adapter's lifetime. convert casts each item to TradingViewChartTypeBean and hands
 * it to bindItem.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.bean.TradingViewChartTypeBean;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ChartTypeAdapter extends BaseItemAdapter {

    public final Lazy primaryColorLazy;

    public final Lazy tertiaryColorLazy;

    public ChartTypeAdapter() {
        super(R.layout.item_chart_type_layout, null, 2, null);
        
        // Lazy resolution defers calling getContext until the first bind instead of doing it
        // during construction.
        this.primaryColorLazy = LazyKt.lazy(() -> { return resolvePrimaryColor(this); });
        this.tertiaryColorLazy = LazyKt.lazy(() -> { return resolveTertiaryColor(this); });
    }

    public static final int resolvePrimaryColor(ChartTypeAdapter chartTypeAdapter) {
        return ColorResolver.resolve(chartTypeAdapter.getContext(), com.torrovo.ui.R.attr.contentPrimary);
    }

    public static final int resolveTertiaryColor(ChartTypeAdapter chartTypeAdapter) {
        return ColorResolver.resolve(chartTypeAdapter.getContext(), com.torrovo.ui.R.attr.contentTertiary);
    }

    private final int getPrimaryColor() {
        return ((Number) this.primaryColorLazy.getValue()).intValue();
    }

    private final int getTertiaryColor() {
        return ((Number) this.tertiaryColorLazy.getValue()).intValue();
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        bindItem(baseViewHolder, (TradingViewChartTypeBean) item);
    }

    public void bindItem(BaseViewHolder baseViewHolder, TradingViewChartTypeBean tradingViewChartTypeBean) {
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.ivTypeIcon);
        Integer typeIcon = tradingViewChartTypeBean.getTypeIcon();
        // A null icon falls back to resource 0, which leaves the ImageView with no drawable, so a
        // recycled row does not keep the previous item's icon.
        imageView.setImageResource(typeIcon != null ? typeIcon.intValue() : 0);
        // SRC_IN replaces the icon's colors with the tint while keeping its alpha shape.
        imageView.setColorFilter(tradingViewChartTypeBean.isSelected() ? getPrimaryColor() : getTertiaryColor(), PorterDuff.Mode.SRC_IN);
        // A null name is shown as an empty string. Text color and border drawable follow the same
        // selected-or-not choice as the icon tint.
        baseViewHolder.setText(R.id.tvTypeName, StringExt.stringOrDefault(tradingViewChartTypeBean.getTypeName(), "")).setTextColor(R.id.tvTypeName, tradingViewChartTypeBean.isSelected() ? getPrimaryColor() : getTertiaryColor()).setBackgroundResource(R.id.root, tradingViewChartTypeBean.isSelected() ? com.quavalor.vau.resources.R.drawable.shape_border1_content_primary_r10 : com.quavalor.vau.resources.R.drawable.shape_border1_border_primary_r10);
        // Mirroring the selection on itemView lets state-dependent drawables on the row react as
        // well.
        baseViewHolder.itemView.setSelected(tradingViewChartTypeBean.isSelected());
    }
}
