/*
 * Shows a bottom sheet for filtering calendar events by importance and by area, and reports both
 * through FilterResultListener when the user applies. Importance is kept in a string field, and
 * the four level tabs act as a single choice. The area selection lives in the adapter: the
 * select-all checkbox sets the "all" code, while tapping a grid item sets that item's code and
 * unchecks the box. The apply button is disabled while no area is chosen. setData fills the grid,
 * and setOnFilterResultListener must be called before apply is tapped, since the listener is
 * lateinit.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.business.discover.bean.FiltersCountryObj
import com.quavalor.vau.trade.databinding.DialogBottomEcoCalFiltersBinding
import com.torrovo.ui.R
import unnamed.BaseDialog
import unnamed.ColorResUtils
import unnamed.DensityUtils
import unnamed.DialogBuilder
import cn.com.torrovo.home.adapter.FiltersCountryAdapter
import unnamed.GridSpaceItemDecoration
import unnamed.ScreenUtils
import unnamed.ViewClickUtils

@SuppressLint("ViewConstructor")
class CalendarFilterDialog(activity: Activity) :
	BottomDialog<DialogBottomEcoCalFiltersBinding>(activity, CalendarFilterInflater) {

	/**
	 * One of "all", "high", "medium" or "low", sent unchanged as the importance argument.
	 */
	private var importance: String = "all"
	private lateinit var filterListener: FilterResultListener
	interface FilterResultListener {
		fun onFilterResult(importance: String, areaCodes: String)
	}

	fun setOnFilterResultListener(listener: FilterResultListener) {
		this.filterListener = listener
	}

	/**
	 * dialog的高度配比
	 * @return Int
	 */
	override fun getPopupHeight(): Int {
		// 90 percent of the screen height, e.g. 2000 px gives 1800 px.
		return (ScreenUtils.getScreenHeight() * 0.9).toInt()

	}

	private val mFiltersCountryAdapter by lazy{
		FiltersCountryAdapter()
	}

	override fun setContentView() {
		mContentBinding.run {
			// Each level tab clears all four styles before highlighting itself, so exactly one tab
			// looks selected and importance matches it.
			tvSelectAll.setOnClickListener {
				resetLevelStyles()
				importance = "all"
				highlightLevel(tvSelectAll)
			}

			tvHigh.setOnClickListener {
				resetLevelStyles()
				importance = "high"
				highlightLevel(tvHigh)
			}

			tvMedium.setOnClickListener {
				resetLevelStyles()
				importance = "medium"
				highlightLevel(tvMedium)
			}

			tvLow.setOnClickListener {
				resetLevelStyles()
				importance = "low"
				highlightLevel(tvLow)
			}

			btnReset.setOnClickListener {
				resetFilters()
			}

			btnApply.setOnClickListener {
				filterListener.onFilterResult(importance, mFiltersCountryAdapter.getSelectedAreaCodes())
				dismiss()
			}

			// Checking selects the "all" code; unchecking clears the selection to "" and disables
			// apply, so an empty area can never be applied.
			cbSelectAll.setOnCheckedChangeListener { isChecked ->

				if (isChecked) {
					mFiltersCountryAdapter.setSelectedAreaCode("all")
					mContentBinding.btnApply.isEnabled = true
				} else {
					mFiltersCountryAdapter.setSelectedAreaCode("")
					mContentBinding.btnApply.isEnabled = false
				}

				mFiltersCountryAdapter.notifyDataSetChanged()
			}
		}

		// Sets the initial highlight to match the default importance of "all".
		highlightLevel(mContentBinding.tvSelectAll)

		// Two columns, matching the span of 2 given to the 12dp spacing decoration.
		val gridLayoutManager = GridLayoutManager(activity, 2)
		// The checkbox is unchecked before the code is set; if its listener fires, it clears the
		// selection, and the following lines then restore it, so this order must be kept. Items
		// with a null areaCode are ignored.
		ViewClickUtils.setOnDebouncedItemClickListener(mFiltersCountryAdapter) { adapter, view, position ->
			val obj = mFiltersCountryAdapter.getItem(position)
			obj.areaCode?.also {
				mContentBinding.cbSelectAll.isChecked = false
				mFiltersCountryAdapter.setSelectedAreaCode(it)
				mContentBinding.btnApply.isEnabled = true
				mFiltersCountryAdapter.notifyDataSetChanged()
			}
		}
		mContentBinding.mRecyclerViewCountry.apply {
			this.adapter = mFiltersCountryAdapter
			layoutManager = gridLayoutManager
			addItemDecoration(
				GridSpaceItemDecoration(
					2,
					DensityUtils.dpToPx(12),
					DensityUtils.dpToPx(12)
				)
			)
		}


	}



	/**
	 * Restores the defaults, with importance "all" and area "all" checked, and keeps apply
	 * enabled.
	 */
	private fun resetFilters() {
		resetLevelStyles()
		importance = "all"
		highlightLevel(mContentBinding.tvSelectAll)
		mContentBinding.cbSelectAll.isChecked = true
		mContentBinding.btnApply.isEnabled = true
		mFiltersCountryAdapter.setSelectedAreaCode("all")
		mFiltersCountryAdapter.notifyDataSetChanged()

	}


	fun resetLevelStyles() {
		mContentBinding.apply {
			listOf(
				tvSelectAll,
				tvHigh,
				tvMedium,
				tvLow
			).forEach {
				it.setTextColor(ColorResUtils.getAttrColor(it.context,R.attr.textSecondary))
				it.isSelected = false
			}
		}
	}

	fun highlightLevel(view: AppCompatTextView) {
		view.setTextColor(
			 ColorResUtils.getAttrColor(context,R.attr.textPrimary)
		)
		view.isSelected = true
	}

	/**
	 * buildFilterDialog casts the result of build, which holds because createDialog always returns
	 * a CalendarFilterDialog.
	 */
	class FilterBuilder(activity: Activity) :
		DialogBuilder(activity) {
		override fun createDialog(context: Context): BaseDialog {
			return CalendarFilterDialog(activity)
		}

		fun buildFilterDialog(): CalendarFilterDialog {
			return super.build() as CalendarFilterDialog
		}
	}
	//更新地区数据
	@SuppressLint("NotifyDataSetChanged")
	fun setData(dataList: List<FiltersCountryObj>) {
		// Entries whose code is "all" are dropped, because the select-all checkbox stands for that
		// choice rather than a grid item.
		mFiltersCountryAdapter.data.clear()
		mFiltersCountryAdapter.data.addAll(dataList.filter { it.areaCode != "all" })
		mFiltersCountryAdapter.notifyDataSetChanged()
	}

}
