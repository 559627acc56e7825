/*
 * Supplies a chart pager with its content: three layout resource ids in a fixed order, plus new
 * section controller and list section objects.
 */
package unnamed;

import com.quavalor.vau.trade.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TradeScreenRegistry implements ChartPagerAdapter {
    public static final int INDEX = 0;

    @Override
    public List<Integer> getItems() {
        return CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.layout.fragment_order_theme), Integer.valueOf(R.layout.trade_fragment_trade), Integer.valueOf(R.layout.fragment_open_trades_order)});
    }

    @Override
    public ChartPagerAdapter.SectionController getSectionController() {
        // Builds a new adapter on every call, so callers that need one instance must keep the
        // result.
        return new OrderTypeAdapter(null, 1, null);
    }

    @Override
    public ChartPagerAdapter.ListSection getListSection() {
        return new TradeOrderPage();
    }
}
