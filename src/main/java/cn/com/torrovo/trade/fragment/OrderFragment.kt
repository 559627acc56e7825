/*
 * Shows open trades, pending orders and history as three swipeable pages under a tab bar, and
 * switches pages when string tags arrive on the default EventBus. initParam registers with the bus
 * and fills the page list, which initView then hands to the pager adapter, so the list must be
 * filled first. Page order fixes the tab and tag indices.
 */
package cn.com.torrovo.trade.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.com.torrovo.R
import cn.com.torrovo.common.base.adapter.BasePagerAdapter
import cn.com.torrovo.common.base.fragment.BaseFragment
import cn.com.torrovo.common.view.system.CustomGestureViewPager
import cn.com.torrovo.common.view.tablayout.TabLayout
import cn.com.torrovo.trade.fragment.order.HistoryOrderFragment
import cn.com.torrovo.trade.fragment.order.OpenTradesOrderFragment
import cn.com.torrovo.trade.fragment.order.PendingOrderFragment
import kotlinx.android.synthetic.main.fragment_order.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderFragment : BaseFragment() {

    /**
     * Page fragments in tab order; indices 0, 1 and 2 are the targets of the event tags handled
     * below.
     */
    private var fragmentList = mutableListOf<Fragment>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order, container, false)
    }

    override fun initParam() {
        super.initParam()
        EventBus.getDefault().register(this)
        fragmentList.add(OpenTradesOrderFragment())
        fragmentList.add(PendingOrderFragment())
        fragmentList.add(HistoryOrderFragment.newInstance())
    }

    override fun initView() {
        super.initView()

        mViewPager.adapter =
            BasePagerAdapter(
                childFragmentManager,
                fragmentList
            )
        // Keeps every page retained off screen, so switching tabs does not rebuild the order
        // lists.
        mViewPager.offscreenPageLimit = fragmentList.size
        mTabLayout.addTab(mTabLayout.newTab().setText(resources.getString(R.string.open_trades)))
        mTabLayout.addTab(mTabLayout.newTab().setText(resources.getString(R.string.pending_orders)))
        mTabLayout.addTab(mTabLayout.newTab().setText(resources.getString(R.string.history)))

        mTabLayout.setupWithViewPager(mViewPager)
        // Re-applies the titles after linking the pager, so tabs 0 to 2 keep the same labels as
        // their pages.
        mTabLayout.getTabAt(0)?.text = resources.getString(R.string.open_trades)
        mTabLayout.getTabAt(1)?.text = resources.getString(R.string.pending_orders)
        mTabLayout.getTabAt(2)?.text = resources.getString(R.string.history)
    }

    /**
     * Delivered on the main thread because it moves the pager; any other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        when (tag) {
            "main_show_trade_position" -> {
                mViewPager.setCurrentItem(0)
            }
            "main_show_trade_pending" -> {
                mViewPager.setCurrentItem(1)
            }
            "main_show_trade_history" -> {
                mViewPager.setCurrentItem(2)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initParam so the bus stops delivering to this fragment
        // once destroyed.
        EventBus.getDefault().unregister(this)
    }
}
