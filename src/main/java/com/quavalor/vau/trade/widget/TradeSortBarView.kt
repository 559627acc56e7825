/*
 * Sort header with two AuSortBar columns, symbol and change, where only one column is sorted at a
 * time. A click turns the column's current state into the next SortOption, notifies the listener,
 * then redraws both columns. Each column cycles none → first order → second order → none; for
 * example, change goes NONE → RiseFallRateDesc → RiseFallRateAsc → RiseFallRateNone. displayMode
 * switches the constraints between a compact layout and an expanded one that adds slash, sell and
 * buy labels.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.quavalor.vau.trade.databinding.TradeViewSortBarBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.R
import com.torrovo.ui.component.AuSortBar
import unnamed.PositionMode
import unnamed.SortOption

class TradeSortBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: TradeViewSortBarBinding =
        TradeViewSortBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The last option drawn, used to skip redundant redraws. It stays null until the first click
     * or setSortMode.
     */
    private var sortMode: SortOption? = null

    private var onSortModeChanged: ((SortOption) -> Unit)? = null

    /**
     * Setting the same mode is a no-op. Because of that, the init block applies the default
     * ClassicMode layout itself.
     */
    var displayMode: PositionMode = PositionMode.ClassicMode
        set(value) {
            if (field == value) return
            field = value
            applyDisplayMode()
        }

    /**
     * Read from resources on each access, so the spacing value is not cached.
     */
    private val gapSmPx: Int get() = resources.getDimensionPixelSize(R.dimen.dimensions_spacing_inset_sm)

    init {
        binding.sortBarSymbol.setOnClickListener {
            dispatchSortMode(toSymbolSortMode(binding.sortBarSymbol.getSortState()))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.sortBarChange.setOnClickListener {
            dispatchSortMode(toChangeSortMode(binding.sortBarChange.getSortState()))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        applyDisplayMode()
    }

    fun setOnSortModeChangedListener(listener: ((SortOption) -> Unit)?) {
        onSortModeChanged = listener
    }

    private fun applyDisplayMode() {
        if (displayMode == PositionMode.BuySellMode) {
            showExpandedLayout()
        } else {
            showCompactLayout()
        }
    }

    private fun showExpandedLayout() {
        applyConstraints(showExpanded = true)
    }

    private fun showCompactLayout() {
        applyConstraints(showExpanded = false)
    }

    /**
     * The listener is called before the columns are redrawn, so it receives the new option while
     * the bars still show the old state.
     */
    private fun dispatchSortMode(sortOption: SortOption) {
        onSortModeChanged?.invoke(sortOption)
        applySortState(sortOption)
    }

    private fun toChangeSortMode(sortState: AuSortBar.SortState): SortOption {
        return when (sortState) {
            AuSortBar.SortState.NONE -> SortOption.RiseFallRateDesc
            AuSortBar.SortState.ASC -> SortOption.RiseFallRateNone
            AuSortBar.SortState.DESC -> SortOption.RiseFallRateAsc
        }
    }

    private fun toSymbolSortMode(sortState: AuSortBar.SortState): SortOption {
        return when (sortState) {
            AuSortBar.SortState.NONE -> SortOption.NameAToZ
            AuSortBar.SortState.ASC -> SortOption.NameZToA
            AuSortBar.SortState.DESC -> SortOption.None
        }
    }

    /**
     * Any option without its own branch, such as None or RiseFallRateNone, resets both columns to
     * NONE. Setting one column always clears the other.
     */
    private fun applySortState(sortOption: SortOption?) {
        if (sortMode == sortOption) return
        when (sortOption) {
            SortOption.NameAToZ -> {
                binding.sortBarSymbol.setSortState(AuSortBar.SortState.ASC)
                binding.sortBarChange.setSortState(AuSortBar.SortState.NONE)
            }

            SortOption.NameZToA -> {
                binding.sortBarSymbol.setSortState(AuSortBar.SortState.DESC)
                binding.sortBarChange.setSortState(AuSortBar.SortState.NONE)
            }

            SortOption.RiseFallRateDesc -> {
                binding.sortBarSymbol.setSortState(AuSortBar.SortState.NONE)
                binding.sortBarChange.setSortState(AuSortBar.SortState.DESC)
            }

            SortOption.RiseFallRateAsc -> {
                binding.sortBarSymbol.setSortState(AuSortBar.SortState.NONE)
                binding.sortBarChange.setSortState(AuSortBar.SortState.ASC)
            }

            else -> {
                binding.sortBarSymbol.setSortState(AuSortBar.SortState.NONE)
                binding.sortBarChange.setSortState(AuSortBar.SortState.NONE)
            }
        }
        sortMode = sortOption
    }

    private fun setSlashVisibility(
        constraintSet: ConstraintSet, visible: Boolean
    ) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        constraintSet.setVisibility(binding.tvSortSlash.id, visibility)
        constraintSet.setVisibility(binding.tvSortSell.id, visibility)
        constraintSet.setVisibility(binding.tvSortBuy.id, visibility)
    }

    /**
     * Starts from a clone of the current constraints and changes only the change column and the
     * buy/sell labels. Expanded places the change column between the slash and the buy/sell
     * guideline, with a small gap and left bias. Compact clears its start and pins its end to the
     * parent edge.
     */
    private fun applyConstraints(showExpanded: Boolean) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)

        setSlashVisibility(constraintSet, showExpanded)

        if (showExpanded) {
            constraintSet.connect(
                binding.sortBarChange.id, ConstraintSet.START, binding.tvSortSlash.id, ConstraintSet.END
            )
            constraintSet.connect(
                binding.sortBarChange.id,
                ConstraintSet.END,
                binding.guidelineBuySellActionsStart.id,
                ConstraintSet.START,
                gapSmPx
            )
            constraintSet.setHorizontalBias(binding.sortBarChange.id, 0f)
        } else {
            constraintSet.clear(binding.sortBarChange.id, ConstraintSet.START)
            constraintSet.connect(
                binding.sortBarChange.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0
            )
        }

        constraintSet.applyTo(this)
    }

    /**
     * Lets the host restore a sort without firing the listener, and does nothing if the option
     * matches the last one drawn.
     */
    fun setSortMode(sortOption: SortOption) {
        applySortState(sortOption)
    }
}
