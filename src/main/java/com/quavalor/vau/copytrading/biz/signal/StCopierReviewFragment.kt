/*
 * Holds three copier-review list pages (pending, approved, rejected) in a ViewPager2 with matching
 * tabs. The view model comes from the activity, so counts and refresh requests can come from
 * elsewhere in the same activity. Count totals rewrite each tab title as "name(count)". A refresh
 * request for tab 1 or 2 switches to that tab and reloads its list.
 */
package com.quavalor.vau.copytrading.biz.signal

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.common.R
import com.quavalor.vau.copytrading.biz.signal.viewmodel.StSignalCenterViewModel
import com.quavalor.vau.copytrading.databinding.FragmentStSignalCenterStrategiesBinding
import com.quavalor.vau.language.R as LanguageR
import com.torrovo.kmp.network.ktor.model.copy.StProfileCopyPageTotalsBean
import unnamed.TabStyle
import unnamed.observeKmpUi
import unnamed.setupPagerDefault
import unnamed.setupTabs
import unnamed.stringOrDefault

@SuppressLint("SetTextI18n")
class StCopierReviewFragment : BaseMvvmBindingFragment<FragmentStSignalCenterStrategiesBinding>() {
    /**
     * Kept so refresh requests can reach a specific page. They are set in setupPages and stay null
     * until initView runs.
     */
    private var pendingFragment: StCopierReviewListFragment? = null
    private var approvedFragment: StCopierReviewListFragment? = null
    private var rejectedFragment: StCopierReviewListFragment? = null

    private val viewModel: StSignalCenterViewModel by activityViewModels()

    override fun initView() {
        setupPages()
    }

    // 建立 tab 設定
    private fun setupPages() {
        // The argument matches the page's position in the pager: 0 for pending, 1 for approved, 2
        // for rejected.
        pendingFragment = StCopierReviewListFragment.newInstance(0)
        approvedFragment = StCopierReviewListFragment.newInstance(1)
        rejectedFragment = StCopierReviewListFragment.newInstance(2)
        val fragments = arrayListOf<Fragment>(pendingFragment!!, approvedFragment!!, rejectedFragment!!)
        val tabTitles = arrayListOf<String>().apply {
            add(getString(LanguageR.string.pending))
            add(getString(LanguageR.string.approved))
            add(getString(LanguageR.string.old_rejected))
        }
        binding.mViewPager2.setupPagerDefault(fragments, tabTitles, childFragmentManager, this)
        binding.mTabLayout.setupTabs(
            viewPager2 = binding.mViewPager2,
            mTitles = tabTitles,
            tabStyle = TabStyle.TERTIARY_M
        )
    }

    override fun onInitDataFinished() {
        // 監聽資料, 更新標題
        viewModel.copyPageTotalsKmpUi.observeKmpUi(viewLifecycleOwner, callback = ::updateTabTitles)
        // 刷新tab
        viewModel.refreshCopierReviewListLiveData.observe(viewLifecycleOwner) {
            // Only values 1 and 2 are handled; any other value, including 0 for the pending tab,
            // is ignored.
            when (it) {
                1 -> runOnTab(1) {
                    approvedFragment?.reloadPage()
                }

                2 -> runOnTab(2) {
                    rejectedFragment?.reloadPage()
                }
            }
        }
    }

    // 標題
    fun updateTabTitles(totalsBean: StProfileCopyPageTotalsBean?) {
        totalsBean?.apply {
            // Each title is the tab name followed by its count in parentheses, with "0" used when
            // a count is missing. A tab whose view or tvTab text view is missing is skipped.
            binding.mTabLayout.getChildAt(0)?.findViewById<TextView>(R.id.tvTab)?.text =
                "${getString(LanguageR.string.pending)}(${
                    pending.stringOrDefault("0")}"+")"

            binding.mTabLayout.getChildAt(1)?.findViewById<TextView>(R.id.tvTab)?.text =
                "${getString(LanguageR.string.approved)}(${
                    approved.stringOrDefault("0")}"+")"

                binding.mTabLayout.getChildAt(2)?.findViewById<TextView>(R.id.tvTab)?.text =
                "${getString(LanguageR.string.old_rejected)}(${
                    rejected.stringOrDefault("0")}"+")"
        }
    }

    // 刷新指定分頁
    fun runOnTab(index: Int, function: () -> Unit) {
        // If the target tab is already showing, the action runs at once.
        if (binding.mViewPager2.currentItem == index) {
            function()
            return
        }
        // Otherwise the switch is posted to the pager and runs later. By then the view may be
        // gone, so the state is checked again first. The page is changed without animation before
        // the reload runs.
        binding.mViewPager2.post {
            if (isInvalidState()) return@post
            binding.mViewPager2.setCurrentItem(index, false)
            function()
        }
    }

    fun refreshCurrentTab(){
        if (isInvalidState()) return
        // Reloads only the page that is currently visible; the other pages keep their data.
        when (binding.mViewPager2.currentItem) {
            0 -> pendingFragment?.reloadPage()
            1 -> approvedFragment?.reloadPage()
            2 -> rejectedFragment?.reloadPage()
        }
    }

    companion object
}
