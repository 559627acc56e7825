/*
 * Shows a strategy's copiers across five pager tabs, each a StStrategyDetailsCopiersOfferFragment
 * given the strategy id and an offer number from 1 to 5. The id is read from arguments in
 * onRestoreState, and initView then builds the pager and binds the tab strip to it.
 */
package com.quavalor.vau.copytrading.biz.strategy

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.copytrading.databinding.FragmentStStrategyDetailsCopiersBinding
import com.quavalor.vau.language.R.string
import unnamed.TabSize
import unnamed.bindTabs
import unnamed.setupPager

class StStrategyDetailsCopiersFragment : BaseMvvmBindingFragment<FragmentStStrategyDetailsCopiersBinding>() {

    /**
     * This is null when no id was passed, and it is forwarded unchanged to every offer tab.
     */
    private var strategyId: String? = null

    companion object {
        fun newInstance(strategyId: String?): StStrategyDetailsCopiersFragment {
            return StStrategyDetailsCopiersFragment().apply {
                arguments = bundleOf("strategy_id" to strategyId)
            }
        }
    }

    override fun onRestoreState(bundle: Bundle?) {
        // The key must match the one written in newInstance.
        strategyId = arguments?.getString("strategy_id")
    }

    override fun initView() {
        addOfferTabs()
    }

    // One tab per offer, numbered from 1
    private fun addOfferTabs() {
        val fragments = mutableListOf<Fragment>()
        val titles = mutableListOf<String>()

        // There are always five tabs: indexes 0–4 become offer numbers 1–5, so index 2 gives offer
        // 3 in both the page and its title.
        repeat(5) { index ->
            fragments.add(StStrategyDetailsCopiersOfferFragment.newInstance(strategyId, index + 1))
            titles.add(
                "${getString(string.offer)} ${index + 1}"
            )
        }

        binding.mViewPager2.setupPager(fragments, titles, childFragmentManager, this)

        binding.mTabLayout.bindTabs(binding.mViewPager2, titles, TabSize.TERTIARY_M)
    }
}
