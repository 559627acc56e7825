/*
 * Shows one page of the search screen: a tab layout bound to a pager whose pages are
 * CopySearchItemKmpFragment instances. The type argument set by newInstance selects two tabs for
 * "top" and three, adding symbols, for any other value. The same title list feeds the pager, the
 * tabs and each item fragment.
 */
package com.quavalor.vau.copytrading.biz.search

import android.os.Bundle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.copytrading.databinding.FragmentCopySearchBinding
import com.quavalor.vau.language.R
import unnamed.TabStyle
import unnamed.bindTabLayoutWithPager
import unnamed.initViewPager

class CopySearchFragment : BaseMvvmBindingFragment<FragmentCopySearchBinding>() {

    companion object {
        fun newInstance(type: String): CopySearchFragment {
            val fragment = CopySearchFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Read once, on first access. A missing arguments bundle or missing "type" key falls back to
     * "top".
     */
    private val typeLazy: Lazy<String> = lazy {
        arguments?.getString("type") ?: "top"
    }

    private fun getType(): String {
        return typeLazy.value
    }

    override fun initView() {
        initTabs()
    }
    private fun initTabs(){
        // The list holds resolved title strings, and each title is also passed to its own item
        // fragment.
        val stringIds = if (getType() == "top") {
            listOf(
                 getString(R.string.strategies),
                 getString(R.string.signal_providers))
        } else {
            listOf(
                 getString(R.string.strategies),
                 getString(R.string.signal_providers),
                 getString(R.string.symbols)
            )
        }
        val fragments = stringIds.map {
            CopySearchItemKmpFragment.newInstance(getType(), it)
        }.toList()
        mBinding.mViewPager.initViewPager(
            fragments,
            stringIds,
            childFragmentManager,
            requireActivity()
        )

        mBinding.mTabLayout.bindTabLayoutWithPager(mBinding.mViewPager, stringIds, TabStyle.SECONDARY)
    }
}
