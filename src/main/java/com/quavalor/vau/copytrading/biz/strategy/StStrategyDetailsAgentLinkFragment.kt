/*
 * Shows the agent-link step of the strategy details screen as a ViewPager2 with three pages: a
 * blank placeholder, an apply page and a result page. Swiping is turned off, so initData's load
 * request and its observer decide which page shows. When the loaded state allows reapplying, the
 * apply page is shown and the activity-scoped strategy view model's next button is refreshed;
 * otherwise the result page is shown. submitCurrentPage is called from outside and forwards the
 * action to whichever page is visible.
 */
package com.quavalor.vau.copytrading.biz.strategy

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.copytrading.biz.strategy.viewmodel.StStrategyDetailsAgentLinkViewModel
import com.quavalor.vau.copytrading.biz.strategy.viewmodel.StStrategyDetailsViewModel
import com.quavalor.vau.copytrading.databinding.FragmentStStrategyDetailsAgentLinkBinding
import unnamed.KmpState
import unnamed.KmpSwitch
import unnamed.observe
import unnamed.setupFragments

class StStrategyDetailsAgentLinkFragment :
    BaseMvvmFragment<FragmentStStrategyDetailsAgentLinkBinding, StStrategyDetailsAgentLinkViewModel>() {
    /**
     * Scoped to the activity, so it is the same instance the hosting screen uses for its next
     * button.
     */
    private val strategyViewModel by activityViewModels<StStrategyDetailsViewModel>()
    /**
     * Both pages are created once per fragment instance and kept, so submitCurrentPage can call
     * them directly instead of looking them up in childFragmentManager.
     */
    private val applyFragment = StStrategyDetailsAgentLinkApplyFragment()
    private val resultFragment = StStrategyDetailsAgentLinkResultFragment()

    companion object {
        fun newInstance(strategyId: String): StStrategyDetailsAgentLinkFragment {
            return StStrategyDetailsAgentLinkFragment().apply {
                // The id is stored under the "strategy_id" key in the fragment arguments.
                arguments = bundleOf("strategy_id" to strategyId)
            }
        }
    }

    override fun createObserver() {
        // Only one source is observed: the KMP state flow when the mode switch is on, otherwise
        // the LiveData; the return stops both from being registered.
        if (KmpSwitch.isModeEnabled()) {
            mViewModel.submitLoadKmpUi.observe(
                owner = viewLifecycleOwner,
                onSuccess = ::onSubmitKmpLoaded
            )
            return
        }
        // A null bean or a null allowReapply counts as false and leads to the result page.
        mViewModel.submitLoadLiveData.observe(viewLifecycleOwner) { bean ->
            if (bean?.allowReapply == true) {
                // 可以申请
                mBinding.mViewPager2.setCurrentItem(1, false)
                // The next button is refreshed only when switching to the apply page.
                strategyViewModel.refreshNextButton(-1)
            } else {
                // 不可以申请
                mBinding.mViewPager2.setCurrentItem(2, false)
            }
        }
    }

    override fun initView() {
        setupViewPager()
    }

    override fun initData() {
        mViewModel.agentLinkSubmitLoadApi()
    }


    /**
     * Page 0 is the blank placeholder, so calling this before the load result has chosen a page
     * does nothing.
     */
    fun submitCurrentPage() {
        // Guards the binding access when the call arrives after the view is gone.
        if (isDestroyed) return
        when (mBinding.mViewPager2.currentItem) {
            1 -> applyFragment.submit()
            2 -> resultFragment.openHtmlPage()
        }
    }

    private fun setupViewPager() {
        val fragmentList = arrayListOf<Fragment>()
        // The placeholder at index 0 keeps the pager blank until the load result moves it to page
        // 1 or 2.
        fragmentList.add(Fragment())
        fragmentList.add(applyFragment)
        fragmentList.add(resultFragment)
        // With user input disabled, pages change only through setCurrentItem.
        mBinding.mViewPager2.isUserInputEnabled = false
        mBinding.mViewPager2.setupFragments(
            fragments = fragmentList,
            titles = arrayListOf(),
            fragmentManager = childFragmentManager,
            lifecycleOwner = this
        )
    }

    /**
     * Same page choice as the LiveData observer, for the KMP state: allowReapply true shows page
     * 1, anything else page 2.
     */
    private fun onSubmitKmpLoaded(ui: KmpState?) {
        if (ui?.allowReapply == true) {
            mBinding.mViewPager2.setCurrentItem(1, false)
            strategyViewModel.refreshNextButton(-1)
        } else {
            mBinding.mViewPager2.setCurrentItem(2, false)
        }
    }
}
