/*
 * Lets the user choose which time intervals to show, laid out as three three-column grids for
 * minute, hour and day intervals. The view model owns the interval lists and the selected set, and
 * each grid's adapter colours a cell by checking that set when it binds. Every tap goes through
 * toggleInterval. On success all three grids are rebound and the counter text and confirm button
 * are recomputed. Confirming saves the selection, emits IntervalsChangedEvent through FlowCache
 * and closes the screen.
 */
package com.quavalor.vau.trade.activity

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.ActivitySettingTimePeriodBinding
import com.quavalor.vau.trade.viewmodel.SettingTimePeriodViewModel
import unnamed.BaseCouponAdapter
import unnamed.DensityUtils
import unnamed.FlowCache
import unnamed.GridSpacingItemDecoration
import unnamed.IntervalsChangedEvent
import unnamed.ThemeColors3
import unnamed.ToastHelper2

class SettingTimePeriodActivity : BaseMvvmActivity<ActivitySettingTimePeriodBinding, SettingTimePeriodViewModel>() {

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SettingTimePeriodActivity::class.java))
        }
    }

    /**
     * Resolved once on first use and reused to colour the selected count in
     * updateSelectedCountText.
     */
    val highlightColor by lazy {
        ThemeColors3.getHighlightColor()
    }

    /**
     * Each adapter is created on first access, when initListener attaches its click listener or
     * initView binds its grid, and keeps for its selection check the set that getSelectedIntervals
     * returned at that moment.
     */
    val minuteAdapter: IntervalAdapter by lazy {
        IntervalAdapter(mViewModel.getSelectedIntervals())
    }

    val hourAdapter: IntervalAdapter by lazy {
        IntervalAdapter(mViewModel.getSelectedIntervals())
    }

    val dayAdapter: IntervalAdapter by lazy {
        IntervalAdapter(mViewModel.getSelectedIntervals())
    }

    override fun initListener() {
        mBinding.mHeaderBar.setLeadingIconClickListener {
            finish()
        }
        mBinding.abReset.setOnClickListener {
            // reset only changes the selection in the view model, so the grids and counter must be
            // redrawn here.
            mViewModel.reset()
            refreshAdapters()
        }
        mBinding.abConfirm.setOnClickListener {
            // Saving requires at least 5 selected intervals
            if (mViewModel.getSelectedIntervals().size < 5) {
                // updateSelectedCountText already disables the button below five, so this check
                // only stops a click that still gets through from saving a short selection.
                return@setOnClickListener
            }
            mViewModel.save()
            // The event is emitted after save and before finish, once for each confirmed save.
            FlowCache.emit(IntervalsChangedEvent)
            finish()
        }
        // toggleInterval returns false when it refuses the change. Refreshing only on success
        // leaves the grids untouched and shows the five-interval message instead. The hour and day
        // grids repeat the same handling.
        minuteAdapter.setOnItemClickListener { _, _, position ->
            if (mViewModel.toggleInterval(minuteAdapter.getItem(position) as String)) {
                refreshAdapters()
            } else {
                showSelectionLimitMessage()
            }
        }
        hourAdapter.setOnItemClickListener { _, _, position ->
            if (mViewModel.toggleInterval(hourAdapter.getItem(position) as String)) {
                refreshAdapters()
            } else {
                showSelectionLimitMessage()
            }
        }
        dayAdapter.setOnItemClickListener { _, _, position ->
            if (mViewModel.toggleInterval(dayAdapter.getItem(position) as String)) {
                refreshAdapters()
            } else {
                showSelectionLimitMessage()
            }
        }
    }

    override fun initView() {
        // Loads the stored selection before the grids are filled and the counter is drawn, so the
        // first bind already shows it.
        mViewModel.loadSelectedIntervals()
        setupRecyclerView(mBinding.rvMinute, minuteAdapter, mViewModel.getMinuteIntervals())
        setupRecyclerView(mBinding.rvHour, hourAdapter, mViewModel.getHourIntervals())
        setupRecyclerView(mBinding.rvDay, dayAdapter, mViewModel.getDayIntervals())
        updateSelectedCountText()
    }

    /**
     * Rebinds every cell of all three grids, because the counter and each cell's selection check
     * read the whole selected set rather than one grid's items, then refreshes the counter.
     */
    fun refreshAdapters() {
        minuteAdapter.notifyDataSetChanged()
        hourAdapter.notifyDataSetChanged()
        dayAdapter.notifyDataSetChanged()
        updateSelectedCountText()
    }

    fun setupRecyclerView(
        recyclerView: RecyclerView,
        adapter: IntervalAdapter,
        intervals: MutableList<String>,
    ) {
        // Three columns, matching the span count given to the spacing decoration, so the two must
        // change together.
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        // With no animator, the full notifyDataSetChanged rebinds that follow each tap play no
        // change animations.
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtils.getDimensionPixelSize(com.torrovo.ui.R.dimen.dimensions_spacing_inset_md),
                DensityUtils.getDimensionPixelSize(com.torrovo.ui.R.dimen.dimensions_spacing_inset_md),
                includeEdge = false
            )
        )
        recyclerView.adapter = adapter
        // setList hands the view model's list to the adapter, and the grid shows those items in
        // that order.
        adapter.setList(intervals)
    }

    fun showSelectionLimitMessage() {
        ToastHelper2.showToast(
            getString(com.quavalor.vau.language.R.string.you_can_select_5_intervals),
            com.quavalor.vau.resources.R.drawable.ic_inset_error
        )
    }

    fun updateSelectedCountText() {
        val selectedCount = mViewModel.getSelectedIntervals().size.toString()
        val prefix = getString(com.quavalor.vau.language.R.string.displayed_intervals)
        val suffix = "$selectedCount/5"
        val fullText = prefix + suffix
        // With 3 selected the text ends in "3/5", and the span colours the first "3" found
        // anywhere in the whole string.
        val start = fullText.indexOf(selectedCount)
        val spannableText = SpannableString(fullText)
        // The suffix always contains the count, so start is never negative here; the check only
        // guards setSpan.
        if (start >= 0) {
            spannableText.setSpan(
                ForegroundColorSpan(highlightColor),
                start,
                start + selectedCount.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        mBinding.tvDisplayedIntervals.text = spannableText
        // Confirm stays disabled until at least five intervals are selected: 4 selected means
        // disabled, 5 means enabled.
        mBinding.abConfirm.isEnabled = mViewModel.getSelectedIntervals().size >= 5
    }

    /**
     * Binds interval labels. The selection state comes from the set passed in and is read again on
     * every bind.
     */
    class IntervalAdapter(
        val selectedIntervals: MutableSet<String>,
    ) : BaseCouponAdapter<String, BaseViewHolder>(R.layout.item_setting_time_period) {

        override fun convert(holder: BaseViewHolder, item: String) {
            val tvTimePeriod = holder.getView<TextView>(R.id.tvTimePeriod)
            tvTimePeriod.text = item
            // Selected intervals get the content-primary border drawable and all others the
            // border-primary one, so notifyDataSetChanged is enough to restyle cells after a
            // toggle.
            tvTimePeriod.setBackgroundResource(
                if (selectedIntervals.contains(item)) {
                    com.quavalor.vau.resources.R.drawable.shape_border1_content_primary_r10
                } else {
                    com.quavalor.vau.resources.R.drawable.shape_border1_border_primary_r10
                }
            )
        }
    }
}
