/*
 * Screen registration that lists three chart layout resources and supplies a TradeOrderPage
 * section and an OrderTypeAdapter controller.
 */
package unnamed;

import com.quavalor.vau.trade.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class KlineChartLayouts implements ScreenRegistry {
    public static final int $stable = 0;

    @Override
    public List<Integer> getItems() {
        return CollectionsKt.listOf((Object[]) new Integer[]{Integer.valueOf((int) R.layout.fragment_kline_chart_perp), Integer.valueOf((int) R.layout.fragment_kline_chart_new), Integer.valueOf((int) R.layout.fragment_kline_chart_view_portrait)});
    }

    @Override
    public ScreenRegistry.ListSection getListSection() {
        // Each call builds a fresh instance, so two calls never return the same object.
        return new TradeOrderPage();
    }

    @Override
    public ScreenRegistry.SectionController getSectionController() {
        return new OrderTypeAdapter(null, 1, null);
    }
}
