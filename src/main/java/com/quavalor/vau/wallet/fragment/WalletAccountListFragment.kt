/*
 * Shows the account-level asset list of the wallet overview and turns a tap on an account into a
 * tab switch. initView attaches the lazily created adapter to rvAccount. onInitDataFinished then
 * hands that same adapter and both view models to bindWalletListAdapter, with a selector that
 * picks accountAssetRes out of each WalletHomeData.
 */
package com.quavalor.vau.wallet.fragment

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.funds.GlobalCurrencyViewModel
import com.quavalor.vau.business.wallet.AccountAsset
import com.quavalor.vau.business.wallet.WalletHomeData
import com.quavalor.vau.wallet.databinding.FragmentWalletAccountListBinding
import com.quavalor.vau.wallet.vm.WalletMainViewModel
import com.quavalor.vau.wallet.vm.WalletOverviewViewModel
import unnamed.WalletAccountAdapter
import unnamed.bindWalletListAdapter
import unnamed.setDebouncedClickListener

class WalletAccountListFragment : BaseMvvmBindingFragment<FragmentWalletAccountListBinding>() {

    /**
     * Scoped to the activity, so the tab change reaches the instance that the activity and its
     * other fragments hold.
     */
    private val walletMainViewModel: WalletMainViewModel by activityViewModels()
    private val globalCurrencyViewModel: GlobalCurrencyViewModel by activityViewModels()
    /**
     * Scoped to the parent fragment, so requireParentFragment throws if this fragment is not
     * nested, and sibling fragments scoped the same way share one instance.
     */
    val overviewViewModel: WalletOverviewViewModel by viewModels({ requireParentFragment() })

    val accountAdapter: WalletAccountAdapter by lazy { WalletAccountAdapter() }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        bindWalletListAdapter(this, overviewViewModel, globalCurrencyViewModel, accountAdapter) { data: WalletHomeData ->
            data.accountAssetRes
        }
    }

    override fun initView() {
        binding.rvAccount.adapter = accountAdapter
        // getOrNull guards against a position outside the current data. A null asset, or an
        // accountType other than 1 or 2, matches no branch, so the tap does nothing.
        accountAdapter.setDebouncedClickListener { _, _, position ->
            val asset: AccountAsset? = accountAdapter.data.getOrNull(position)
            // Switch to the wallet tab matching the tapped account's type
            when (asset?.accountType) {
                1 -> walletMainViewModel.updateCurrentTabId(2)
                2 -> walletMainViewModel.updateCurrentTabId(3)
            }
        }
    }
}
