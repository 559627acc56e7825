/*
 * A dialog that shows a four-column grid of chart time intervals, marks the current one and
 * reports the tapped interval to a callback before it closes. The Builder collects the selected
 * interval, the interval list and the callback, and createDialog hands them to the constructor.
 * build casts the result of the base create call back to this type. The grid is configured in
 * initView, which runs from setContentView only after the base class has set up mContentBinding.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.quavalor.vau.trade.databinding.DialogLandDrawerTimePeriodSettingBinding
import com.quavalor.vau.trade.kchart.tradingview.BaseDrawerTradingViewSettingDialog
import com.torrovo.ui.R.dimen
import unnamed.DensityUtils
import unnamed.GridSpacingItemDecoration2
import unnamed.TimePeriodAdapter

/**
 * The Builder always passes its own fields, so these constructor defaults apply only when the
 * dialog is constructed directly.
 */
@SuppressLint("ViewConstructor")
class LandDrawerTimePeriodSettingDialog constructor(
    context: Context,
    private var selectedInterval: String = "5m",
    private var intervalList: List<String>? = listOf(
        "3m",
        "5m",
        "2h",
        "6h",
        "8h",
        "3D",
    ),
    private var onSelectListener: ((String) -> Unit)? = null,
) : BaseDrawerTradingViewSettingDialog<DialogLandDrawerTimePeriodSettingBinding>(
    context,
    DialogLandDrawerTimePeriodSettingBinding::inflate,
) {

    /**
     * Created on first use, which is inside initView.
     */
    private val intervalAdapter by lazy { TimePeriodAdapter() }

    private fun initView() {
        mContentBinding.rvChartType.run {
            addItemDecoration(
                GridSpacingItemDecoration2(
                    4,
                    DensityUtils.getDimensionPixel(dimen.dimensions_spacing_stack_md),
                    DensityUtils.getDimensionPixel(dimen.dimensions_spacing_stack_md),
                    includeEdge = false
                )
            )
            // With no item animator, a selection change redraws the items without the default
            // change animation.
            itemAnimator = null
            // The span count of 4 matches the spacing decoration's column count, so the six
            // default intervals fill one row of four and a second row of two.
            layoutManager = GridLayoutManager(this@LandDrawerTimePeriodSettingDialog.context, 4)
            adapter = intervalAdapter
        }
        intervalAdapter.setList(intervalList)
        intervalAdapter.setSelectedItem(selectedInterval)
        // The tapped item is marked selected and passed to the listener before dismiss, so the
        // callback runs while the dialog is still open.
        intervalAdapter.setOnItemClickListener { _, _, pos ->
            val time = intervalAdapter.getItem(pos)
            intervalAdapter.setSelectedItem(time)
            onSelectListener?.invoke(time)
            dismiss()
        }
    }

    /**
     * initView must follow super.setContentView because it reads views from the content binding.
     */
    override fun setContentView() {
        super.setContentView()
        initView()
    }


    class Builder(activity: Activity) :
        BaseDrawerTradingViewSettingDialog.BaseDrawerSettingBuilder(activity) {

        private var selectedInterval: String = ""
        private var intervals: List<String>? = null
        private var onSelectListener: ((String) -> Unit)? = null

        fun setSelectedInterval(selectedInterval: String): Builder {
            this.selectedInterval = selectedInterval
            return this
        }

        fun setIntervals(intervals: List<String>?): Builder {
            this.intervals = intervals
            return this
        }

        fun setOnSelectListener(onSelectListener: ((String) -> Unit)?): Builder {
            this.onSelectListener = onSelectListener
            return this
        }

        /**
         * The dialog gets getActivityContext() rather than the context parameter.
         */
        override fun createDialog(context: Context): LandDrawerTimePeriodSettingDialog {
            return LandDrawerTimePeriodSettingDialog(
                getActivityContext(),
                selectedInterval,
                intervals,
                onSelectListener
            )
        }

        fun build(): LandDrawerTimePeriodSettingDialog {
            return create() as LandDrawerTimePeriodSettingDialog
        }
    }
}
