/*
 * Hosts two tabs of perpetual funds history in a view pager: a transfer list and an adjustment
 * list. Both tabs use the same fragment class and differ only by a "type" argument. The fragments
 * and titles are built lazily from companion helpers in matching order, so tab i gets title i.
 * initView hands both lists to the pager and links the tab layout to it.
 */
package com.quavalor.vau.funds.activity

import android.os.Bundle
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.funds.fragment.PerpetualFundsHistoryFragment
import com.quavalor.vau.funds.viewmodel.PerpetualFundsHistoryViewModel
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.databinding.ActivityPerpetualFundsHistoryBinding
import unnamed.TabStyle
import unnamed.bindTabLayoutWithPager
import unnamed.setShown
import unnamed.setupPager

class PerpetualFundsHistoryActivity : BaseMvvmActivity<ActivityPerpetualFundsHistoryBinding, PerpetualFundsHistoryViewModel>() {

    /**
     * Created once per activity; the lazy delegate keeps the same instance for the pager list.
     */
    private val transferFragment: PerpetualFundsHistoryFragment by lazy {
        createTransferFragment()
    }

    private val adjustFragment: PerpetualFundsHistoryFragment by lazy {
        createAdjustFragment()
    }

    /**
     * The order here decides the tab order and must match the titles.
     */
    private val fragments by lazy {
        buildFragments(this)
    }

    private val titles by lazy {
        buildTitles(this)
    }

    override fun initView() {
        mBinding.mHeaderBar.setTitleText(getString(R.string.perpetual_history))
        mBinding.mViewPager.setupPager(
            pages = fragments.toList(),
            titles = titles.toList(),
            fragmentManager = supportFragmentManager,
            lifecycleOwner = this
        )
        mBinding.mTabLayout.bindTabLayoutWithPager(
            viewPager = mBinding.mViewPager,
            titles = titles,
            style = TabStyle.SECONDARY
        )
        mBinding.mTabLayout.setShown(true)
    }

    private companion object {
        fun createTransferFragment(): PerpetualFundsHistoryFragment {
            return PerpetualFundsHistoryFragment().apply {
                arguments = Bundle().apply {
                    // The two tabs differ only in this "type" argument.
                    putString("type", "10")
                }
            }
        }

        fun createAdjustFragment(): PerpetualFundsHistoryFragment {
            return PerpetualFundsHistoryFragment().apply {
                arguments = Bundle().apply {
                    putString("type", "02")
                }
            }
        }

        /**
         * Reads the activity's lazy fragments, so calling it triggers their creation.
         */
        fun buildFragments(activity: PerpetualFundsHistoryActivity): List<PerpetualFundsHistoryFragment> {
            return listOf(activity.transferFragment, activity.adjustFragment)
        }

        fun buildTitles(activity: PerpetualFundsHistoryActivity): List<String> {
            return listOf(activity.getString(R.string.transfer), activity.getString(R.string.adjust_finance))
        }
    }
}
