/*
 * A bottom sheet that lists funding types held by a FundingHistoryViewModel in a RecyclerView.
 * Setting up the content view asks the view model to initialise its type list, then observes that
 * list and submits each emission to the adapter. The nested factory adjusts the presentation
 * parameters and builds the dialog with the localized type title.
 */
package com.quavalor.vau.trade.history.ui

import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.databinding.PopupHistoryFundingTypeFilterBinding
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.history.data.ItemFundingData
import com.quavalor.vau.trade.history.viewmodel.FundingHistoryViewModel
import unnamed.DialogContract
import unnamed.FundingTypeAdapter
import unnamed.SingleButtonDialog

class BottomFundingTypeDialog(
    context: Context,
    title: String,
    val viewModel: FundingHistoryViewModel
) : BottomDialog<PopupHistoryFundingTypeFilterBinding>(
    context,
    PopupHistoryFundingTypeFilterBinding::inflate,
    title,
    null,
    null,
    4
) {

    /**
     * Created lazily on first access in setContentView, and given the same view model instance the
     * dialog observes.
     */
    val adapter by lazy { FundingTypeAdapter(viewModel) }

    override fun setContentView() {
        mContentBinding.rvTypes.layoutManager = WrapContentLinearLayoutManager(context)
        mContentBinding.rvTypes.adapter = adapter

        viewModel.initTypesList()
        // The dialog is the lifecycle owner here, so updates reach the adapter only while the
        // dialog's lifecycle allows.
        viewModel.typeList.observe(this, ::onTypesChanged)
    }

    private fun onTypesChanged(data: List<ItemFundingData>) {
        adapter.submitList(data.g1())
    }

    class FundingTypeDialogFactory(
        activity: Activity,
        private val viewModel: FundingHistoryViewModel
    ) : SingleButtonDialog(activity) {

        /**
         * Copies the base params with overrides before delegating; the cast holds because
         * createDialog returns a BottomFundingTypeDialog.
         */
        override fun create(): BottomFundingTypeDialog {
            setParams(getParams().copy(isAlignCenter = false, enableFullScreen = true, animationDuration = 400))
            return super.create() as BottomFundingTypeDialog
        }

        /**
         * The title string is resolved from the activity's resources, not from the passed context.
         */
        override fun createDialog(context: Context): DialogContract {
            return BottomFundingTypeDialog(
                context,
                getActivity().resources.getString(R.string.type),
                viewModel
            )
        }
    }
}
