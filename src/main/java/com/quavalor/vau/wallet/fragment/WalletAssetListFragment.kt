/*
 * Shows the per-currency accounts of the wallet overview and opens one on tap. initView attaches
 * the lazily created adapter and an item decoration to rvAsset. onInitDataFinished passes the same
 * adapter and both view models to bindWalletListAdapter, selecting currencyAccounts from each
 * WalletHomeData.
 */
package com.quavalor.vau.wallet.fragment

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.funds.GlobalCurrencyViewModel
import com.quavalor.vau.business.wallet.CurrencyAccount
import com.quavalor.vau.business.wallet.WalletHomeData
import com.quavalor.vau.wallet.databinding.FragmentWalletAssetListBinding
import com.quavalor.vau.wallet.vm.WalletOverviewViewModel
import unnamed.WalletAssetsNavigator
import unnamed.WalletOverviewAdapter
import unnamed.bindWalletListAdapter
import unnamed.createListItemDecoration
import unnamed.setDebouncedClickListener

class WalletAssetListFragment : BaseMvvmBindingFragment<FragmentWalletAssetListBinding>() {

    private val globalCurrencyViewModel: GlobalCurrencyViewModel by activityViewModels()
    /**
     * Taken from the parent fragment's store, so it is shared with other children that scope it
     * the same way; requireParentFragment throws when there is no parent fragment.
     */
    private val overviewViewModel: WalletOverviewViewModel by viewModels({ requireParentFragment() })

    val assetAdapter: WalletOverviewAdapter by lazy { WalletOverviewAdapter() }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        bindWalletListAdapter(this, overviewViewModel, globalCurrencyViewModel, assetAdapter) { data: WalletHomeData ->
            data.currencyAccounts
        }
    }

    override fun initView() {
        binding.rvAsset.adapter = assetAdapter
        binding.rvAsset.addItemDecoration(createListItemDecoration(resources))
        // A position outside the current data returns early, so nothing is opened.
        assetAdapter.setDebouncedClickListener { _, _, position ->
            val account: CurrencyAccount = assetAdapter.data.getOrNull(position)
                ?: return@setDebouncedClickListener
            // The fiat currency and the benefits balance are read from uiState when the row is
            // tapped, not when the listener is set. The balance is null while walletHomeData is
            // still null.
            WalletAssetsNavigator.openCurrencyAccount(
                overviewViewModel.uiState.value.fiatCurrency,
                true,
                account,
                overviewViewModel.uiState.value.walletHomeData?.totalFiatBenefitsAvailableBalance
            )
        }
    }
}
