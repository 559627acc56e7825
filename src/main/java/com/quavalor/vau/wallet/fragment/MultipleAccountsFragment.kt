/*
 * Builds the wallet screen as a pager with a fixed overview page, a funding page and, when the
 * router provides one, an earn page, all tied to a tab layout. Tab ids are kept in step both ways:
 * a page swipe writes the id into the wallet view model, and a change in that view model's id
 * moves the pager. Each distinct id is also passed to the accounts view model, whose red-dot flag
 * drives a badge on the last tab. While resumed, the screen also listens for funds events that
 * open a web page.
 */
package com.quavalor.vau.wallet.fragment

import android.util.SparseIntArray
import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.funds.viewmodel.FundsViewModel
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.databinding.FragmentMultipleAccountsBinding
import com.quavalor.vau.wallet.vm.MultipleAccountsViewModel
import com.quavalor.vau.wallet.vm.WalletMainViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.DimensionUtil
import unnamed.PageRouter
import unnamed.TabSize
import unnamed.bindViewPager
import unnamed.setupPager

class MultipleAccountsFragment : BaseMvvmBindingFragment<FragmentMultipleAccountsBinding>() {
    companion object {
        fun createInstance(): MultipleAccountsFragment = MultipleAccountsFragment()
    }

    private val multipleAccountsViewModel by activityViewModels<MultipleAccountsViewModel>()

    private val walletMainViewModel by activityViewModels<WalletMainViewModel>()

    private val fundsViewModel by activityViewModels<FundsViewModel>()

    private val fragments: MutableList<Fragment> = mutableListOf()
    private val tabTitles: MutableList<String> = mutableListOf()
    /**
     * Maps tab id to page position; the page-change callback searches it in reverse, from position
     * back to id.
     */
    private val tabIdToPosition = SparseIntArray()

    override fun initView() {
        observeLoading(fundsViewModel)
        setupTabs()
    }

    private fun setupTabs() {
        // WalletOverview画面
        fragments.add(WalletOverviewFragment())

        // 入金タブの追加
        fragments.add(WalletFundingFragment.newInstance())

        // タブのタイトルを設定
        tabTitles.add(getString(R.string.old_overview))
        tabTitles.add(getString(R.string.old_funding))

        // タブIDとページ位置の対応
        tabIdToPosition.put(1, 0)
        tabIdToPosition.put(2, 1)

        // The earn page is optional, so its id is mapped only when added; with the two fixed
        // pages, lastIndex gives position 2.
        val earnHandler = PageRouter.find("/wallet/earn").instance
        val earnFragment = earnHandler.fragment
        if (earnFragment != null) {
            fragments.add(earnFragment)
            tabTitles.add(getString(R.string.earn))
            tabIdToPosition.put(3, fragments.lastIndex)
        }

        // Runs only after every fragment and title is added, because the pager and tab layout are
        // built from these lists.
        binding.mViewPager.setupPager(
            fragments = fragments,
            titles = tabTitles,
            fm = childFragmentManager,
            lifecycleOwner = this
        )

        // ViewPager2とTabLayoutをバインド
        binding.mTabLayout.bindViewPager(
            binding.mViewPager,
            tabTitles,
            TabSize.PRIMARY
        )

        binding.mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Returns -1 when no tab id points at the selected position, and the view model is
                // then left unchanged.
                val index = tabIdToPosition.indexOfValue(position)
                if (index == -1) {
                    return
                }
                val currentTabId = tabIdToPosition.keyAt(index)
                // Skips writing an id that is already current, so the view model gets no duplicate
                // update.
                if (currentTabId != walletMainViewModel.uiState.value.currentTabId) {
                    walletMainViewModel.updateCurrentTabId(currentTabId)
                }
            }
        })
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors below start when the view reaches RESUMED, are cancelled when it
            // drops below that, and start again on the next resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    collectCurrentTab()
                }
                launch {
                    collectEarnRedDot()
                }
                // collectLatest cancels handling of an earlier event when a newer one arrives.
                fundsViewModel.eventFlow.flowWithLifecycle(lifecycle).collectLatest { dataEvent ->
                    if (dataEvent is DataEvent) {
                        // Only events tagged as a withdraw jump are handled: the loading dialog is
                        // hidden first, then a page opens with the event data as text.
                        if (dataEvent.tag == "JUMP_WITHDRAW") {
                            hideLoadDialog()
                            NewHtmlActivity.openPage(
                                requireActivity(),
                                dataEvent.data.toString()
                            )
                        }
                    }
                }
            }
        }
    }

    private suspend fun collectCurrentTab() {
        walletMainViewModel.uiState
            .map {
                it.currentTabId
            }
            .distinctUntilChanged()
            .collect {
                // An unmapped id falls back to position 1. For example, id 3 without an earn page
                // selects position 1, whose callback then writes id 2 back to the view model.
                val index = tabIdToPosition.get(it, 1)
                val currentTab = binding.mViewPager.currentItem
                if (index != currentTab) {
                    // Jumps without a smooth scroll, and this still fires onPageSelected.
                    binding.mViewPager.setCurrentItem(index, false)
                }
                // Runs for each distinct tab id, including the first one emitted, so the red-dot
                // state follows the current tab.
                multipleAccountsViewModel.updateShowEarnRedDotState(it)
            }
    }

    private suspend fun collectEarnRedDot() {
        multipleAccountsViewModel.uiState
            .map {
                it.showEarnRedDot
            }
            .distinctUntilChanged()
            .collect {
                updateEarnBadge(show = it)
            }
    }

    private fun updateEarnBadge(show: Boolean) {
        // The badge gets empty text when shown and null text when hidden.
        val badge = if (show) {
            ""
        } else {
            null
        }
        // 最後のタブにバッジを表示する
        binding.mTabLayout.updateTabBadge(tabTitles.size - 1) {
            it.setText(badge)
            it.setGravity(
                Gravity.END or Gravity.TOP
            )
            // The badge is offset by eight dp units from its top-end anchor.
            it.setOffset(DimensionUtil.dpUnit() * 8)
        }
    }
}
