/*
 * Shows pending and approved agent-link lists as two pages of a view pager under a tab strip, and
 * listens to a view model shared across the activity. When that view model emits status 1, it
 * moves to the approved page and reloads that page's first page of data. Callers can also reload
 * whichever page is visible. Page switches are deferred with post, and destruction checks stop
 * callbacks that arrive after teardown.
 */
package com.quavalor.vau.copytrading.biz.signal

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.copytrading.biz.signal.viewmodel.StSignalCenterViewModel
import com.quavalor.vau.copytrading.databinding.FragmentStSignalCenterStrategiesBinding
import com.quavalor.vau.language.R
import unnamed.TabStyle
import unnamed.setAdapter
import unnamed.setUpWithViewPager2

/**
 * 代理链接页：待处理/已通过 两个 tab
 */
class StAgentLinkFragment : BaseMvvmBindingFragment<FragmentStSignalCenterStrategiesBinding>() {
    /**
     * Kept so the observer and refreshCurrentTab can call loadFirstPage on the page instances;
     * null until initTabLayout runs.
     */
    private var pendingFragment: StAgentLinkPendingFragment? = null
    private var approvedFragment: StAgentLinkApprovedFragment? = null

    /**
     * Scoped to the activity, so other fragments of the same activity share it and can trigger the
     * refresh.
     */
    private val viewModel: StSignalCenterViewModel by activityViewModels()

    override fun initView() {
        initTabLayout()
    }

    override fun createObserver() {
        // 状态为 1 时切到"已通过" tab 并刷新其列表
        viewModel.refreshAgentLinkListLiveData.observe(viewLifecycleOwner) { status ->
            when (status) {
                // Other status values are ignored.
                1 -> selectTabThen(tabIndex = 1) {
                    approvedFragment?.loadFirstPage()
                }
            }
        }
    }

    /** 切换到指定 tab 后再执行操作；已在该 tab 时直接执行 */
    fun selectTabThen(tabIndex: Int, onSwitched: () -> Unit) {
        if (mBinding.mViewPager2.currentItem == tabIndex) {
            onSwitched()
            return
        }
        // Runs on a later pass of the main thread's queue, by which time the fragment may be
        // destroyed, hence the check.
        mBinding.mViewPager2.post {
            if (isDestroyed) {
                return@post
            }
            // Passing false skips the scroll animation, so the target page is already current when
            // onSwitched runs.
            mBinding.mViewPager2.setCurrentItem(tabIndex, false)
            onSwitched()
        }
    }

    /**
     * 刷新当前可见 Tab 的列表。
     */
    fun refreshCurrentTab() {
        if (isDestroyed) return
        // Index 0 is pending and 1 is approved, matching the order pages are added in
        // initTabLayout.
        when (mBinding.mViewPager2.currentItem) {
            0 -> pendingFragment?.loadFirstPage()
            1 -> approvedFragment?.loadFirstPage()
        }
    }

    private fun initTabLayout() {
        val fragments = mutableListOf<Fragment>()
        pendingFragment = StAgentLinkPendingFragment.newInstance()
        pendingFragment?.let { fragments.add(it) }
        approvedFragment = StAgentLinkApprovedFragment.newInstance()
        approvedFragment?.let { fragments.add(it) }

        val tabs = mutableListOf<String>()
        tabs.add(getString(R.string.pending))
        tabs.add(getString(R.string.approved))

        // Pages and titles must keep the same order and length, because each title labels the page
        // at its index.
        mBinding.mViewPager2.setAdapter(fragments, tabs, childFragmentManager, this)
        mBinding.mTabLayout.setUpWithViewPager2(mBinding.mViewPager2, tabs, TabStyle.TERTIARY_M)
    }

}
