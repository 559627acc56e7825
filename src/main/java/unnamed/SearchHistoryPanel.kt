/*
 * Drives the idle state of a product search screen: a wrapping list of search-history chips and a
 * three-column grid of popular products. setup must run first, because it builds both lists, wires
 * the clear-history button and asks the host for hot products through onAction. render then
 * applies each state: it shows or hides the history section, binds the chips once the list has a
 * width, and passes the hot items to updatePopular. User actions leave the panel only as
 * SearchEvent values through onAction. The last-seen chips, widths and symbols are cached so that
 * repeated states skip redundant layout and tracking work.
 */
package unnamed

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.flexbox.FlexboxLayoutManager
import com.quavalor.vau.base.ui.widget.ScrollGridLayoutManager
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.TradeLayoutSearchProductIdleBinding
import com.quavalor.vau.trade.search.SearchHistoryChipItem
import com.quavalor.vau.trade.search.SearchHistorySymbolItem
import com.quavalor.vau.trade.search.SearchHistoryToggleItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.component.CommonDialog

class SearchHistoryPanel(
    private val activity: AppCompatActivity,
    private val binding: TradeLayoutSearchProductIdleBinding,
    private val trackingPage: TrackingPage,
    private val params: HashMap<String, Any>,
    private val onAction: (SearchEvent) -> Unit,
) {
    /**
     * Stays null until setupPopularList runs, and updatePopular does nothing while it is null.
     */
    private var adapter: HotProductAdapter? = null
    private var exposureTracker: ExposureTracker? = null
    private lateinit var chipAdapter: SearchHistoryChipAdapter
    /**
     * Width last reported by the layout listener, used only to detect resizes; bindChips keeps its
     * own lastWidth to decide when a full chip relayout is needed.
     */
    private var chipsWidth: Int = 0
    /**
     * Kept so that a later width change can rebind the chips; it is null while the history section
     * is hidden.
     */
    private var historyState: SearchProductIdleState? = null
    /**
     * Starts at -1, so the first render whose hotTrendRevision differs from -1 forces a full
     * refresh of the hot adapter.
     */
    private var lastMode: Int = -1

    fun setup() {
        setupChips()
        setupPopularList()
        binding.ivClearHistory.setOnClickListener {
            showClearConfirm()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        onAction(SearchEvent.LoadHotProducts)
    }

    private fun setupPopularList() {
        binding.rvPopularMarkets.layoutManager =
            ScrollGridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false)
        (binding.rvPopularMarkets.itemAnimator as SimpleItemAnimator).apply {
            // With change animations off, rows whose data changes are redrawn in place rather than
            // animated.
            supportsChangeAnimations = false
        }

        val hotAdapter = HotProductAdapter(activity, params)
        adapter = hotAdapter
        binding.rvPopularMarkets.adapter = hotAdapter
        hotAdapter.setOnItemClickListener { _, _, position ->
            val item = hotAdapter.dataList.getOrNull(position) ?: return@setOnItemClickListener
            if (item.symbol.isBlank()) return@setOnItemClickListener
            onAction(SearchEvent.HotItemClicked(item))
        }
        exposureTracker = ExposureTrackers.forSearchProduct(
            ExposureTrackers.CFD_PRODUCTS,
            trackingPage,
            binding.rvPopularMarkets,
            hotAdapter,
            PageType.SearchProductPage,
            PopularSymbolSource(hotAdapter)
        )
    }

    /**
     * Symbols from the last exposure event, compared against new lists so that the same list is
     * not reported twice.
     */
    private var lastSymbols: List<String> = emptyList()

    fun updatePopular(list: List<ShareProductData>, isMarketOpen: Boolean) {
        val hotAdapter = adapter ?: return
        // render passes false here when no item has a non-blank symbol, so placeholder lists are
        // shown without exposure tracking.
        if (!isMarketOpen) {
            hotAdapter.setList(list)
            return
        }

        // The tracker is detached while the adapter's list is replaced and attached again
        // afterwards.
        exposureTracker?.detach()
        hotAdapter.setList(list)
        exposureTracker?.attach()

        val symbols = list.map { it.symbol }.filter { it.isNotBlank() }.toList()
        // List equality depends on order. For example, [A, "", B] reduces to [A, B], and a later
        // [A, B] sends nothing, but [B, A] sends a new event.
        if (symbols != lastSymbols) {
            lastSymbols = symbols
            if (symbols.isNotEmpty()) {
                Analytics.trackExposure(trackingPage, PageType.SearchProductPage, MarketChannelSubscription.formatSymbols(symbols))
            }
        }
    }

    /**
     * Maps adapter positions to symbols for the exposure tracker, returning null for positions
     * past the end of the list.
     */
    private class PopularSymbolSource(
        private val adapter: HotProductAdapter,
    ) : RecommendCallback {
        override fun symbolAt(position: Int): String? {
            return adapter.dataList.getOrNull(position)?.symbol
        }

        override fun isSearchEnabled(): Boolean {
            return AppContainer.getInstance().isEnabled()
        }
    }

    fun render(state: SearchProductIdleState) {
        binding.clSearchHistoryHeader.visibility = if (state.showHistorySection) View.VISIBLE else View.GONE
        binding.rvSearchHistoryChips.visibility = if (state.showHistorySection) View.VISIBLE else View.GONE

        if (state.showHistorySection) {
            historyState = state
            scheduleChipsBind(state)
        } else {
            historyState = null
            // Clearing lastChips forces bindChips to do a full relayout when the section
            // reappears, even if the items are unchanged.
            lastChips = null
        }
        // When there are no hot items, three empty items fill one row of the three-column grid.
        val list = state.hotItems.ifEmpty {
            listOf(ShareProductData(), ShareProductData(), ShareProductData())
        }
        updatePopular(list, list.any { it.symbol.isNotBlank() })
        // A new revision redraws every row even when the list itself is unchanged.
        if (state.hotTrendRevision != lastMode) {
            lastMode = state.hotTrendRevision
            adapter?.notifyDataSetChanged()
        }
    }

    private fun setupChips() {
        chipAdapter = SearchHistoryChipAdapter().apply {
            setOnItemClickListener { _, _, position ->
                when (val item = getItem(position)) {
                    is SearchHistorySymbolItem -> onAction(SearchEvent.HistoryItemClicked(item.entry))
                    is SearchHistoryToggleItem -> onAction(SearchEvent.ToggleHistoryExpanded)
                }
            }
        }
        binding.rvSearchHistoryChips.apply {
            layoutManager = FlexboxLayoutManager(activity).apply {
                flexDirection = com.google.android.flexbox.FlexDirection.ROW
                flexWrap = com.google.android.flexbox.FlexWrap.WRAP
            }
            adapter = chipAdapter
            itemAnimator = null
            addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                val width = v.width
                // Chip layout depends on the list width, so each new non-zero width rebinds the
                // current history state; zero widths before the first layout are ignored.
                if (width > 0 && width != chipsWidth) {
                    chipsWidth = width
                    historyState?.takeIf { it.showHistorySection }?.let { scheduleChipsBind(it) }
                }
            }
        }
    }

    private fun scheduleChipsBind(state: SearchProductIdleState) {
        val view = binding.rvSearchHistoryChips
        // Before the first layout the width is 0, so the bind is posted to run later. If the width
        // is still 0 then, bindChips does nothing and the layout listener handles the bind
        // instead.
        if (view.width > 0) {
            bindChips(view, state)
        } else {
            view.post { bindChips(view, state) }
        }
    }

    private var lastChips: List<SearchHistoryChipItem>? = null
    private var lastWidth: Int = 0

    // Full relayout only when the items or the width change; otherwise just sync the expanded flag
    private fun bindChips(view: RecyclerView, state: SearchProductIdleState) {
        val width = view.width
        if (width > 0) {
            // For example, if the width changes from 1000 to 1800 px with the same items, the
            // chips are laid out again; if only the expanded flag changes, the next branch toggles
            // it without a full relayout.
            if (lastChips != state.historyItems || lastWidth != width) {
                lastChips = state.historyItems
                lastWidth = width
                chipAdapter.setItemsAndLayout(state.historyItems, state.isHistoryExpanded, width, activity)
            } else if (chipAdapter.isExpanded() != state.isHistoryExpanded) {
                chipAdapter.setExpandedAndRebuild(state.isHistoryExpanded)
            }
        }
    }

    private fun showClearConfirm() {
        val historySection = binding.clSearchHistoryHeader
        // Shows no dialog while the history header is hidden. The history is cleared only when the
        // host handles ClearHistoryConfirmed after the user confirms.
        if (historySection.visibility != View.VISIBLE) return
        CommonDialog.Builder(activity)
            .setMessage(activity.getString(R.string.are_you_sure_history))
            .setNegativeButton(
                activity.getString(R.string.cancel),
                ThemeColors.bgSecondaryColor(),
                ThemeColors.contentPrimaryColor()
            ) { it.dismiss() }
            .setPositiveButton(
                activity.getString(R.string.confirm),
                ThemeColors.buttonPrimaryBgColor(),
                ThemeColors.buttonPrimaryTextColor()
            ) {
                it.dismiss()
                onAction(SearchEvent.ClearHistoryConfirmed)
            }
            .setButtonOrientation(CommonDialog.ButtonOrientation.HORIZONTAL)
            .build()
            .show()
    }
}
