package unnamed

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.TradeFragmentPerpWatchlistBinding
import com.quavalor.vau.trade.databinding.TradeFragmentWatchlistItemBinding
import androidx.lifecycle.LifecycleOwner

/**
 * Encapsulates all per-tab strategy for the Watchlist fragment.
 *
 * Two implementations exist: [Market] (full features) and [Home] (read-only subset).
 */
interface WatchlistTab {

    /** Which tab variant this instance represents. */
    val tabType: WatchlistTabType

    // ── Capability flags ──────────────────────────────────────────────────────

    /** Whether pull-to-refresh is active. */
    val isRefreshable: Boolean

    /** Whether column-level sort interaction is enabled. */
    val isSortable: Boolean

    /** Whether the items list should span full width. */
    val isFullWidth: Boolean

    /** Maximum number of items to display; null = show all. */
    val previewLimit: Int?

    /** Whether the action bar should render in compact mode. */
    val isCompact: Boolean

    val isAlwaysShown: Boolean

    /** Whether this is the Home tab. */
    val isHomeTab: Boolean get() = tabType === WatchlistTabType.HOME

    /** Whether to show ViewMore or EditAdd in the action bar. */
    val actionType: WatchlistActionType

    /** The [PositionMode] applied to the sort bar in [bindItemsLayout]. */
    val displayMode: PositionMode

    // ── View binding ──────────────────────────────────────────────────────────

    /**
     * Configures the sort bar, refresh layout and list for this tab.
     */
    fun bindItemsLayout(
        binding: TradeFragmentWatchlistItemBinding,
        lifecycleOwner: LifecycleOwner,
        onRefresh: () -> Unit,
    )

    /**
     * Configures the sort bar, refresh layout, list and skeleton for this tab
     * in the perp layout.
     *
     * [onReady] is called by [Market] after the sort bar is bound.
     *
     * [onLoadingChanged] is passed `true` at setup time.
     */
    fun bindPerpLayout(
        binding: TradeFragmentPerpWatchlistBinding,
        resources: Resources,
        lifecycleOwner: LifecycleOwner,
        onRefresh: () -> Unit,
        onLoadingChanged: (Boolean) -> Unit,
        onReady: () -> Unit,
    )

    // ── Data loading ──────────────────────────────────────────────────────────

    /**
     * Wires event callbacks.
     */
    fun observeData(
        lifecycleOwner: LifecycleOwner,
        onDisplayModeChanged: () -> Unit,
        onWatchListSort: (ModeChangeEvent) -> Unit,
        onHomepageRefresh: () -> Unit,
    )

    /**
     * Wires event callbacks.
     * Home is a no-op — it relies on [observeData] for its single event.
     */
    fun observeState(
        lifecycleOwner: LifecycleOwner,
        onDisplayModeChanged: () -> Unit,
        onWatchListSort: (ModeChangeEvent) -> Unit,
    )

    /**
     * Trims [list] to [previewLimit] items if a limit is set.
     */
    fun <T> limitItems(list: List<T>): List<T> =
        previewLimit?.let { list.take(it) } ?: list

    // ── Singletons ────────────────────────────────────────────────────────────

    /** Full-featured watchlist tab. */
    data object Market : WatchlistTab {
        override val tabType          = WatchlistTabType.MARKET
        override val isRefreshable    = true
        override val isSortable       = true
        override val isFullWidth      = true
        /**
         * Null makes limitItems return the list unchanged.
         */
        override val previewLimit: Int? = null
        override val isCompact        = false
        override val isAlwaysShown    = false
        override val actionType       = WatchlistActionType.EditAdd
        /**
         * A getter, not a stored value, so each read returns the current watchlist position mode.
         */
        override val displayMode      get() = PositionModeProvider.current(ListType.WATCHLIST)

        override fun bindItemsLayout(
            binding: TradeFragmentWatchlistItemBinding,
            lifecycleOwner: LifecycleOwner,
            onRefresh: () -> Unit,
        ) {
            binding.sortBar.visibility = View.VISIBLE
            // Reads displayMode once at bind time; later mode changes reach the UI only through
            // onDisplayModeChanged.
            binding.sortBar.setDisplayMode(displayMode)
            SortBarBindings.bindEntryPoints(binding.sortBar, lifecycleOwner)

            binding.mRefreshLayout.setEnableLoadMore(false)
            // finishRefresh runs as soon as onRefresh returns, so the indicator stops even if the
            // reload is still running.
            binding.mRefreshLayout.setOnRefreshListener {
                onRefresh()
                binding.mRefreshLayout.finishRefresh()
            }
            binding.mRecyclerView.setHasFixedSize(true)
            // Alpha restarts at 0 on every bind, so the list fades in over 350 ms each time.
            fadeIn(binding.mRecyclerView)
        }

        override fun bindPerpLayout(
            binding: TradeFragmentPerpWatchlistBinding,
            resources: Resources,
            lifecycleOwner: LifecycleOwner,
            onRefresh: () -> Unit,
            onLoadingChanged: (Boolean) -> Unit,
            onReady: () -> Unit,
        ) {
            // Unlike bindItemsLayout, no display mode is set here. onReady runs after the entry
            // points are bound, so the caller sees a wired sort bar.
            binding.sortBar.visibility = View.VISIBLE
            SortBarBindings.bindEntryPoints(binding.sortBar, lifecycleOwner)
            onReady()

            binding.mRefreshLayout.setEnableLoadMore(false)
            // finishRefresh is not called here, so the caller must end the refresh animation.
            binding.mRefreshLayout.setOnRefreshListener { onRefresh() }
            binding.mRecyclerView.setHasFixedSize(true)
            // Loading is set to true at setup, and nothing here clears it. The caller must pass
            // false once data arrives.
            onLoadingChanged(true)
        }

        override fun observeData(
            lifecycleOwner: LifecycleOwner,
            onDisplayModeChanged: () -> Unit,
            onWatchListSort: (ModeChangeEvent) -> Unit,
            onHomepageRefresh: () -> Unit,
        ) {
            // Runs the same registration as observeState through loadWatchlist.
            loadWatchlist(lifecycleOwner, onDisplayModeChanged, onWatchListSort)
        }

        fun loadWatchlist(
            lifecycleOwner: LifecycleOwner,
            onDisplayModeChanged: () -> Unit,
            onWatchListSort: (ModeChangeEvent) -> Unit,
        ) {
            // Either position-mode event fires the same callback, which gets no payload.
            lifecycleOwner.observeEvents(
                PositionMode.ClassicMode::class,
                PositionMode.BuySellMode::class,
            ) {
                onDisplayModeChanged()
            }
            // Collects while the owner is at least CREATED.
            collectWithLifecycle(
                AppEventBus.eventsOf(ModeChangeEvent::class),
                lifecycleOwner,
                Lifecycle.State.CREATED,
                null,
            ) { event ->
                if (event.scope == WatchlistScope.Watchlist) {
                    // Only sort changes scoped to the watchlist are forwarded; other scopes are
                    // dropped.
                    onWatchListSort(event)
                }
            }
        }

        override fun observeState(
            lifecycleOwner: LifecycleOwner,
            onDisplayModeChanged: () -> Unit,
            onWatchListSort: (ModeChangeEvent) -> Unit,
        ) {
            loadWatchlist(lifecycleOwner, onDisplayModeChanged, onWatchListSort)
        }

        fun fadeIn(view: RecyclerView) {
            val animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
            animator.duration = 350L
            // Accelerate starts slowly, so most of the fade happens near the end of the 350 ms.
            animator.interpolator = AccelerateInterpolator()
            animator.start()
        }
    }

    /**
     * Read-only watchlist preview tab.
     * No refresh, sort or full-width layout.
     */
    data object Home : WatchlistTab {
        override val tabType       = WatchlistTabType.HOME
        override val isRefreshable = false
        override val isSortable    = false
        override val isFullWidth   = false
        /**
         * limitItems keeps the first 10 items; a shorter list is returned whole.
         */
        override val previewLimit  = 10
        override val isCompact     = true
        override val isAlwaysShown = true
        override val actionType    = WatchlistActionType.ViewMore
        /**
         * Always ClassicMode, whatever the user's watchlist setting.
         */
        override val displayMode: PositionMode get() = PositionMode.ClassicMode

        override fun bindItemsLayout(
            binding: TradeFragmentWatchlistItemBinding,
            lifecycleOwner: LifecycleOwner,
            onRefresh: () -> Unit,
        ) {
            // No SortBar in read-only preview mode.
            binding.sortBar.visibility = View.GONE
            binding.mRefreshLayout.setEnableLoadMore(false)
            // Turns off the pull gesture, so Home never uses onRefresh.
            binding.mRefreshLayout.setEnableRefresh(false)
            // With nested scrolling off, the enclosing page scrolls instead of the list.
            binding.mRecyclerView.isNestedScrollingEnabled = false
            // Not fixed, so the list can resize to its item count.
            binding.mRecyclerView.setHasFixedSize(false)
            WatchlistLayoutHelper.showOverlay(
                binding.root,
                binding.mRefreshLayout,
                binding.mRecyclerView,
            )
            // Drop the list's bottom padding.
            binding.mRecyclerView.run {
                // Keeps relative start, end and top padding, so RTL layouts are unaffected.
                setPaddingRelative(paddingStart, paddingTop, paddingEnd, 0)
            }
        }

        override fun bindPerpLayout(
            binding: TradeFragmentPerpWatchlistBinding,
            resources: Resources,
            lifecycleOwner: LifecycleOwner,
            onRefresh: () -> Unit,
            onLoadingChanged: (Boolean) -> Unit,
            onReady: () -> Unit,
        ) {
            // No SortBar in read-only preview mode.
            binding.sortBar.visibility = View.GONE
            binding.mRefreshLayout.setEnableLoadMore(false)
            binding.mRefreshLayout.setEnableRefresh(false)
            binding.mRecyclerView.isNestedScrollingEnabled = false
            binding.mRecyclerView.setHasFixedSize(false)
            WatchlistLayoutHelper.showOverlay(
                binding.root,
                binding.mRefreshLayout,
                binding.mRecyclerView,
            )
            // Drop the list's bottom padding.
            binding.mRecyclerView.run {
                setPaddingRelative(paddingStart, paddingTop, paddingEnd, 0)
            }
            val skeletonParams =
                binding.skeletonView.layoutParams as? ConstraintLayout.LayoutParams
            // Gives the skeleton a fixed height from the homepage dimension.
            skeletonParams?.height = resources.getDimensionPixelSize(R.dimen.homepage_skeleton_watchlist)
            skeletonParams?.l = -1
            binding.skeletonView.layoutParams = skeletonParams
            onLoadingChanged(true)
        }

        override fun observeData(
            lifecycleOwner: LifecycleOwner,
            onDisplayModeChanged: () -> Unit,
            onWatchListSort: (ModeChangeEvent) -> Unit,
            onHomepageRefresh: () -> Unit,
        ) {
            collectWithLifecycle(
                AppEventBus.eventsOf(HomepageRefreshEvent::class),
                lifecycleOwner,
                Lifecycle.State.CREATED,
                null,
            ) {
                // Reloads on every HomepageRefreshEvent and ignores the event's contents.
                onHomepageRefresh()
            }
        }

        /**
         * Left empty on purpose; Home's only subscription is made in observeData.
         */
        override fun observeState(
            lifecycleOwner: LifecycleOwner,
            onDisplayModeChanged: () -> Unit,
            onWatchListSort: (ModeChangeEvent) -> Unit,
        ) {
        }
    }

    // ── Factory ───────────────────────────────────────────────────────────────

    companion object {
        /**
         * An exhaustive when with no else, so a new WatchlistTabType value will not compile until
         * it is mapped here.
         */
        fun forTabType(tabType: WatchlistTabType): WatchlistTab = when (tabType) {
            WatchlistTabType.MARKET -> Market
            WatchlistTabType.HOME   -> Home
        }
    }
}
