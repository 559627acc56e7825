/*
 * Shows a bottom dialog that lets the user pick a deposit currency from a fiat tab and a crypto
 * tab. Showing the dialog requests the fiat list. The fiat observer fills the fiat tab and then
 * requests the crypto list. The crypto observer fills the crypto tab and binds the pager and tabs,
 * or shows an empty view with a retry button. Tapping a currency logs an analytics event,
 * dismisses the dialog and forwards the choice to the caller's callback.
 */
package com.quavalor.vau.funds.dialog

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.quavalor.vau.base.ui.dialog.BaseMvvmBottomDialog
import com.quavalor.vau.business.wallet.WalletAccountAvailable
import com.quavalor.vau.business.wallet.WalletAccountCryptoCurrency
import com.quavalor.vau.funds.dialog.fragment.SelectDepositCurrencyFragment
import com.quavalor.vau.funds.dialog.vm.SelectCurrencyViewModel
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.databinding.AccountDialogSelectDepositCurrencyBinding
import org.json.JSONObject
import unnamed.BaseDialogBuilder
import unnamed.DialogContract
import unnamed.Resource
import unnamed.ScreenUtils
import unnamed.SensorsTracker
import unnamed.TabLayoutHelper
import unnamed.TabStyle

/**
 * onCurrencySelected receives the list id, the currency and the wallet number exactly as the
 * fragments report them, and may be null.
 */
class SelectDepositCurrencyBottomDialog(
    activity: FragmentActivity,
    title: String,
    private val onCurrencySelected: ((Int, String, String) -> Unit)? = null,
) : BaseMvvmBottomDialog<AccountDialogSelectDepositCurrencyBinding, SelectCurrencyViewModel>(
    activity,
    title,
    AccountDialogSelectDepositCurrencyBinding::inflate
) {

    /**
     * mTitleList and fragmentList are parallel lists, so the title at index i labels the fragment
     * at index i. Fiat is appended before crypto, and the code here only ever appends to them.
     */
    private val mTitleList: MutableList<String> by lazy { mutableListOf() }
    private val fragmentList: MutableList<Fragment> by lazy { mutableListOf() }

    /**
     * The click listener treats id 1 as fiat and any other id as crypto when logging, which
     * matches the 1 used here and the 2 used for cryptoFragment.
     */
    private val fiatFragment by lazy { SelectDepositCurrencyFragment.newInstance(1, itemClickListener) }

    private val cryptoFragment by lazy { SelectDepositCurrencyFragment.newInstance(2, itemClickListener) }

    /**
     * The dialog is dismissed before the callback runs, so the callback cannot rely on the dialog
     * still being visible.
     */
    private val itemClickListener: (Int, String, String) -> Unit = { id, currency, walletNo ->
        val properties = JSONObject()
        properties.put("deposit_currency_type", if (id == 1) "fiat" else "crypto")
        properties.put("deposit_currency", currency)
        SensorsTracker.trackWithProperties("FundingDeposit_SelectCurrency_Popup_Click", properties)

        dismissDialog()
        onCurrencySelected?.invoke(id, currency, walletNo)
    }

    /**
     * These currency lists are used only to build the comma-joined fields of the view analytics
     * event.
     */
    private val fiatCurrencies = mutableListOf<String>()
    private val cryptoCurrencies = mutableListOf<String>()

    private fun createObserver() {
        // Fiat currencies are loaded first; the crypto list is requested once they arrive
        mViewModel.currencyListLiveData.observe(this) {
            // A fiat failure is ignored rather than shown, and the crypto list is still requested,
            // so a crypto-only tab can still appear.
            when (it) {
                is Resource.Success -> {
                    populateFiatTabs(it.data)
                }

                else -> {}
            }
            mViewModel.getDepositCryptoCurrencyList()
            // Swiping stays disabled from setContentView until the first fiat response arrives.
            mContentBinding.viewPager.isUserInputEnabled = true
        }

        mViewModel.depositCryptoListLiveData.observe(this) {
            if (it is Resource.Success) {
                populateCryptoTabs(it.data)
            } else {
                // A crypto failure still runs updateTabs, which shows the fiat tab alone or the
                // empty view.
                updateTabs()
            }
        }
    }

    fun populateCryptoTabs(list: List<WalletAccountCryptoCurrency>?) {
        list?.let {
            val transformList = mutableListOf<Pair<String, String>>()
            cryptoCurrencies.clear()
            // A null currency becomes an empty string. Crypto pairs use an empty second value
            // because this data carries no account number.
            it.forEach { info ->
                val currency = info.currency ?: ""
                transformList.add(Pair(currency, ""))
                cryptoCurrencies.add(currency)
            }
            // An empty or null list adds no tab, which is what makes updateTabs fall back to the
            // empty view.
            if (transformList.isNotEmpty()) {
                cryptoFragment.updateList(transformList)
                fragmentList.add(cryptoFragment)
                mTitleList.add(resources.getString(R.string.old_crypto))

            }
        }
        updateTabs()
    }

    /**
     * This method does not call updateTabs, so nothing is bound until the crypto result arrives.
     */
    fun populateFiatTabs(list: List<WalletAccountAvailable>?) {
        list?.let {
            val transformList = mutableListOf<Pair<String, String>>()
            fiatCurrencies.clear()
            it.forEach { info ->
                val currency = info.currency ?: ""
                val accountNo = info.accountNo ?: ""
                transformList.add(Pair(currency, accountNo))
                fiatCurrencies.add(currency)
            }

            if (transformList.isNotEmpty()) {
                fiatFragment.updateList(transformList)
                fragmentList.add(fiatFragment)
                mTitleList.add(resources.getString(R.string.old_fiat))
            }
        }
    }

    fun updateTabs() {
        if (mTitleList.isNotEmpty()) {
            // With one tab the tab strip is hidden, but the pager is still bound so its single
            // page shows.
            if (mTitleList.size == 1) {
                mContentBinding.tabLayout.visibility = View.GONE
            }
            TabLayoutHelper.bindPager(mContentBinding.viewPager, fragmentList, mTitleList, activity.supportFragmentManager, activity)
            TabLayoutHelper.bindTabLayout(mContentBinding.tabLayout, mContentBinding.viewPager, mTitleList, TabStyle.SECONDARY)
            mContentBinding.auEmptyView.visibility = View.GONE
        } else {
            mContentBinding.auEmptyView.visibility = View.VISIBLE
            mContentBinding.auEmptyView.setSecondaryButton(context.getString(R.string.old_try_again)) {
                // Retry restarts the whole chain from the fiat request.
                mViewModel.getDepositFiatCurrencyList()
            }
        }

        // For example, titles [fiat, crypto] give "both", titles [crypto] give "crypto", and no
        // titles give "".
        val supportCurrencyType = when {
            mTitleList.size == 2 -> "both"
            mTitleList.contains(resources.getString(R.string.old_crypto)) -> "crypto"
            mTitleList.contains(resources.getString(R.string.old_fiat)) -> "fiat"
            else -> ""
        }
        val properties = JSONObject()
        properties.put("support_currency_type", supportCurrencyType)
        properties.put("fiat_currency_list", fiatCurrencies.joinToString(","))
        properties.put("crypto_currency_list", cryptoCurrencies.joinToString(","))
        SensorsTracker.trackWithProperties("FundingDeposit_SelectCurrency_Popup_View", properties)
    }

    /**
     * On a screen 2000 px tall this gives 1800.
     */
    override fun getPopupHeight(): Int = (ScreenUtils.getScreenHeight() * 0.9).toInt()

    override fun onShow() {
        // The fetch chain starts again each time the dialog is shown.
        mViewModel.getDepositFiatCurrencyList()
    }

    override fun setContentView() {
        mContentBinding.viewPager.isUserInputEnabled = false
        createObserver()
    }

    override fun initViewModel(): SelectCurrencyViewModel {
        return ViewModelProvider(myViewModelStoreOwner)[SelectCurrencyViewModel::class.java]
    }

    class Builder(activity: FragmentActivity) : BaseDialogBuilder(activity) {
        var callback: ((Int, String, String) -> Unit)? = null

        fun setCallback(listener: ((Int, String, String) -> Unit)?): Builder {
            callback = listener
            return this
        }

        fun build(): SelectDepositCurrencyBottomDialog {
            return super.create() as SelectDepositCurrencyBottomDialog
        }

        override fun createDialog(context: Context): DialogContract {
            // The callback is read when the dialog is created, so setCallback must be called
            // before build.
            return SelectDepositCurrencyBottomDialog(activity as FragmentActivity, context.getString(R.string.select_currency), callback)
        }
    }
}
