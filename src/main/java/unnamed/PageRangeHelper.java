/*
 * Computes a prefetch window of item indices around the visible part of a list from its ListState
 * layout info. The start is the first visible index minus prefetchDistance, clamped at 0. The end
 * adds prefetchDistance to the index of the visible item chosen with CollectionsKt.y0, capped at
 * the last item. getSpanCount estimates how many average-sized items fit in the viewport.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class PageRangeHelper implements PageProvider {
    public final ListState state;
    public final int prefetchDistance;

    public PageRangeHelper(ListState state, int prefetchDistance) {
        this.state = state;
        this.prefetchDistance = prefetchDistance;
    }

    @Override // unnamed.PageProvider
    public int getSpanCount() {
        // With no visible items there is nothing to measure, so the span count is 0.
        if (this.state.getLayoutInfo().getVisibleItems().isEmpty()) {
            return 0;
        }
        int viewportSize = LayoutViewport.mainAxisSize(this.state.getLayoutInfo());
        int averageItemSize = LayoutItems.averageSize(this.state.getLayoutInfo());
        if (averageItemSize == 0) {
            return 1;
        }
        // Integer division with a floor of 1. For example, viewport 1000 and average 300 give 3,
        // while viewport 100 and average 300 give 0, raised to 1.
        return RangesKt.coerceAtLeast(viewportSize / averageItemSize, 1);
    }

    @Override // unnamed.PageProvider
    public boolean hasItems() {
        return !this.state.getLayoutInfo().getVisibleItems().isEmpty();
    }

    @Override // unnamed.PageProvider
    public int getStartIndex() {
        // For example, first visible 5 and distance 3 give 2, while first visible 1 gives 0 rather
        // than -2.
        return Math.max(0, this.state.getFirstVisibleIndex() - this.prefetchDistance);
    }

    @Override // unnamed.PageProvider
    public int getEndIndex() {
        return Math.min(getItemCount() - 1, ((VisibleItem) CollectionsKt.y0(this.state.getLayoutInfo().getVisibleItems())).getIndex() + this.prefetchDistance);
    }

    @Override // unnamed.PageProvider
    public int getItemCount() {
        return this.state.getLayoutInfo().getTotalItemsCount();
    }
}
