/*
 * Bottom sheet that lets the user pick a list display mode and a sort order for one watchlist
 * scope, then persist them and notify observers. On creation it loads the saved mode and the
 * scope's saved sort from SpManager, records them as the baseline and syncs the selection views.
 * Taps change the in-memory mode or cycle the sort, refresh the views and fire the optional
 * listeners at once. Save writes values to SpManager, emits them through FlowCache, calls the save
 * listener only when something differs from the baseline, sends an analytics event and dismisses.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.common.R
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.trade.databinding.TradeDialogWatchlistOptionsBinding
import org.json.JSONObject
import unnamed.ColorResolver
import unnamed.FlowCache
import unnamed.ModeChangeEvent
import unnamed.PositionMode
import unnamed.SensorsTracker
import unnamed.SortOption
import unnamed.WatchlistScope
import unnamed.setDebouncedClickListener

@SuppressLint("ViewConstructor")
class SymbolListOptionsDialog(context: Context, var flag: WatchlistScope = WatchlistScope.Manager) : BottomDialog<TradeDialogWatchlistOptionsBinding>(context, TradeDialogWatchlistOptionsBinding::inflate) {

    /**
     * Optional callbacks set through the setters below; each is invoked with a safe call, so an
     * unset one is simply skipped.
     */
    private var onSaveClick: ((PositionMode, SortOption) -> Unit)? = null
    private var onChangeSortClick: ((SortOption) -> Unit)? = null
    private var displayModeListener: ((PositionMode) -> Unit)? = null

    /**
     * Working selection, changed by taps and only persisted by save.
     */
    private var displayMode: PositionMode = PositionMode.ClassicMode
    private var sortType: SortOption = SortOption.None
    /**
     * Baseline captured in initView or setInitialState; save compares the working values against
     * it to decide what to write and whether to notify.
     */
    private var initialDisplayMode: PositionMode = PositionMode.ClassicMode
    private var initialSortType: SortOption = SortOption.None
    private var initialChecked: Boolean = false
    private var currentChecked: Boolean = false

    private fun initListener() {
        // The icon and its label both switch the mode; changeDisplayMode repeats the same equality
        // check.
        mContentBinding.classicModel.setDebouncedClickListener {
            if (displayMode != PositionMode.ClassicMode) {
                changeDisplayMode(PositionMode.ClassicMode)
            }
        }
        mContentBinding.classicModelText.setDebouncedClickListener {
            if (displayMode != PositionMode.ClassicMode) {
                changeDisplayMode(PositionMode.ClassicMode)
            }
        }
        mContentBinding.buySellModel.setDebouncedClickListener {
            if (displayMode != PositionMode.BuySellMode) {
                changeDisplayMode(PositionMode.BuySellMode)
            }
        }
        mContentBinding.buySellModelText.setDebouncedClickListener {
            if (displayMode != PositionMode.BuySellMode) {
                changeDisplayMode(PositionMode.BuySellMode)
            }
        }
        mContentBinding.llSymbol.setDebouncedClickListener {
            toggleSymbolSort()
        }
        mContentBinding.llChange.setDebouncedClickListener {
            toggleChangeSort()
        }
        mContentBinding.tvSave.setDebouncedClickListener {
            save()
        }
    }

    private fun initView() {
        // Retrieve current saved settings.
        displayMode = SpManager.getTradeSwitchMode()
        // The Manager scope reads the watchlist-specific sort key, while every other scope shares
        // the general one.
        sortType = if (flag == WatchlistScope.Manager) SpManager.getTradeSortRoseWatchlist() else SpManager.getTradeSortRose()

        // MarketMovers offers only display modes, so its sort views are hidden, although its
        // sortType is still loaded.
        if (flag == WatchlistScope.MarketMovers) {
            hideSortOptions()
        }

        // Record initial state.
        initialDisplayMode = displayMode
        initialSortType = sortType

        updateModeSelection()
        updateSortViews()
    }

    /**
     * Hide sort-related option UI elements.
     */
    fun hideSortOptions() {
        mContentBinding.tvSort.visibility = View.GONE
        mContentBinding.llSymbol.visibility = View.GONE
        mContentBinding.llChange.visibility = View.GONE
    }

    fun changeDisplayMode(mode: PositionMode) {
        // Only a real change refreshes the views and notifies, so re-selecting the current mode
        // does nothing.
        if (displayMode != mode) {
            displayMode = mode
            updateModeSelection()
            // Notify listener.
            displayModeListener?.invoke(mode)
        }
    }


    /**
     * Cycles None to A-Z to Z-A and back to None; from any rise/fall option the first tap starts
     * at A-Z. For example, RiseFallRateDesc followed by a symbol tap gives NameAToZ.
     */
    fun toggleSymbolSort() {
        sortType = when (sortType) {
            SortOption.None -> SortOption.NameAToZ
            SortOption.NameAToZ -> SortOption.NameZToA
            SortOption.NameZToA -> SortOption.None
            else -> SortOption.NameAToZ
        }
        updateSortViews()
        onChangeSortClick?.invoke(sortType)
    }

    /**
     * Cycles Desc to Asc to RiseFallRateNone and back to Desc; None and both name sorts also jump
     * to Desc. Because the symbol and change columns share one sortType, picking one column clears
     * the other.
     */
    fun toggleChangeSort() {
        sortType = when (sortType) {
            SortOption.None, SortOption.RiseFallRateNone -> SortOption.RiseFallRateDesc
            SortOption.RiseFallRateDesc -> SortOption.RiseFallRateAsc
            SortOption.RiseFallRateAsc -> SortOption.RiseFallRateNone
            else -> SortOption.RiseFallRateDesc
        }
        updateSortViews()
        onChangeSortClick?.invoke(sortType)
    }

    fun updateModeSelection() {
        // For these two modes exactly one of the two views is marked selected.
        val isChecked = displayMode == PositionMode.ClassicMode
        val isNameChecked = displayMode == PositionMode.BuySellMode
        mContentBinding.classicModel.isSelected = isChecked
        mContentBinding.buySellModel.isSelected = isNameChecked
    }

    fun updateSortViews() {
        // Clears both columns first so that only the branch below re-highlights one of them. None
        // highlights the symbol column with the neutral icon, while RiseFallRateNone highlights
        // the change column.
        mContentBinding.llSymbol.isSelected = false
        mContentBinding.llChange.isSelected = false
        mContentBinding.ivSymbolArrow.visibility = View.GONE
        mContentBinding.ivChangeArrow.visibility = View.GONE
        mContentBinding.tvSymbolAorZ.text = ""

        when (sortType) {
            SortOption.None -> {
                mContentBinding.llSymbol.isSelected = true
                mContentBinding.ivSymbolArrow.visibility = View.VISIBLE
                mContentBinding.ivSymbolArrow.setImageResource(ColorResolver.resolveAttrResId(context, R.attr.iconSortNone))
                mContentBinding.tvSymbolAorZ.text = ""
            }
            SortOption.NameAToZ -> {
                mContentBinding.llSymbol.isSelected = true
                mContentBinding.ivSymbolArrow.visibility = View.VISIBLE
                mContentBinding.ivSymbolArrow.setImageResource(ColorResolver.resolveAttrResId(context, R.attr.icOptionsArrowUp))
                mContentBinding.tvSymbolAorZ.text = "A-Z"
            }
            SortOption.NameZToA -> {
                mContentBinding.llSymbol.isSelected = true
                mContentBinding.ivSymbolArrow.visibility = View.VISIBLE
                mContentBinding.ivSymbolArrow.setImageResource(ColorResolver.resolveAttrResId(context, R.attr.icOptionsArrowDown))
                mContentBinding.tvSymbolAorZ.text = "Z-A"
            }
            SortOption.RiseFallRateAsc -> {
                mContentBinding.llChange.isSelected = true
                mContentBinding.ivChangeArrow.visibility = View.VISIBLE
                mContentBinding.tvSymbolAorZ.text = ""
                mContentBinding.ivChangeArrow.setImageResource(ColorResolver.resolveAttrResId(context, R.attr.icOptionsArrowUp))
            }
            SortOption.RiseFallRateDesc -> {
                mContentBinding.llChange.isSelected = true
                mContentBinding.ivChangeArrow.visibility = View.VISIBLE
                mContentBinding.tvSymbolAorZ.text = ""
                mContentBinding.ivChangeArrow.setImageResource(ColorResolver.resolveAttrResId(context, R.attr.icOptionsArrowDown))
            }
            SortOption.RiseFallRateNone -> {
                mContentBinding.llChange.isSelected = true
                mContentBinding.ivChangeArrow.visibility = View.VISIBLE
                mContentBinding.tvSymbolAorZ.text = ""
                mContentBinding.ivChangeArrow.setImageResource(ColorResolver.resolveAttrResId(context, R.attr.iconSortNone))
            }
        }
    }

    fun save() {
        // Differences from the baseline decide which values are written and whether the save
        // listener fires.
        val modeSame = displayMode == initialDisplayMode
        val sortSame = sortType == initialSortType
        val checkedChanged = initialChecked != currentChecked

        // The display mode is written and emitted only when it changed.
        if (!modeSame) {
            // Save seleted display mode
            SpManager.saveTradeSwitchMode(displayMode)
            FlowCache.tryEmit(displayMode)
        }

        // Save selected sort option; skip when flag == MarketMovers and sort is unchanged.
        if (!sortSame || flag != WatchlistScope.MarketMovers) {
            val s = sortType
            when (flag) {
                WatchlistScope.Manager -> {
                    SpManager.saveTradeSortRoseWatchlist(s)
                    // The event carries the scope, so collectors can tell which list's sort
                    // changed.
                    FlowCache.tryEmit(ModeChangeEvent(sortType, flag))
                }
                else -> {
                    SpManager.saveTradeSortRose(s)
                    FlowCache.tryEmit(ModeChangeEvent(sortType, flag))
                }
            }
        }

        // Fires once with both current values if any compared value differs; with no differences
        // the listener is skipped.
        if (!modeSame || !sortSame || checkedChanged) {
            onSaveClick?.invoke(displayMode, sortType)
        }

        // Tracking runs on every save, changed or not, before the dialog closes.
        trackModeSwitch()

        dismiss()
    }

    /**
     * initView only assigns fields and views, so loading the saved state fires no callbacks; the
     * view-mode event is tracked on each creation.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
        initListener()
        trackViewMode()
    }

    /**
     * Sets both the working values and the baseline, so a following save sees no change until the
     * user edits again. initView assigns the same fields from storage, so whichever of the two
     * runs last wins.
     */
    fun setInitialState(displayMode: PositionMode, sortType: SortOption) {
        this.displayMode = displayMode
        this.sortType = sortType
        this.initialDisplayMode = displayMode
        this.initialSortType = sortType
        updateModeSelection()
        updateSortViews()
    }

    fun setOnDisplayModeChangedListener(listener: (PositionMode) -> Unit) {
        displayModeListener = listener
    }

    fun setOnSaveClickedListener(listener: (PositionMode, SortOption) -> Unit) {
        onSaveClick = listener
    }

    fun setOnSortTypeChangedListener(listener: (SortOption) -> Unit) {
        onChangeSortClick = listener
    }

    fun trackViewMode() {
        SensorsTracker.trackEvent("Markets_ViewMode_Click")
    }

    fun trackModeSwitch() {
        val sortLabel = when (sortType) {
            // Both neutral sort options report the same Default label.
            SortOption.None, SortOption.RiseFallRateNone -> "Default"
            SortOption.RiseFallRateAsc -> "Up"
            SortOption.RiseFallRateDesc -> "Down"
            SortOption.NameAToZ -> "A-Z"
            SortOption.NameZToA -> "Z-A"
        }

        val pageName = when (flag) {
            WatchlistScope.Manager -> "watchlist_manager"
            WatchlistScope.MarketMovers -> "market_movers"
            WatchlistScope.Essentials -> "essentials"
        }

        // MarketMovers has no sort controls, so its sort slot reports Full instead of a sort
        // label.
        val toModule1 = if (flag == WatchlistScope.MarketMovers) {
            "Full"
        } else {
            sortLabel
        }

        val toModule2 = if (displayMode == PositionMode.BuySellMode) "BuySell" else "Classic"

        // As written, to_module1 carries the mode label (Classic or BuySell) and to_module2
        // carries the sort label or Full.
        val props = JSONObject().apply {
            put("to_module1", toModule2)
            put("to_module2", toModule1)
            put("current_page_name", pageName)
        }

        SensorsTracker.trackWithProperties("Mode_Switch_Click", props)
    }
}
