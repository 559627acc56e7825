/*
 * Shows a bottom sheet of asset account types and reports the one the user taps. The Builder
 * collects the list and the callback and passes them to the dialog's constructor. setContentView
 * attaches the lazily built adapter. A tap hands the position and the item to the callback, then
 * dismisses the sheet.
 */
package com.quavalor.vau.funds.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.business.bean.AssetAccountType
import com.quavalor.vau.common.databinding.CommonFragmentRecyclerViewBinding
import com.quavalor.vau.language.R
import unnamed.AssetAccountTypeAdapter
import unnamed.BaseDialogBuilder
import unnamed.BaseItemAdapter
import unnamed.setThrottledItemClickListener

@SuppressLint("ViewConstructor")
class AccountTypeListDialog(
    activity: Activity,
    private val list: List<AssetAccountType>,
    private val action: ((Int, AssetAccountType) -> Unit)? = null
) : BottomDialog<CommonFragmentRecyclerViewBinding>(
    activity,
    CommonFragmentRecyclerViewBinding::inflate,
    activity.getString(R.string.old_account_type)
) {

    class Builder(
        activity: Activity,
    ) : BaseDialogBuilder(activity) {

        /**
         * Defaults to empty, so a dialog built without setList shows no rows.
         */
        private var list: List<AssetAccountType> = emptyList()
        private var action: ((Int, AssetAccountType) -> Unit)? = null

        override fun createDialog(context: Context): BottomDialog<*> {
            return AccountTypeListDialog(activity, list, action)
        }

        fun setAction(action: ((Int, AssetAccountType) -> Unit)?): Builder {
            this.action = action
            return this
        }

        fun setList(list: List<AssetAccountType>): Builder {
            this.list = list
            return this
        }
    }

    /**
     * Built on first access, which happens in setContentView. The filter runs only once, so later
     * changes to the list do not show up here.
     */
    private val adapterLazy by lazy { createAdapter() }

    // Only visible account types are listed; the overview entry is left out
    private fun createAdapter(): AssetAccountTypeAdapter {
        val filtered = list.filter { it.isShow && it.accountType != "OVERVIEW" }.toMutableList()
        return AssetAccountTypeAdapter(filtered)
    }

    override fun setContentView() {
        mContentBinding.mRecyclerView.adapter = adapterLazy
        adapterLazy.setThrottledItemClickListener { adapter, view, position ->
            onItemClick(
                adapter,
                view,
                position
            )
        }
    }

    private fun onItemClick(adapter: BaseItemAdapter<*>, view: View, position: Int) {
        // position indexes the filtered adapter data, not the constructor's list, so the two
        // differ when some entries are filtered out. With a null action, a tap only dismisses the
        // sheet.
        action?.invoke(position, adapterLazy.data[position])
        dismissDialog()
    }
}
