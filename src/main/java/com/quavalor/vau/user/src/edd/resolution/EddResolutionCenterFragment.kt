/*
 * Hosts a two-tab pager, with restriction management first and verification history second, and
 * can open straight on the history tab. newInstance stores the requested sub-tab in the arguments.
 * initView builds the titles and binds the pager and the tab layout to that same title list. It
 * then reads the argument to choose the starting page.
 */
package com.quavalor.vau.user.src.edd.resolution

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.FragmentEddResolutionCenterBinding
import unnamed.TabStyle
import unnamed.bindPager
import unnamed.bindTabsAndScroll

/**
 * EDD Resolution Center Fragment
 *
 * 包含两个 Tab:
 * - Tab 0: Restriction Management (受限管理)
 * - Tab 1: Verification History (验证历史)
 */
class EddResolutionCenterFragment : BaseMvvmBindingFragment<FragmentEddResolutionCenterBinding>() {

    private val tabTitles = mutableListOf<String>()

    override fun initView() {
        // Clearing first keeps exactly two titles if initView runs again on this instance, so the
        // pager count stays in step with createTabFragment.
        tabTitles.clear()
        tabTitles.add(getString(R.string.restriction_management_2))
        tabTitles.add(getString(R.string.verification_history_2))

        // The pager uses childFragmentManager, so the tab fragments are owned by this fragment and
        // not by its activity.
        binding.mViewPager.bindPager(
            count = tabTitles.size,
            fragmentFactory = { position -> createTabFragment(position) },
            titles = tabTitles,
            fragmentManager = childFragmentManager,
            lifecycleOwner = this
        )

        binding.mTabLayout.bindTabsAndScroll(
            binding.mViewPager,
            tabTitles,
            TabStyle.TERTIARY_S
        )

        // 根据传入的子 Tab，切换到「验证历史」
        when (subTab) {
            "history" -> binding.mViewPager.currentItem = 1
        }
    }

    /**
     * Read lazily from the arguments. Only the value "history" moves the pager to tab 1, and null
     * or any other value leaves it on tab 0.
     */
    private val subTab: String? by lazy { arguments?.getString(ARG_SUB_TAB) }

    /**
     * Positions other than 0 and 1 also give the history page, so the factory returns a fragment
     * for any index.
     */
    private fun createTabFragment(position: Int): Fragment = when (position) {
        0 -> RestrictionManagementFragment()
        1 -> VerificationHistoryFragment()
        else -> VerificationHistoryFragment()
    }

    companion object {
        private const val ARG_SUB_TAB = "arg_sub_tab"

        /**
         * 构建带子 Tab 参数的 Fragment。
         *
         * @param subTab 子 Tab 标识，目前支持 "history"（验证历史）；为空时保持默认（受限管理）
         */
        fun newInstance(subTab: String?): EddResolutionCenterFragment =
            EddResolutionCenterFragment().apply {
                arguments = Bundle().apply {
                    // A null subTab is still stored under the key and reads back as null, so the
                    // default tab is kept.
                    putString(ARG_SUB_TAB, subTab)
                }
            }
    }
}
