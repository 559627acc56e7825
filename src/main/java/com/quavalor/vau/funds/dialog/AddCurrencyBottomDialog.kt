/*
 * Lets the user pick one or more currencies in a bottom sheet and returns the picks through a
 * callback. When a non-empty outer list is given, it goes straight to the view model and the sheet
 * opens at once. Otherwise a loading indicator shows while the view model fetches the list, and
 * the sheet opens only after a successful, non-empty result. The view model's LiveData feeds two
 * observers: a one-shot one that decides whether to open the sheet, and a lifecycle-bound one that
 * fills the adapter. Taps toggle a selection set that enables the confirm button, and confirming
 * records tracking data, calls the add listener and dismisses.
 */
package com.quavalor.vau.funds.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quavalor.vau.base.ui.dialog.BaseMvvmBottomDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.base.activity.BaseActivity
import com.quavalor.vau.funds.dialog.vm.AddCurrencyViewModel
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.R as WalletR
import com.quavalor.vau.wallet.databinding.AccountDialogAddCurrencyBinding
import org.json.JSONObject
import unnamed.BaseDialogBuilder
import unnamed.BaseItemAdapter
import unnamed.CurrencyAdapter
import unnamed.DensityUtils2
import unnamed.DialogContract
import unnamed.LoadingDialogHost
import unnamed.Resource
import unnamed.ScreenUtils
import unnamed.SensorsTracker
import unnamed.SpacingItemDecoration
import unnamed.ToastHelper
import unnamed.setDebouncedClickListener
import unnamed.setThrottledItemClickListener
import unnamed.stringOrDefault

class AddCurrencyBottomDialog(
    activity: FragmentActivity,
    title: String,
    private val outerCurrencyList: List<String>? = null,
    private val onAddListener: ((List<String>) -> Unit)? = null,            //添加货币回调数据
    private val onDataCallBack: ((Resource<List<String>>) -> Unit)? = null  //接口请求结果回调
) : BaseMvvmBottomDialog<AccountDialogAddCurrencyBinding, AddCurrencyViewModel>(
    activity,
    title,
    AccountDialogAddCurrencyBinding::inflate
) {

    // 埋点数据
    private var startTime: Long = 0

    private val adapterLazy by lazy {
        createAdapter()
    }

    private fun createAdapter(): CurrencyAdapter {
        return CurrencyAdapter()
    }

    override fun getMaxHeight(): Int {
        // Caps the sheet at 90 percent of the screen height; for example, a 2000 px screen gives
        // 1800 px.
        return (ScreenUtils.getScreenHeight() * 0.9f).toInt()
    }

    override fun onShow() {
        // 页面开始时间
        startTime = System.currentTimeMillis()
    }

    override fun setContentView() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(rootBinding.root)
        // 计算container的高度
        val containerHeight = getMaxHeight() - DensityUtils2.dp2px(80)
        // Fixes the container's height to getMaxHeight() minus dp2px(80). The cloned constraint
        // set has to be applied back to the root before this takes effect.
        constraintSet.constrainHeight(WalletR.id.container, containerHeight)
        constraintSet.applyTo(rootBinding.root)

        mContentBinding.mRecyclerView.adapter = adapterLazy
        mContentBinding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        mContentBinding.mRecyclerView.addItemDecoration(SpacingItemDecoration(DensityUtils2.dp2px(4)))
        // Starts disabled because nothing is selected yet; onItemClick enables it once the
        // selection is non-empty.
        mContentBinding.btnConfirm.isEnabled = false

        adapterLazy.setThrottledItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        mContentBinding.btnConfirm.setDebouncedClickListener { onConfirmClick(it) }
        createObserver()
    }

    override fun showDialog() {
        // A non-empty outer list skips both the request and the loading indicator. A null or empty
        // one falls through to a fetch.
        if (outerCurrencyList != null && outerCurrencyList.isNotEmpty()) {
            mViewModel.setOuterCurrencyList(outerCurrencyList)
            showDialogInternal()
            return
        }
        showLoading()
        val currencyListLiveData = mViewModel.currencyListLiveData
        // One-shot observer: removed once the list request has finished
        val currencyListObserver = object : Observer<Resource<List<String>>> {
            override fun onChanged(result: Resource<List<String>>) {
                onCurrencyLoaded(this, currencyListLiveData, result)
            }
        }
        // Observed with the activity as owner, separate from the dialog-owned observer in
        // createObserver, because this one decides whether the dialog is shown at all.
        currencyListLiveData.observe(activity, currencyListObserver)
        mViewModel.getAddCurrencyList()
    }

    override fun initViewModel(): AddCurrencyViewModel {
        // Scoped to myViewModelStoreOwner, so the same instance is returned for as long as that
        // owner's store keeps it.
        return ViewModelProvider(myViewModelStoreOwner)[AddCurrencyViewModel::class.java]
    }

    private fun handleCurrencyList(result: Resource<List<String>>) {
        when (result) {
            is Resource.Success -> {
                val currencyList = result.data ?: emptyList()
                // A new list makes earlier picks meaningless, so the selection is cleared before
                // the data is swapped.
                adapterLazy.selectedItems.clear()
                adapterLazy.setData(currencyList)
                adapterLazy.notifyDataSetChanged()
                mContentBinding.emptyView.visibility = View.GONE
                mContentBinding.btnConfirm.visibility = View.VISIBLE
                SensorsTracker.trackWithProperties(
                    "FundsPage_Funding_AddFiat_SelectCurrency_Popup_View", JSONObject().apply {
                        put("currency_list", currencyList)
                    }
                )
            }

            else -> {
                // Error and any other non-success state show the empty view and hide the confirm
                // button.
                mContentBinding.emptyView.visibility = View.VISIBLE
                mContentBinding.btnConfirm.visibility = View.GONE
            }
        }
    }

    private fun onCurrencyLoaded(
        observer: Observer<Resource<List<String>>>,
        liveData: LiveData<Resource<List<String>>>,
        result: Resource<List<String>>
    ) {
        // Every emission reaches the caller's callback, including ones that neither finish nor
        // fail the request.
        onDataCallBack?.invoke(result)
        val isSuccess = result is Resource.Success
        val isError = result is Resource.Error
        // Only a Success or an Error ends the wait. Any other state keeps the observer attached
        // and the loading indicator up.
        if (isSuccess || isError) {
            liveData.removeObserver(observer)
            hideLoading()
            if (isError) {
                // A blank message returned by stringOrDefault falls back to the generic
                // unable-to-load text.
                val message = (result as Resource.Error).message.stringOrDefault().ifBlank {
                    context.getString(R.string.old_unable_to_load_content)
                }
                ToastHelper.show(message)
                return
            }
            val resultData = (result as Resource.Success).data
            // A Success with null or empty data shows a no-data toast, and the sheet stays closed.
            if (resultData.isNullOrEmpty()) {
                ToastHelper.show(context.getString(R.string.no_data))
                return
            }
            showDialogInternal()
        }
    }

    private fun showDialogInternal() {
        // Calls the base showDialog directly, so this class's override and its fetch logic are
        // bypassed.
        super.showDialog()
    }

    private fun showLoading() {
        val currentActivity = activity
        // BaseActivity is checked first, so a host that is both types uses showNetDialog. A host
        // that is neither gets no indicator.
        when (currentActivity) {
            is BaseActivity -> currentActivity.showNetDialog()
            is LoadingDialogHost -> currentActivity.showLoadDialog()
        }
    }

    private fun hideLoading() {
        val currentActivity = activity
        when (currentActivity) {
            is BaseActivity -> currentActivity.hideNetDialog()
            is LoadingDialogHost -> currentActivity.hideLoadDialog()
        }
    }

    private fun onItemClick(adapter: BaseItemAdapter<*>, view: View, position: Int) {
        val currency = adapterLazy.getItem(position)
        // Toggles membership: tapping a selected currency removes it, tapping an unselected one
        // adds it, and the whole list is redrawn.
        if (adapterLazy.selectedItems.contains(currency)) {
            adapterLazy.selectedItems.remove(currency)
            adapterLazy.notifyDataSetChanged()
        } else {
            adapterLazy.selectedItems.add(currency)
            adapterLazy.notifyDataSetChanged()
        }
        mContentBinding.btnConfirm.isEnabled = adapterLazy.selectedItems.isNotEmpty()
    }

    private fun onConfirmClick(view: View) {
        // Guards against a click with an empty selection, although the button is disabled in that
        // state.
        if (adapterLazy.selectedItems.isEmpty()) return
        val currentTime = System.currentTimeMillis()
        SensorsTracker.trackWithProperties(
            "FundsPage_Funding_AddFiat_SelectCurrency_Popup_Click", JSONObject().apply {
                put("selected_currency", adapterLazy.selectedItems)
                put("selected_currency_count", adapterLazy.selectedItems.size)
                // Time since onShow set startTime; for example, opened at 10000 ms and confirmed
                // at 13500 ms gives 3500.
                put("stay_duration", currentTime - startTime)
                put("button_name", "confirm")
            }
        )
        onAddListener?.invoke(adapterLazy.selectedItems)
        dismiss()
    }

    private fun createObserver() {
        // Runs on every emission while the dialog's lifecycle is active. This observer, not the
        // one-shot observer in showDialog, is the one that fills the adapter.
        mViewModel.currencyListLiveData.observe(this) { handleCurrencyList(it) }
    }

    class Builder(
        activity: Activity,
        private val outerCurrencyList: List<String>? = null
    ) : BaseDialogBuilder(activity) {

        private var onAddListener: ((List<String>) -> Unit)? = null
        private var onDataCallBack: ((Resource<List<String>>) -> Unit)? = null

        override fun createDialog(context: Context): DialogContract {
            // The context must be a FragmentActivity, or the cast throws a ClassCastException. The
            // title is also read from that context.
            return AddCurrencyBottomDialog(
                activity = context as FragmentActivity,
                title = context.getString(R.string.select_currency),
                outerCurrencyList = outerCurrencyList,
                onAddListener = onAddListener,
                onDataCallBack = onDataCallBack
            )
        }

        fun setAddListener(listener: ((List<String>) -> Unit)?): Builder {
            this.onAddListener = listener
            return this
        }

        fun setDataCallBack(listener: ((Resource<List<String>>) -> Unit)?): Builder {
            this.onDataCallBack = listener
            return this
        }

        fun build(): AddCurrencyBottomDialog {
            // The cast throws a ClassCastException if create() yields anything other than an
            // AddCurrencyBottomDialog.
            return super.create() as AddCurrencyBottomDialog
        }
    }
}
