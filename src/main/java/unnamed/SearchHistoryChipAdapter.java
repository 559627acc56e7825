package unnamed;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.search.SearchHistoryChipItem;
import com.quavalor.vau.trade.search.SearchHistoryChipLayoutHelper;
import com.quavalor.vau.trade.search.SearchHistorySymbolItem;
import com.quavalor.vau.trade.search.SearchHistoryToggleItem;
import com.quavalor.vau.trade.search.SearchProductHistoryEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

/**
 * Adapter for search history chip list.
 * Handles multi-type rendering: symbol chips (item type 0) and toggle button (item type 1).
 */
public final class SearchHistoryChipAdapter extends BaseFilterAdapter {

    /**
     * Set in setItemsAndLayout. While it is null, buildDisplayItems returns an empty list.
     */
    public SearchHistoryChipLayoutHelper.FoldLayout foldLayout;

    /** Raw list data */
    public List items = CollectionsKt.emptyList();

    /** Whether expanded mode */
    public boolean expanded;

    public SearchHistoryChipAdapter() {
        super(null, 1, null);
        // Item type 0: symbol chip
        super.addItemType(0, R.layout.trade_item_search_history_chip);
        // Item type 1: toggle button
        super.addItemType(1, R.layout.trade_item_search_history_toggle);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (SearchHistoryChipItem) item);
    }

    /**
     * Update data and calculate layout.
     *
     * @param items    Raw data list
     * @param expanded Whether expanded
     * @param chipWidth Container width
     */
    public final void setItemsAndLayout(List items, boolean expanded, int chipWidth, Context context) {
        this.items = items;
        this.expanded = expanded;
        // The layout must be computed before the list is built, because buildDisplayItems reads
        // foldLayout.
        this.foldLayout = SearchHistoryChipLayoutHelper.Instance.calculateFoldLayout(items, chipWidth, context);
        setList(buildDisplayItems());
    }

    /**
     * Whether the full list is shown.
     */
    public final boolean isExpanded() {
        return expanded;
    }

    /**
     * Redraws only the toggle row, so the number of visible chips does not change here. Use
     * setExpandedAndRebuild to refold.
     */
    public final void setExpanded(boolean value) {
        this.expanded = value;
        // Only update toggle arrow direction, do not rebuild entire list
        List data = getData();
        int toggleIdx = -1;
        // Searches from the end because the toggle, when present, is appended last.
        for (ListIterator it = data.listIterator(data.size()); it.hasPrevious(); ) {
            if ((SearchHistoryChipItem) it.previous() instanceof SearchHistoryToggleItem) {
                // After previous(), nextIndex() is the index of the element just returned.
                toggleIdx = it.nextIndex();
                break;
            }
        }
        // With no toggle row (folding not needed or the list empty) there is nothing to refresh.
        if (toggleIdx >= 0) {
            notifyItemChanged(toggleIdx);
        }
    }

    /**
     * Set expand state and rebuild display list; if the state is unchanged only the toggle is refreshed.
     */
    public final void setExpandedAndRebuild(boolean expanded) {
        // An unchanged state skips the rebuild and only redraws the toggle.
        if (this.expanded == expanded) {
            setExpanded(expanded);
            return;
        }
        this.expanded = expanded;
        setList(buildDisplayItems());
    }

    /**
     * Build display list: symbol chips + toggle button.
     */
    public final List buildDisplayItems() {
        if (items.isEmpty()) return CollectionsKt.emptyList();

        SearchHistoryChipLayoutHelper.FoldLayout layout = foldLayout;
        if (layout == null) return CollectionsKt.emptyList();

        List displayItems;
        // The full list shows when folding is not needed or the list is expanded.
        if (!layout.getNeedToggle() || expanded) {
            displayItems = items;
        } else {
            int n = kotlin.ranges.f.f(layout.getCollapsedVisibleCount(), 1);
            displayItems = CollectionsKt.take(items, n);
        }

        boolean needToggle = layout.getNeedToggle();
        // The extra slot leaves room for the optional toggle row.
        ArrayList result = new ArrayList(displayItems.size() + 1);
        for (SearchProductHistoryEntry entry : (List<SearchProductHistoryEntry>) displayItems) {
            result.add(new SearchHistorySymbolItem(entry));
        }
        // The toggle is kept whenever folding is needed, expanded or not, so the user can collapse
        // again.
        if (needToggle) {
            result.add(new SearchHistoryToggleItem(expanded));
        }
        return result;
    }

    public void bindItem(BaseViewHolder holder, SearchHistoryChipItem item) {
        if (item instanceof SearchHistorySymbolItem) {
            bindSymbolChip(holder, ((SearchHistorySymbolItem) item).getEntry());
        } else if (item instanceof SearchHistoryToggleItem) {
            bindToggleButton(holder);
        } else {
            // Only symbol and toggle items are expected; any other item throws.
            throw new NoWhenBranchMatchedException();
        }
    }

    private void bindSymbolChip(BaseViewHolder holder, SearchProductHistoryEntry entry) {
        holder.setText(R.id.tvChipLabel, LabelFormatter.format(entry.getDisplayLabel()));
    }

    /**
     * Reads the adapter's current flag rather than the item's, which is why setExpanded can
     * refresh the arrow without rebuilding.
     */
    private void bindToggleButton(BaseViewHolder holder) {

        /* Set ARROW direction by expanded status. */
        int iconRes = this.expanded
                ? com.quavalor.vau.resources.R.drawable.ic_arrow_up_s_line
                : com.quavalor.vau.resources.R.drawable.ic_arrow_down_s_line;
        holder.setImageResource(R.id.ivToggleArrow, iconRes);
    }

}
