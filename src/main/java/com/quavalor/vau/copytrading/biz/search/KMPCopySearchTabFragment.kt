/*
 * Hosts the copy-trading search tabs, using the type that newInstance stores in the arguments to
 * choose the tabs. A type of "top" gets two tabs, strategies and signal providers, and any other
 * type also gets a symbols tab. Each title becomes a KMPCopySearchItemFragment given the same type
 * and that title. initView fills the pager before binding the tab layout to it.
 */
package com.quavalor.vau.copytrading.biz.search

import android.os.Bundle

import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.copytrading.databinding.CopyKmpFragmentCopySearchBinding
import com.quavalor.vau.language.R

import unnamed.TabLayoutHelper
import unnamed.TabStyle

class KMPCopySearchTabFragment :
    BaseMvvmBindingFragment<CopyKmpFragmentCopySearchBinding>() {

    private val type: String by lazy {
        // If there is no arguments bundle or no "type" key, the type falls back to "top", so the
        // two-tab layout is the default.
        arguments?.getString("type") ?: "top"
    }

    companion object {
        /**
         * 新建 KMPCopySearchTabFragment 实例
         */
        fun newInstance(type: String): KMPCopySearchTabFragment {
            val args = Bundle().apply {
                putString("type", type)
            }
            val fragment = KMPCopySearchTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        setupTabs()
    }

    /**
     * 配置 Tab 与 ViewPager
     */
    private fun setupTabs() {
        val titles = if (type == "top") {
            listOf(
                getString(R.string.strategies),
                getString(R.string.signal_providers),
            )
        } else {
            listOf(
                getString(R.string.strategies),
                getString(R.string.signal_providers),
                getString(R.string.symbols),
            )
        }
        val fragments = titles.map {
            // The localized title string is passed as the item fragment's second argument, so each
            // child learns which tab it serves from that text and not from a position.
            KMPCopySearchItemFragment.newInstance(type,it)
        }.toMutableList()
        TabLayoutHelper.setupPager(
            binding.mViewPager,
            fragments,
            titles,
            childFragmentManager,
            requireActivity()
        )
        // This is bound after setupPager, using the same titles list, so the tab count matches the
        // page count.
        TabLayoutHelper.bindTabsAndScroll(
            binding.mTabLayout,
            binding.mViewPager,
            titles,
            style = TabStyle.SECONDARY
        )
    }
}
