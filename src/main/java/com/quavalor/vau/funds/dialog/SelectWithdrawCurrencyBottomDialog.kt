/*
 * Shows a bottom-sheet list of withdrawal currencies, but only after they have loaded. showDialog
 * shows a loading indicator, attaches a one-shot observer to the view model's currency LiveData
 * with the activity as owner, and requests the list. A Success with items opens the sheet; an
 * error or an empty result only shows a toast. setContentView sets up the list and registers a
 * second observer, owned by the dialog, that keeps the list and the empty view in step with every
 * later result, including reloads. A tap sends an analytics event, hands the item to the listener
 * and dismisses the sheet.
 */
package com.quavalor.vau.funds.dialog

import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.quavalor.vau.base.ui.dialog.BaseMvvmBottomDialog
import com.quavalor.vau.base.ui.widget.NoDataView
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.wallet.WalletAccountAvailable
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.base.activity.BaseActivity
import com.quavalor.vau.funds.dialog.vm.SelectCurrencyViewModel
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.wallet.databinding.AccountDialogSelectWithdrawCurrencyBinding
import org.json.JSONObject
import cn.com.torrovo.page.user.openAccountThird.AccountCurrencyAdapter
import unnamed.BaseDialogBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.DensityUtils2
import unnamed.DialogContract
import unnamed.LoadingDialogHost
import androidx.lifecycle.Observer
import unnamed.Resource
import unnamed.ScreenUtils
import unnamed.SensorsTracker
import unnamed.SpacingItemDecoration
import unnamed.StringResolver
import unnamed.ToastHelper
import unnamed.ifNull
import unnamed.setThrottledItemClickListener

@StabilityInferred(parameters = 0)
class SelectWithdrawCurrencyBottomDialog private constructor(
    activity: FragmentActivity,
    title: String,
    private val onSelectCurrencyListener: ((WalletAccountAvailable) -> Unit)? = null,
    private val defaultCurrency: String? = null
) :
    BaseMvvmBottomDialog<AccountDialogSelectWithdrawCurrencyBinding, SelectCurrencyViewModel>(
        activity, title, AccountDialogSelectWithdrawCurrencyBinding::inflate
    ) {

    /**
     * Rows behind the adapter; createObserver refills this list in place and then calls
     * notifyDataSetChanged, and onItemClick reads taps from it by position.
     */
    private val currencyList = mutableListOf<WalletAccountAvailable>()
    /**
     * Built on first use and given defaultCurrency alongside the rows; when there are no rows it
     * shows a NoDataView with the no-eligible-account hint.
     */
    private val adapter by lazy {
        AccountCurrencyAdapter(currencyList,defaultCurrency).apply {
            setEmptyView(NoDataView(activity).apply {
                hintMessage = activity.getString(LanguageR.string.no_eligible_withdrawal_account)
            })
        }
    }

    /**
     * Limits the sheet to 90% of screen height, truncated to whole pixels; a 2000 px screen gives
     * 1800.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtils.getScreenHeight()*0.9).toInt()
    }

    override fun setContentView() {
        //动态计算一下高度
        ConstraintSet().apply {
            // Copies the root layout's constraints, caps the container at the sheet limit minus 80
            // dp, and applies them back; with an 1800 px limit at 3x density the container tops
            // out at 1800 - 240 = 1560 px.
            clone(rootBinding.root)
            constrainMaxHeight(CommonR.id.container,
            getMaxHeight()-
                    DensityUtils2.dp2px(80)
            )
            applyTo(rootBinding.root)
        }
        mContentBinding.mRecyclerView.adapter = adapter
        mContentBinding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        mContentBinding.mRecyclerView.addItemDecoration(SpacingItemDecoration(DensityUtils2.dp2px(16)))
        adapter.setThrottledItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        // The reload button only sends a new request; its result arrives through the observer that
        // createObserver registers.
        mContentBinding.emptyView.setSecondaryButton(StringResolver.getString(LanguageR.string.old_reload)) {
            reloadCurrencies()
        }
        // This observer is owned by the dialog and runs alongside the one-shot observer that
        // showDialog attaches.
        createObserver()
    }

    /**
     * Overrides the base showDialog so the sheet appears only after a usable result; the base
     * version is reached through showBaseDialog.
     */
    override fun showDialog() {
        //先拉接口
        showLoading()
        val liveData = mViewModel.currencyListLiveData
        val observer = object : Observer<Resource<List<WalletAccountAvailable>>> {
            override fun onChanged(data: Resource<List<WalletAccountAvailable>>) {
                // States other than Success and Error, such as loading, are ignored, so this
                // observer stays attached until the first final result.
                if (data !is Resource.Success && data !is Resource.Error) return
                // Detached on the first final result; otherwise later reloads would open the sheet
                // again or repeat the toasts.
                liveData.removeObserver(this)
                hideLoading()
                if (data is Resource.Error) {
                    // The error payload is used as the toast text, and the generic load-failure
                    // message replaces it when it is blank.
                    ToastHelper.show(data.data.ifNull().ifBlank { context.getString(LanguageR.string.old_unable_to_load_content) })
                    return
                }
                // A null or empty list means there is nothing to withdraw, so the sheet stays
                // closed.
                if (data is Resource.Success && data.data.isNullOrEmpty()) {
                    ToastHelper.show(context.getString(LanguageR.string.no_eligible_withdrawal_account))
                    return
                }
                showBaseDialog()
            }
        }
        // Attached before the request is made, so the result of this request reaches it; a null
        // defaultCurrency is sent as an empty string.
        liveData.observe(activity, observer)
        mViewModel.getWithdrawCurrencyList(defaultCurrency ?: "")
    }

    /**
     * BaseActivity is checked first; an activity that is neither type gets no loading indicator.
     */
    private fun showLoading() {
        if (activity is BaseActivity) {
            (activity as BaseActivity).showNetDialog()
        } else if (activity is LoadingDialogHost) {
            (activity as LoadingDialogHost).showLoadDialog()
        }
    }

    /**
     * Mirrors showLoading, so the same kind of indicator is hidden.
     */
    private fun hideLoading() {
        if (activity is BaseActivity) {
            (activity as BaseActivity).hideNetDialog()
        } else if (activity is LoadingDialogHost) {
            (activity as LoadingDialogHost).hideLoadDialog()
        }
    }

    /**
     * Calls the base showDialog directly, skipping this class's fetch-first override.
     */
    private fun showBaseDialog() {
        super.showDialog()
    }

    override fun initViewModel(): SelectCurrencyViewModel {
        // Scoped to myViewModelStoreOwner, so the view model lives as long as that owner.
        return ViewModelProvider(myViewModelStoreOwner)
            .get(SelectCurrencyViewModel::class.java)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getOrNull ignores a position outside the list, but the dialog is dismissed either way.
        currencyList.getOrNull(position)?.let {
            //上报：弹窗点击
            val jsonObject = JSONObject()
            // A currencyType of 0 is reported as crypto, and every other value as fiat.
            jsonObject.put("withdraw_currency_type", if (it.currencyType == 0) "crypto" else "fiat")
            jsonObject.put("withdraw_currency", it.currency)
            SensorsTracker.trackWithProperties("FundingWithdraw_SelectCurrency_Popup_Click", jsonObject)
            onSelectCurrencyListener?.invoke(it)
        }

        dismiss()
    }

    private fun createObserver() {
        //获取各币种的可用资产
        val assetsLiveData = mViewModel.currencyListLiveData
        // Every result that is not Success, not only Error, hides the list and shows the empty
        // view; a Success with null data changes nothing.
        assetsLiveData.observe(this) { result ->

            if (result is Resource.Success) {
                //成功
                val data = result.data
                if (data != null) {
                    currencyList.clear()
                    currencyList.addAll(data)
                    mContentBinding.mRecyclerView.visibility = View.VISIBLE
                    mContentBinding.emptyView.visibility = View.GONE
                    adapter.notifyDataSetChanged()

                    // SensorsTrack
                    var isFiat = 0
                    var isCrypto = 0
                    // A local list of currency codes for analytics, separate from the currencyList
                    // field it shadows; a null code is recorded as an empty string.
                    val currencyList = ArrayList<String>()
                    // A flag becomes 1 if any item has that type, and types other than 0 and 1 set
                    // neither flag; one item of type 0 plus one of type 1 reports is_fiat_balance
                    // 1 and is_crypto_balance 1.
                    data.forEach { item ->
                        when (item.currencyType) {
                            0 -> isCrypto = 1
                            1 -> isFiat = 1
                        }
                        currencyList.add(item.currency ?: "")
                    }
                    SensorsTracker.trackWithProperties("FundingWithdraw_SelectCurrency_Popup_View", JSONObject().apply {
                        put("is_fiat_balance", isFiat)
                        put("is_crypto_balance", isCrypto)
                        put("currency_list", currencyList)
                    })
                }

            } else {
                //失败
                showEmptyState()
                // SensorsTrack
                SensorsTracker.trackWithProperties("FundingWithdraw_SelectCurrency_Popup_View", JSONObject().apply {
                    // The failure event sends both flags as 0 and leaves out currency_list.
                    put("is_fiat_balance", 0)
                    put("is_crypto_balance", 0)
                })
            }
        }
    }

    /**
     * Sends the request again with the same default currency; the sheet is open only after the
     * one-shot observer has detached, so only the dialog's observer handles this result.
     */
    private fun reloadCurrencies(){
        mViewModel.getWithdrawCurrencyList(defaultCurrency?:"")
    }

    fun showEmptyState() {
        mContentBinding.mRecyclerView.visibility = View.GONE
        mContentBinding.emptyView.visibility = View.VISIBLE
    }

    /**
     * Holds the optional listener and default currency; build casts the result of create() to this
     * dialog type, expecting the instance made in createDialog.
     */
    class Builder(activity: FragmentActivity) : BaseDialogBuilder(activity) {

        private var onSelectListener: ((WalletAccountAvailable) -> Unit)? = null
        private var defaultCurrency: String? = null

        fun build(): SelectWithdrawCurrencyBottomDialog {
            return super.create() as SelectWithdrawCurrencyBottomDialog
        }

        fun setDefaultCurrency(currency: String): Builder {
            this.defaultCurrency = currency
            return this
        }

        fun setOnSelectListener(listener: ((WalletAccountAvailable) -> Unit)?): Builder {
            this.onSelectListener = listener
            return this
        }

        /**
         * The context must be a FragmentActivity, or the cast throws ClassCastException; the title
         * comes from the select-currency string.
         */
        override fun createDialog(context: Context): DialogContract {
            val outboundDialog = SelectWithdrawCurrencyBottomDialog(
                (context as FragmentActivity),
                context.getString(LanguageR.string.select_currency),
                onSelectListener,
                defaultCurrency
            )
            return outboundDialog
        }
    }

}
