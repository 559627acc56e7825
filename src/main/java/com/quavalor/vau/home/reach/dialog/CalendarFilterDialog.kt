/*
 * A bottom dialog, 90% of the screen tall, that collects a priority level and a country area code
 * and reports both together. The priority comes from four text tabs and is kept as a string in
 * priorityFilter. The area is the selected area held by CountryFilterAdapter, set either by
 * tapping a grid item or by the "select all" checkbox, which maps to "all". Unchecking the box
 * clears the area and disables apply. Apply passes both values to the FilterResultListener and
 * dismisses, so setOnFilterResultListener must be called before apply is tapped. setData fills the
 * grid and leaves out the "all" entry, because the checkbox represents it.
 */
package com.quavalor.vau.home.reach.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.business.discover.bean.FiltersCountryObj
import com.quavalor.vau.home.databinding.ReachDialogBottomEcoCalFiltersBinding
import com.torrovo.ui.R
import unnamed.BaseDialogBuilder
import unnamed.ColorResolver
import unnamed.CountryFilterAdapter
import unnamed.DensityUtils2
import unnamed.DialogContract
import unnamed.GridSpacingItemDecoration
import unnamed.ScreenUtils
import unnamed.ViewUtils

/**
 * Filter dialog supporting priority and country filters.
 * Uses ViewBinding for view management.
 */
@SuppressLint("ViewConstructor")
class CalendarFilterDialog private constructor(activity: Activity) :
    BottomDialog<ReachDialogBottomEcoCalFiltersBinding>(
        activity,
        { layoutInflater, viewGroup, b ->
            ReachDialogBottomEcoCalFiltersBinding.inflate(layoutInflater, viewGroup, b)
        }
    ) {

    interface FilterResultListener {
        fun onFilterResult(priority: String, areaCode: String)
    }

    private val countryAdapter: CountryFilterAdapter by lazy { CountryFilterAdapter() }
    // If apply is tapped before setOnFilterResultListener, this lateinit throws
    // UninitializedPropertyAccessException.
    private lateinit var filterResultListener: FilterResultListener
    private var priorityFilter: String = "all" // "all" | "high" | "medium" | "low"

    override fun getPopupHeight(): Int {
        // For example, a 2000 px screen gives a popup height of 1800 px. toInt truncates any
        // fraction.
        return (ScreenUtils.screenHeight() * 0.9).toInt()
    }

    override fun setContentView() { // Tab click listeners
        // Each tab first greys all four tabs and then highlights itself, so exactly one tab looks
        // selected and matches priorityFilter.
        mContentBinding.tvSelectAll.setOnClickListener { v ->
            resetTabColors()
            priorityFilter = "all"
            selectTab(mContentBinding.tvSelectAll)
        }
        mContentBinding.tvHigh.setOnClickListener { v ->
            resetTabColors()
            priorityFilter = "high"
            selectTab(mContentBinding.tvHigh)
        }
        mContentBinding.tvMedium.setOnClickListener { v ->
            resetTabColors()
            priorityFilter = "medium"
            selectTab(mContentBinding.tvMedium)
        }
        mContentBinding.tvLow.setOnClickListener { v ->
            resetTabColors()
            priorityFilter = "low"
            selectTab(mContentBinding.tvLow)
        }

        mContentBinding.btnReset.setOnClickListener { resetFilters() }
        mContentBinding.btnApply.setOnClickListener { applyFilters() }

        // Unchecking leaves the area as an empty string and disables apply, so an empty area code
        // cannot be applied until a country is tapped or the box is re-checked.
        mContentBinding.cbSelectAll.setOnCheckedChangeListener { isChecked ->
            if (isChecked) {
                countryAdapter.setSelectedArea("all")
                mContentBinding.btnApply.setEnabled(true)
            } else {
                countryAdapter.setSelectedArea("")
                mContentBinding.btnApply.setEnabled(false)
            }
            countryAdapter.notifyDataSetChanged()
        }

        // Matches the initial "all" value of priorityFilter.
        selectTab(mContentBinding.tvSelectAll) // Default selection
        val gridLayoutManager = GridLayoutManager(activity, 2)

        ViewUtils.setThrottledItemClickListener(countryAdapter) { _, _, position ->
            val countryObj =
                countryAdapter.getItem(position) as FiltersCountryObj

            val selectedCountry: String? = countryObj.areaCode
            // Clicks on items with a null area code are ignored, which leaves the selection and
            // the apply state untouched. The checkbox is unchecked first, so if that fires its
            // listener, the area and enabled state set by the next lines are the ones that stay.
            if (selectedCountry != null) { // Clear "Select All" when user selects others
                mContentBinding.cbSelectAll.setChecked(false)
                countryAdapter.setSelectedArea(selectedCountry)
                mContentBinding.btnApply.setEnabled(true)
                countryAdapter.notifyDataSetChanged()
            }
        }

        val recyclerView: RecyclerView = mContentBinding.mRecyclerViewCountry
        recyclerView.setAdapter(countryAdapter)
        recyclerView.setLayoutManager(gridLayoutManager)
        // The span of 2 matches the GridLayoutManager's two columns, with 12 dp spacing in both
        // directions.
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DensityUtils2.dp(12),
                DensityUtils2.dp(12)
            )
        )
    }

    private fun applyFilters() {
        filterResultListener.onFilterResult(priorityFilter, countryAdapter.getSelectedArea())
        dismiss()
    }

    // Restores the same state as a fresh dialog: the "all" priority tab, the checked select-all
    // box, and the "all" area. The area is set explicitly as well as through the checkbox.
    private fun resetFilters() {
        resetTabColors()
        priorityFilter = "all"
        selectTab(mContentBinding.tvSelectAll)

        mContentBinding.cbSelectAll.setChecked(true)
        mContentBinding.btnApply.setEnabled(true)

        countryAdapter.setSelectedArea("all")
        countryAdapter.notifyDataSetChanged()
    }

    fun resetTabColors() {
        // The grey is resolved from the theme of tvSelectAll's context and applied to all four
        // tabs.
        val defaultTextColor = ColorResolver.resolve(
            mContentBinding.tvSelectAll.getContext(),
            R.attr.functionGrayFillPrimaryPressed
        )
        mContentBinding.tvSelectAll.setTextColor(defaultTextColor)
        mContentBinding.tvSelectAll.setSelected(false)
        mContentBinding.tvHigh.setTextColor(defaultTextColor)
        mContentBinding.tvHigh.setSelected(false)
        mContentBinding.tvMedium.setTextColor(defaultTextColor)
        mContentBinding.tvMedium.setSelected(false)
        mContentBinding.tvLow.setTextColor(defaultTextColor)
        mContentBinding.tvLow.setSelected(false)
    }

    fun selectTab(tab: AppCompatTextView) {
        val primaryTextColor = ColorResolver.resolve(
            getContext(),
            R.attr.contentPrimary
        )
        tab.setTextColor(primaryTextColor)
        tab.setSelected(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: List<FiltersCountryObj>) {
        countryAdapter.data.clear() // Filter out entries whose area code is "all"
        val filteredList = dataList
            .filter { it.areaCode != "all" }
        // The adapter's list is cleared before adding, so each call replaces the previous
        // countries instead of appending to them.
        countryAdapter.data.addAll(filteredList)
        countryAdapter.notifyDataSetChanged()
    }

    fun setOnFilterResultListener(listener: FilterResultListener) {
        this.filterResultListener = listener
    }

    class Factory(activity: Activity) : BaseDialogBuilder(activity) {
        fun create(): CalendarFilterDialog {
            // The cast relies on createDialog returning a CalendarFilterDialog.
            return super.create() as CalendarFilterDialog
        }

        override fun createDialog(context: Context): DialogContract {
            return CalendarFilterDialog(activity)
        }
    }
}
