/*
 * Hosts the history screen: a header title, a tab strip and a pager of history fragments. A single
 * intent flag chooses the layout. When it is set, only the funding history page is shown, the tabs
 * are hidden and the title is the record label. Otherwise the position and funding history pages
 * are shown with tabs, and the title joins the demo or live label with the account id. Tab
 * selections are reported to PageTracker.
 */
package com.quavalor.vau.trade.history.ui

import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.ActivityHistotyBinding
import unnamed.AccountHelper
import unnamed.PageTracker
import unnamed.TabStyle
import unnamed.bindPager
import unnamed.bindTabs

class HistoryActivity : BaseMvvmBindingActivity<ActivityHistotyBinding>() {

    /**
     * Read from the intent on first use, which is in initView. It is false when the intent has no
     * extras or the key is absent.
     */
    val isFromCopyTrading: Boolean by lazy { readCopyTradingFlag() }

    override fun initView() {
        mBinding.mTabLayout.visibility = if (isFromCopyTrading) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val title = if (isFromCopyTrading) {
            getString(R.string.record)
        } else if (AccountHelper.isDemo()) {
            getString(R.string.demo) + " " + AccountHelper.getAccountId()
        } else {
            getString(R.string.live) + " " + AccountHelper.getAccountId()
        }
        // The tabs and fragments lists are built under the same condition and in the same order,
        // so each title lines up with its page by index.
        val tabs = if (isFromCopyTrading) {
            arrayListOf(getString(R.string.funding_history))
        } else {
            arrayListOf(
                getString(R.string.old_position_history),
                getString(R.string.funding_history)
            )
        }
        val fragments = if (isFromCopyTrading) {
            // This branch runs only when the flag is true, so it is equivalent to
            // newInstance(true).
            arrayListOf(HistoryFundingFragment.newInstance(isFromCopyTrading))
        } else {
            arrayListOf(
                HistoryPositionFragment(),
                HistoryFundingFragment.newInstance(false)
            )
        }
        mBinding.mHeaderBar.setTitleText(title)
        mBinding.mViewPager.bindPager(
            fragments = fragments.g1(),
            titles = tabs,
            supportFragmentManager = supportFragmentManager,
            lifecycleOwner = this,
            null
        )
        mBinding.mTabLayout.bindTabs(
            viewPager = mBinding.mViewPager,
            tabs = tabs,
            tabStyle = TabStyle.SECONDARY,
            onSelected = { position ->
                logTabChange(position)
            }
        )
    }

    override fun traceLoadTime(): Boolean {
        return true
    }

    private fun readCopyTradingFlag(): Boolean {
        val extras = intent.extras ?: return false
        return extras.getBoolean("param_is_from_copy_trading_account", false)
    }

    companion object {

        /**
         * Position 0 is tracked as "Position History" and position 1 as "Funding History". Any
         * other position is not tracked.
         */
        private fun logTabChange(position: Int) {
            if (position == 0) {
                PageTracker.trackPage("Position History")
            } else if (position == 1) {
                PageTracker.trackPage("Funding History")
            }
        }
    }
}
