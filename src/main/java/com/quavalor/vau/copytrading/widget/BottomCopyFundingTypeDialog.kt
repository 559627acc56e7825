/*
 * A bottom sheet for choosing one funding type from six fixed entries. setContentView fills the
 * list with ALL preselected. A throttled tap on an entry moves the single selection and dismisses
 * the dialog. It then passes the entry's type and its localized label to the callback set through
 * setClickCallback, and sends the entry's name to analytics. The nested builder creates this
 * dialog with outside-tap cancel, destroyOnDismiss off and a 400 maximum height.
 */
package com.quavalor.vau.copytrading.widget

import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.databinding.PopupHistoryFundingTypeFilterBinding
import com.quavalor.vau.copytrading.commonData.CopyTypeFundingData
import com.quavalor.vau.language.R
import unnamed.CopyTradingAnalytics
import unnamed.DialogContract
import unnamed.FundingTypeAdapter
import unnamed.SingleButtonDialog
import unnamed.StringResolver
import unnamed.setThrottledItemClickListener

class BottomCopyFundingTypeDialog(context: Context, title: String) :
    BottomDialog<PopupHistoryFundingTypeFilterBinding>(
        context,
        PopupHistoryFundingTypeFilterBinding::inflate,
        title,
        null,
        null,
        4
    ) {
    /**
     * Null until setClickCallback is called; a tap then still selects and dismisses but reports
     * nothing to the caller.
     */
    private var clickCallback: ((Int, String) -> Unit)? = null


    val adapter: FundingTypeAdapter by lazy { FundingTypeAdapter() }


    fun setClickCallback(callback: (Int, String) -> Unit) {
        clickCallback = callback
    }

    override fun setContentView() {


        mContentBinding.rvTypes.layoutManager =
            WrapContentLinearLayoutManager(context)
        mContentBinding.rvTypes.adapter = adapter

        // The list is rebuilt here with six entries numbered 1 to 6, and only ALL starts with its
        // selected flag true, so one entry shows as chosen before any tap.
        adapter.setList(ArrayList<CopyTypeFundingData>().apply {
            add(
                CopyTypeFundingData(
                    1, "ALL",
                    StringResolver.resolve(R.string.old_all), true
                )
            )
            add(
                CopyTypeFundingData(
                    2, "Deposit",
                    StringResolver.resolve(R.string.deposit), false
                )
            )
            add(
                CopyTypeFundingData(
                    3, "Withdraw",
                    StringResolver.resolve(R.string.old_withdraw), false
                )
            )
            add(
                CopyTypeFundingData(
                    4, "Credit Issuance",
                    StringResolver.resolve(R.string.credit_issuance), false
                )
            )
            add(
                CopyTypeFundingData(
                    5, "Credit Deduction",
                    StringResolver.resolve(R.string.credit_deduction), false
                )
            )
            add(
                CopyTypeFundingData(
                    6, "Other",
                    StringResolver.resolve(R.string.other), false
                )
            )
        })


        // Single selection: mark the tapped type, close the dialog and report it
        adapter.setThrottledItemClickListener { _, _, position ->
            val text =
                (adapter.getItem(position) as CopyTypeFundingData?)
                    ?: return@setThrottledItemClickListener
            // Clearing every flag before setting the tapped one keeps exactly one entry selected;
            // notifyDataSetChanged redraws all rows because both the old and the new choice
            // change.
            adapter.data.forEach { it.selected = false }
            text.selected = true
            adapter.notifyDataSetChanged()
            // The dialog is dismissed before the callback runs, so the caller handles the chosen
            // type with the sheet already closing.
            dismiss()
            clickCallback?.invoke(text.type, text.typeUIName)
            CopyTradingAnalytics.trackFundingType(text.typeName)
        }


    }

    class FundingTypeDialogBuilder(activity: Activity) :
        SingleButtonDialog(activity) {
        override fun build(): BottomCopyFundingTypeDialog {
            // copy keeps the remaining params from the base builder and overrides only these
            // three.
            params = params.copy(
                canceledOnTouchOutside = true,
                destroyOnDismiss = false,
                maxHeight = 400
            )
            // The cast holds because createDialog below is what builds the dialog, and it always
            // returns a BottomCopyFundingTypeDialog.
            return super.build() as BottomCopyFundingTypeDialog
        }

        override fun createDialog(context: Context): DialogContract =
            BottomCopyFundingTypeDialog(context, activity.resources.getString(R.string.type))

    }
}
