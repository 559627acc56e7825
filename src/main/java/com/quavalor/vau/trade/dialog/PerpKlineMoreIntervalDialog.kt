/*
 * Adapts a shared kline more-intervals dialog to this layout binding. The base class receives the
 * inflater, the interval list and the selection callback. This class returns the recycler view and
 * mask view that the base class should drive, and wires an optional custom entry that opens the
 * time-period settings screen. The nested Builder creates this subclass, so its typed build method
 * can cast the base result.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.trade.activity.SettingTimePeriodActivity
import com.quavalor.vau.trade.databinding.DialogPerpKlineMoreIntervalBinding
import unnamed.DialogContract
import unnamed.expandTouchArea
import unnamed.setDebouncedClickListener

@SuppressLint("ViewConstructor")
class PerpKlineMoreIntervalDialog(
    context: Context,
    intervalList: List<String>,
    onSelectListener: ((String) -> Unit)?
) : BaseKlineMoreIntervalDialog<DialogPerpKlineMoreIntervalBinding>(
    context,
    DialogPerpKlineMoreIntervalBinding::inflate,
    intervalList,
    onSelectListener
) {

    override fun getIntervalsRecyclerView(): RecyclerView = mContentBinding.rvMoreIntervals
    override fun getMaskView(): View = mContentBinding.viewMask

    override fun onInitExtraView() {
        // The view is nullable, so layouts without it skip this wiring entirely.
        mContentBinding.tvCustom?.let { tvCustom ->
            tvCustom.expandTouchArea()
            tvCustom.setDebouncedClickListener {
                SettingTimePeriodActivity.start(activity)
                // Closes the dialog after the settings screen is launched.
                dismiss()
            }
        }
    }

    fun updateMoreTimePeriod(intervalList: List<String>) {
        updateIntervalList(intervalList)
    }

    class Builder(activity: Activity) : BaseKlineMoreIntervalDialog.Builder(activity) {

        override fun createDialog(context: Context): DialogContract {
            return PerpKlineMoreIntervalDialog(context, mIntervalList, callback)
        }

        /**
         * The cast holds because createDialog above always returns this class.
         */
        fun buildPerpDialog(): PerpKlineMoreIntervalDialog = super.build() as PerpKlineMoreIntervalDialog
    }
}
