/*
 * A bottom sheet with a title and a RecyclerView that shows whatever adapter the caller supplies.
 * The Builder passes its title and listAdapter to the constructor and caps the sheet at three
 * quarters of the screen height. setAdapter can swap the list's adapter after the sheet is
 * created.
 */
package com.quavalor.vau.home.common.view.popup

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.home.databinding.PopupBottomListWithTitleBinding
import com.torrovo.ui.R
import unnamed.BaseDialogBuilder
import unnamed.DensityUtils
import unnamed.DensityUtils2
import unnamed.DialogContract
import unnamed.SpacingItemDecoration

class BottomPriceAlertSelectDialog private constructor(
    context: Context,
    title: CharSequence? = null,
    private var adapter: RecyclerView.Adapter<*>? = null
) : BottomDialog<PopupBottomListWithTitleBinding>(
    context = context,
    bindingInflater = PopupBottomListWithTitleBinding::inflate,
    title = title,
) {
    /**
     * Updates the stored field, which setContentView reads, and also the list that is already
     * shown.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        this.adapter = adapter
        this.mContentBinding.rvList.adapter = adapter
    }

    override fun setContentView() {
        super.setContentView()
        val binding = mContentBinding
        // 确保有 LayoutManager
        if (binding.rvList.layoutManager == null) {
            binding.rvList.layoutManager = WrapContentLinearLayoutManager(context)
        }

        // Item spacing comes from the large inset dimension.
        binding.rvList.addItemDecoration(
            SpacingItemDecoration(
                spacing = DensityUtils.getDimensionPixelSize(R.dimen.dimensions_spacing_inset_lg)
            )
        )
        binding.rvList.adapter = adapter
    }

    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        var title: String? = null

        var listAdapter: RecyclerView.Adapter<*>? = null

        fun build(): BottomPriceAlertSelectDialog {
            // On a 2000 px tall screen the maximum height is 1500 px.
            setMaxHeight((DensityUtils2.getScreenHeight() * 0.75).toInt())
            return create() as BottomPriceAlertSelectDialog
        }

        /**
         * title and listAdapter are read here, so they must be assigned before build().
         */
        override fun createDialog(context: Context): DialogContract {
            return BottomPriceAlertSelectDialog(
                context = activity,
                title = title,
                adapter = listAdapter
            )
        }
    }
}
