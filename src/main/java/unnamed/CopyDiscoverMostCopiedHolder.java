/*
 * RecyclerView holder for a discover card that shows sort tabs, a ranked strategy list with a
 * loading skeleton and an empty-state retry, and title and "view more" links. bind stores the data
 * item in sectorData, and the click, retry and tab callbacks read it later, so any of them that
 * fire before bind do nothing. The tab row is built once per holder. The first tab-selected
 * callback is swallowed through skipTabCallback. Later callbacks update the period label, send an
 * analytics event and pass the index on. User actions reach the data's listeners as string keys,
 * tab indexes or StrategyData items.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager;
import com.quavalor.vau.copytrading.biz.discover.OverallSort;
import com.quavalor.vau.copytrading.biz.discover.entities.DiscoverItemData;
import com.quavalor.vau.copytrading.databinding.ItemCopyDiscoverMostCopiedBinding;
import com.quavalor.vau.copytrading.util.NoDataViewFactory;
import com.quavalor.vau.language.R;
import com.torrovo.kmp.network.ktor.model.copy.StrategyData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class CopyDiscoverMostCopiedHolder extends RecyclerView.ViewHolder {
    public final ItemCopyDiscoverMostCopiedBinding binding;
    public final CopyDiscoverMostCopiedAdapter rankAdapter;
    /**
     * The most recently bound item; it is null until bind first runs.
     */
    public DiscoverItemData.MostCopiedBySectorsData sectorData;
    /**
     * Starts true and is cleared by the first onTabSelected call, which then returns without doing
     * anything else.
     */
    public boolean skipTabCallback;
    /**
     * Set once tabs are bound from a non-empty list and never reset, so later binds keep the first
     * tab set.
     */
    public boolean tabsInitialized;

    public CopyDiscoverMostCopiedHolder(ItemCopyDiscoverMostCopiedBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.rankAdapter = new CopyDiscoverMostCopiedAdapter();
        this.skipTabCallback = true;
        RecyclerView recyclerView = binding.rvRank;
        // The wrap-content manager, with nested scrolling turned off, keeps this inner list sized
        // to its items rather than scrolling on its own.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(binding.getRoot().getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        Dimens dimens = Dimens.instance;
        int horizontalSpacing = dimens.horizontalSpacing();
        int bottomSpacing = dimens.bottomSpacing();
        int verticalSpacing = dimens.verticalSpacing();
        recyclerView.addItemDecoration(new SpacingItemDecoration(Integer.valueOf(horizontalSpacing), verticalSpacing, null, 0, bottomSpacing, 0, 0, 0, 236, null));
        recyclerView.setAdapter(this.rankAdapter);
        // The adapter shows this empty view when it has no items. Its retry action goes through
        // invokeRankRetry, so retry taps do nothing until bind has stored data.
        this.rankAdapter.setEmptyView(NoDataViewFactory.createView$default(NoDataViewFactory.instance, binding.getRoot().getContext(), 60, 70, null, null, () -> invokeRankRetry(this), 24, null));
        // Item taps are debounced and passed with their position to onStrategyItemClick.
        ViewUtils.setDebouncedItemClickListener$default(this.rankAdapter, 0L, (adapter, view, position) ->
                onStrategyItemClick(this, (BaseItemAdapter) adapter, (View) view, (Integer) position),
                1, null);
    }

    /**
     * Null-safe on both the bound data and its retry listener.
     */
    public static final Unit invokeRankRetry(CopyDiscoverMostCopiedHolder copyDiscoverMostCopiedHolder) {
        DiscoverItemData.MostCopiedBySectorsData mostCopiedBySectorsData = copyDiscoverMostCopiedHolder.sectorData;
        if (mostCopiedBySectorsData != null) {
            Function0<Unit> rankRetryListener = mostCopiedBySectorsData.getOnRankRetry();
            if (rankRetryListener != null) {
                rankRetryListener.invoke();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The data is stored first so that callbacks registered below, and any tab callback fired
     * during setup, see it. Listeners are re-registered on every bind so they capture the new
     * item. The period text and sort key follow the data's selected tab index even when tabs were
     * built earlier.
     */
    public final void bind(Fragment fragment, DiscoverItemData.MostCopiedBySectorsData data) {
        this.sectorData = data;
        final ItemCopyDiscoverMostCopiedBinding binding = this.binding;

        final AppCompatImageView ivCopiers = binding.ivCopiers;
        // When ivCopiers is null, only the title and view-more listeners are set.
        if (ivCopiers != null) {
            ViewUtils.expandTouchArea(ivCopiers);
            ViewUtils.setDebouncedClickListener$default(ivCopiers, 0L, new TitleClickListener(data), 1, null);
        }
        ViewUtils.setDebouncedClickListener$default(
                binding.layoutTitle,
                0L,
                (Function1<View, Unit>) view -> onMoreClick(data, view),
                1, null);
        ViewUtils.setDebouncedClickListener$default(binding.tvViewMore, 0L, (Function1<View, Unit>) view -> onViewMoreClick(this, data, view), 1, null);
        setupTabs(fragment, data);
        updatePeriodText(fragment, data.getSelectedTabIndex());
        bindRank(data);
        binding.tvStrategy.setText(fragment.getString(R.string.strategy));
    }

    /**
     * A tap on the title row always sends the key "jump_square".
     */
    public static final Unit onMoreClick(DiscoverItemData.MostCopiedBySectorsData mostCopiedBySectorsData, View it) {
        Function1<String, Unit> moreClickListener = mostCopiedBySectorsData.getMoreClickListener();
        if (moreClickListener != null) {
            moreClickListener.invoke("jump_square");
        }
        return Unit.INSTANCE;
    }

    /**
     * Maps the current tab to a key: 0 gives copiers, 1 gives return, 2 gives win rate and 3 gives
     * best risk. Any other index keeps "jump_high_rating"; for example, index 5 falls through
     * every check and sends that default. Whatever key results is passed to the data's more-click
     * listener, if it has one.
     */
    public static final Unit onViewMoreClick(CopyDiscoverMostCopiedHolder copyDiscoverMostCopiedHolder, DiscoverItemData.MostCopiedBySectorsData mostCopiedBySectorsData, View it) {
        int currentItemIndex = copyDiscoverMostCopiedHolder.binding.auTabLayout.getCurrentItemIndex();
        String str = "jump_high_rating";
        if (currentItemIndex != 0) {
            if (currentItemIndex != 1) {
                if (currentItemIndex != 2) {
                    if (currentItemIndex == 3) {
                        str = "jump_high_best_risk";
                    }
                } else {
                    str = "jump_high_win_rate";
                }
                kotlin.jvm.functions.Function1<String, Unit> moreClickListener = mostCopiedBySectorsData.getMoreClickListener();
                if (moreClickListener != null) {
                    moreClickListener.invoke(str);
                }
                return Unit.INSTANCE;
            }
            str = "jump_high_return";
        } else {
            str = "jump_high_copiers";
        }
        kotlin.jvm.functions.Function1<String, Unit> moreClickListener2 = mostCopiedBySectorsData.getMoreClickListener();
        if (moreClickListener2 != null) {
            moreClickListener2.invoke(str);
        }
        return Unit.INSTANCE;
    }

    /**
     * A null tab list becomes an empty list. With an empty list nothing is bound and
     * tabsInitialized stays false, so a later bind retries. Once bound, selection events go to
     * onTabSelected.
     */
    public final void setupTabs(Fragment fragment, DiscoverItemData.MostCopiedBySectorsData data) {
        List tabs;

        if (!this.tabsInitialized) {
            List<String> tabList = data.getTabList();
            if (tabList == null || (tabs = CollectionsKt.g1(tabList)) == null) {
                tabs = new ArrayList();
            }
            if (!tabs.isEmpty()) {
                this.tabsInitialized = true;
                TabLayoutHelper.bindTabs$default(
                        this.binding.auTabLayout,
                        tabs,
                        TabStyle.TERTIARY_S,
                        null, (kotlin.jvm.functions.Function1) (index) ->
                        onTabSelected(this, fragment, ((Integer) index).intValue()),
                        4, null);
            }
        }
    }

    /**
     * The first call on this holder returns early without updating text, reporting or notifying.
     * Every later call does all three, in that order.
     */
    public static final Unit onTabSelected(CopyDiscoverMostCopiedHolder copyDiscoverMostCopiedHolder, Fragment fragment, int index) {
        if (copyDiscoverMostCopiedHolder.skipTabCallback) {
            copyDiscoverMostCopiedHolder.skipTabCallback = false;
            return Unit.INSTANCE;
        }

        copyDiscoverMostCopiedHolder.updatePeriodText(fragment, index);
        copyDiscoverMostCopiedHolder.reportTabClick(index);
        DiscoverItemData.MostCopiedBySectorsData mostCopiedBySectorsData = copyDiscoverMostCopiedHolder.sectorData;
        if (mostCopiedBySectorsData != null) {
            Function1<Integer, Unit> onTabSelectedListener = mostCopiedBySectorsData.getOnTabSelected();
            if (onTabSelectedListener != null) {
                onTabSelectedListener.invoke(index);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows the skeleton (0 is VISIBLE) and hides the list (8 is GONE) while loading, and the
     * reverse otherwise. The adapter gets the sort value for the selected tab before its items are
     * replaced.
     */
    public final void bindRank(DiscoverItemData.MostCopiedBySectorsData data) {
        this.binding.mSkeletonRank.getRoot().setVisibility(data.isRankLoading() ? 0 : 8);
        this.binding.rvRank.setVisibility(data.isRankLoading() ? 8 : 0);
        this.rankAdapter.setSortKey(OverallSort.Companion.sortValueAt(data.getSelectedTabIndex()));
        this.rankAdapter.setItems(data.getRankList());
    }

    public static final Unit onStrategyItemClick(CopyDiscoverMostCopiedHolder copyDiscoverMostCopiedHolder, BaseItemAdapter baseItemAdapter, View view, int i) {
        // getOrNull makes a position beyond the current data return null, so stale taps are
        // ignored.
        StrategyData strategyData = (StrategyData) CollectionsKt.getOrNull(copyDiscoverMostCopiedHolder.rankAdapter.getData(), i);
        if (strategyData == null) {
            return Unit.INSTANCE;
        }
        DiscoverItemData.MostCopiedBySectorsData mostCopiedBySectorsData = copyDiscoverMostCopiedHolder.sectorData;
        if (mostCopiedBySectorsData != null) {
            Function1<StrategyData, Unit> strategyClickListener = mostCopiedBySectorsData.getOnStrategyClick();
            if (strategyClickListener != null) {
                strategyClickListener.invoke(strategyData);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The button name comes from the sort value at the tab index. JSONObject.put declares a
     * checked JSONException, so any throwable here is rethrown unchecked through sneakyThrow.
     */
    public final void reportTabClick(int index) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", OverallSort.Companion.toAnalyticsName(OverallSort.Companion.sortValueAt(index)));
            SensorsTracker.INSTANCE.trackWithProperties("CopyDiscoverTab_Tab_Click", properties);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Indexes 0 and 1 both show just the return title, because joining it with an empty string
     * changes nothing. Index 2 shows "win rate/return". Any other value, negatives included, shows
     * "risk/return".
     */
    public final void updatePeriodText(Fragment fragment, int index) {
        String returnTitle = fragment.getString(R.string._return);
        String riskTitle = fragment.getString(R.string.risk);
        String winRateTitle = fragment.getString(R.string.win_rate);
        String emptyText = "";
        String periodText;
        if (index == 0) {
            periodText = emptyText + returnTitle;
        } else if (index == 1) {
            periodText = returnTitle + "";
        } else if (index == 2) {
            periodText = winRateTitle + "/" + returnTitle;
        } else {
            periodText = riskTitle + "/" + returnTitle;
        }
        this.binding.tvPeriod.setText(periodText);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable propagate unchanged. The RuntimeException
        // return type exists only so that callers can write throw.
        throw (T) thrown;
    }
}
