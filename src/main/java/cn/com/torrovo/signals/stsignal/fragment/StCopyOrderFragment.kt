/*
 * Shows two tabbed pages, open copy trades and history, for one entry of the shared follow-order
 * list, chosen by copyPosition. initParam reads the position, picks that entry, subscribes to
 * EventBus and SDKIntervalUtils, and fills the title and page lists. initView then connects those
 * lists to a ViewPager and TabLayout, so initParam must run first. Interval ticks reach
 * onCallback, posted string tags reach onRefresh, and onDestroy removes both registrations.
 */
package cn.com.torrovo.signals.stSignal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.base.adapter.BasePagerAdapter
import cn.com.torrovo.common.base.fragment.BaseFragment
import cn.com.torrovo.common.utils.SDKIntervalUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.view.system.CustomGestureViewPager
import cn.com.torrovo.common.view.tablayout.TabLayout
import cn.com.torrovo.page.common.SDKIntervalCallback
import cn.com.torrovo.profile.SignalSourceHistoryFragment
import cn.com.torrovo.trade.st.fragment.order.StFollowerOpenTradesOrderFragment
import cn.com.torrovo.ui.common.StFollowOrderBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StCopyOrderFragment : BaseFragment(), SDKIntervalCallback {
    /**
     * The page order must match titleList: index 0 is open trades and index 1 is history.
     */
    var fragmentList: MutableList<Fragment> = mutableListOf()
    private val titleList: ArrayList<String> = ArrayList<String>()
    /**
     * Index into stShareFollowOrderList; stays 0 when no arguments are supplied.
     */
    private var copyPosition = 0
    private var dataBean: StFollowOrderBean?=null
    companion object {
        /**
         * Stores the position under the same copyPosition key that initParam reads back.
         */
        fun newInstance(copyPosition: Int): StCopyOrderFragment {
            val fragment = StCopyOrderFragment()
            val bundle = Bundle()
            bundle.putInt("copyPosition",copyPosition)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return View.inflate(context, R.layout.fragment_st_copy_orders, null)
    }

    override fun initParam() {
        super.initParam()
        EventBus.getDefault().register(this)
        if (arguments!=null){
            copyPosition = requireArguments().getInt("copyPosition")
        }
        // getOrNull returns null for an index outside the list, so copyPosition 4 with three
        // entries gives an empty bean instead of an exception.
        dataBean= VAUSdkUtils.getInstance().stShareFollowOrderList.getOrNull(copyPosition)?:StFollowOrderBean()
        //避免重复注册
        SDKIntervalUtils.getInstance().removeCallBack(this)
        // Paired with the removal in onDestroy; while registered, each interval tick calls
        // onCallback.
        SDKIntervalUtils.getInstance().addCallBack(this)
        titleList.add(getString(R.string.portfolio))
        titleList.add(getString(R.string.history))
        val followOrderBean = VAUSdkUtils.getInstance().stShareFollowOrderList.getOrNull(copyPosition)
        fragmentList.add(StFollowerOpenTradesOrderFragment.newInstance(1, copyPosition))
        // A missing entry turns both ids into empty strings rather than null.
        fragmentList.add(SignalSourceHistoryFragment.newInstance(followOrderBean?.accountId.orEmpty(),followOrderBean?.portfolioId.orEmpty(),0))
    }

    override fun initView() {
        super.initView()
        val mViewPager = requireView().findViewById<CustomGestureViewPager>(R.id.mViewPager)
        val mTabLayout = requireView().findViewById<TabLayout>(R.id.mTabLayout)
        mViewPager.adapter = BasePagerAdapter(childFragmentManager, fragmentList)
        // A limit equal to the page count, two here, keeps both pages alive while swiping.
        mViewPager.offscreenPageLimit = fragmentList.size
        // add titles
        for ((index, item) in titleList.withIndex()) {
            mTabLayout.addTab(mTabLayout.newTab().setText(item))
        }
        mTabLayout.setupWithViewPager(mViewPager)
        // Custom tab views are applied after setupWithViewPager, so they land on the tabs present
        // once the pager is linked.
        mTabLayout.getTabAt(0)?.setCustomView(R.layout.new_order_table_layout)
        mTabLayout.getTabAt(0)?.customView?.findViewById<TextView>(R.id.tvTab)?.setText(titleList.getOrNull(0)?:"VAU")
        for ((index, item) in titleList.withIndex()) {
            // Tab 0 was set up above, so only the remaining tabs are handled here.
            if (index!=0){
                mTabLayout.getTabAt(index)?.setCustomView(R.layout.new_order_table_layout)
                mTabLayout.getTabAt(index)?.customView?.findViewById<TextView>(R.id.tvTab)?.setText(item)
            }
        }
    }

    override fun onCallback() {
        initAccountInfo()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(tag: String) {
        if (Constants.APPLICATION_DISCONNECTED_DATA == tag) {
            dataBean= VAUSdkUtils.getInstance().stShareFollowOrderList.getOrNull(copyPosition)?:StFollowOrderBean()
            initAccountInfo()
            hideNetDialog()
        }else if (Constants.REQUEST_ST_COPY_TRADING_ORDERS == tag) {
            showNetDialog()
        }else if ("gold_change" == tag) {
            VauApplication().tradeRecords()
        }
    }
    private fun initAccountInfo() {

    }
    override fun onDestroy() {
        super.onDestroy()
        // Undoes both registrations from initParam, so neither source calls into the destroyed
        // fragment.
        EventBus.getDefault().unregister(this)
        SDKIntervalUtils.getInstance().removeCallBack(this)
    }
}
