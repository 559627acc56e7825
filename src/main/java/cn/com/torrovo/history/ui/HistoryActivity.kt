/*
 * Shows account history in two tabs, position history and funding history, under a title built
 * from the account type and number. titles and fragments are built lazily and bound in initData to
 * the view pager and the tab layout in the same index order. Tab selections are reported to
 * EventTracker by index.
 */
package cn.com.torrovo.history.ui

import androidx.fragment.app.Fragment

import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmBindingActivity

import java.util.ArrayList

import unnamed.ActivityHistoryBinding
import unnamed.EventTracker
import unnamed.IndicatorType
import unnamed.UserManager
import unnamed.bindFragments
import unnamed.bindTabs

class HistoryActivity : BaseMvvmBindingActivity<ActivityHistoryBinding>() {
    /**
     * Lazy, so getString runs on first use in initData rather than during construction.
     */
    private val titles by lazy { createTitles() }
    private val fragments by lazy { createFragments() }

    private fun createFragments(): ArrayList<Fragment> = arrayListOf(PositionHistoryFragment(), FundingHistoryFragment())


    override fun initData() {
        // Copy trading takes precedence; the demo/live check only runs for non-copy-trading
        // accounts.
        val title = if (UserManager.isCopyTrading()) {
            "Copy Trading"
        } else {
            if (UserManager.isDemoAccount()) {
                getString(R.string.demo)
            } else {
                getString(R.string.live)
            }
        }
        val account = UserManager.getAccountNumber()
        mBinding.titleBar.setTitleText("$title | $account")

        mBinding.viewPager.bindFragments(
            fragments,
            titles,
            supportFragmentManager,
            this,
            null
        )
        mBinding.tabLayout.bindTabs(
            mBinding.viewPager, titles,
            IndicatorType.LINE_INDICATOR
        ) {
            onTabSelected(it)

        }

    }

    /**
     * Indices follow the order of createFragments and createTitles; any other index is ignored.
     */
    private fun onTabSelected(it: Int) {
        when (it) {
            0 -> {
                //持仓
                EventTracker.trackTab("Position History")
            }

            1 -> {
                //资金
                EventTracker.trackTab("Funding History")
            }

        }
    }

    private fun createTitles(): ArrayList<String> =
        arrayListOf(
            getString(R.string.position_history),
            getString(R.string.funding_history)
        )

}
