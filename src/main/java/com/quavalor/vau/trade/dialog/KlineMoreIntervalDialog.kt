/*
 * Supplies the more-interval bottom dialog with its binding; the base class takes the interval
 * keys and selection callback. This subclass only tells the base class which RecyclerView lists
 * the intervals and which view is the mask.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.trade.databinding.DialogBottomKlineMoreIntervalBinding
import unnamed.DialogContract

@SuppressLint("ViewConstructor")
class KlineMoreIntervalDialog(
    context: Context,
    intervalList: List<String>,
    onSelectListener: ((intervalKey: String) -> Unit)?
) : BaseKlineMoreIntervalDialog<DialogBottomKlineMoreIntervalBinding>(
    context,
    DialogBottomKlineMoreIntervalBinding::inflate,
    intervalList,
    onSelectListener
) {
    override fun getIntervalsRecyclerView(): RecyclerView = mContentBinding.rvMoreIntervals
    override fun getMaskView(): View = mContentBinding.viewMask

    class Builder(activity: Activity) : BaseKlineMoreIntervalDialog.Builder(activity) {
        override fun createDialog(context: Context): DialogContract {
            // The intervals and callback are read from the builder when the dialog is created, so
            // they must be set on the builder before `build()`.
            return KlineMoreIntervalDialog(
                context,
                getIntervals(),
                getCallback()
            )
        }

        fun buildDialog() = build() as KlineMoreIntervalDialog
    }
}
