/*
 * Hosts the order screen, with self-trading and copy-trading pages in a ViewPager under a
 * TabLayout, and shows the combined equity refreshed by a periodic SDK callback. BaseFragment
 * drives setup through initParam, initView and initListener. The pager and tabs are built in
 * lazyInitView, which proceeds only after both the view-created and visible flags are set, then
 * clears both so the build runs once. EventBus and the interval utility are registered in
 * initParam and unregistered in onDestroy. EventBus string tags switch the message icon, and
 * header clicks first send users who are not logged in to the login screen.
 */
package cn.com.torrovo.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.adapter.BasePagerAdapter
import cn.com.torrovo.common.base.fragment.BaseFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.SDKIntervalUtils
import cn.com.torrovo.common.utils.SPUtil
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.common.view.tablayout.TabLayout
import cn.com.torrovo.page.common.SDKIntervalCallback
import cn.com.torrovo.page.msg.activity.customerService.CustomServiceKt
import cn.com.torrovo.page.msg.activity.msg.MsgActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.trade.activity.NewOrderActivity
import cn.com.torrovo.trade.st.fragment.StCopyTradingFragment
import cn.com.torrovo.trade.st.fragment.StSelfTradingFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StOrderThemeFragment : BaseFragment(),SDKIntervalCallback {
    private var isViewCreated: Boolean = false //是否初始化了UI
    private var isUIVisible: Boolean = false //UI是否可见

    /**
     * Set at the end of lazyInitView; the tab listener returns early on events that arrive while
     * tabs are still being added and bound to the pager.
     */
    private var tableLayoutInitFinish: Boolean = false
    /**
     * The order must match titleList: index 0 is self trading and index 1 is copy trading.
     */
    private val fragmentList = arrayListOf<Fragment>(
        StSelfTradingFragment(),StCopyTradingFragment()
    )

    /**
     * Runs on each SDKIntervalUtils tick. During market maintenance the equity shows "..." and the
     * new-order button is hidden. Otherwise the equity shown is own equity plus follow equity,
     * formatted by numCurrencyFormat.
     */
    override fun onCallback() {
        if (Constants.MARKET_MAINTAINING) {
            requireView().findViewById<TextView>(R.id.tvEquity).text = "..."
            requireView().findViewById<TextView>(R.id.tvCurrency).text = ""
            requireView().findViewById<TextView>(R.id.tvNewOrder).visibility = View.GONE
        } else {
            val stShareAccountBean = VAUSdkUtils.getInstance().stShareAccountBean
            requireView().findViewById<TextView>(R.id.tvEquity).text = "${numCurrencyFormat(stShareAccountBean.equity+stShareAccountBean.followEquity)}"
        }
    }

    /*Tab title*/
    private val titleList = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only half of the gate in lazyInitView; the build also needs isUIVisible, which is set in
        // onVisibleToUserChanged.
        isViewCreated = true //UI初始化完毕
        lazyInitView() //加载视图
        return View.inflate(context,R.layout.fragment_order_theme_st,null)
    }

    override fun initParam() {
        super.initParam()
        EventBus.getDefault().register(this)
        // Removing before adding keeps a single registration if initParam runs more than once.
        SDKIntervalUtils.getInstance().removeCallBack(this)
        SDKIntervalUtils.getInstance().addCallBack(this)
        // Added in the same order as fragmentList, since the tab styling code reads titles by
        // index.
        titleList.add(getString(R.string.manual_trading))
        titleList.add(getString(R.string.copy_trading))
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<ImageFilterView>(R.id.ivLeft).visibility = View.GONE
        // The saved "red_point_state" flag chooses the active or plain end icon on first display;
        // later changes arrive through onEventBus.
        val drawable = if (SPUtil.getData(context, "red_point_state", false) as Boolean) {
            AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconTitleEndActive)
        } else {
            AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconTitleEnd)
        }
        requireView().findViewById<ImageFilterView>(R.id.ivEnd).setImageResource(drawable)

    }

    private fun lazyInitView() {
        //避免重复加载数据
        if (!isViewCreated || !isUIVisible) return
        //在UI准备完毕并且对用户可见的时候再去加载
        isViewCreated = false //避免重复加载数据
        isUIVisible = false
        /*Status*/
        val mStatusBarViewLayoutParams =
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusHeight(context))
        requireView().findViewById<View>(R.id.mStatusBarView).layoutParams = mStatusBarViewLayoutParams
        /*Tab*/
        requireView().findViewById<TextView>(R.id.tvLeft).text = getString(R.string.orders)
        requireView().findViewById<ViewPager>(R.id.mViewPager).adapter =
            BasePagerAdapter(childFragmentManager, fragmentList)
        // A limit equal to the page count keeps both child fragments alive while swiping between
        // tabs.
        requireView().findViewById<ViewPager>(R.id.mViewPager).offscreenPageLimit = fragmentList.size
        //创建新的title
        for (index in titleList) {
            requireView().findViewById<TabLayout>(R.id.mTabLayout).addTab(requireView().findViewById<TabLayout>(R.id.mTabLayout).newTab()
                .setText(index))
        }
        requireView().findViewById<TabLayout>(R.id.mTabLayout).setupWithViewPager(requireView().findViewById(R.id.mViewPager))

        // Tab 0 gets the custom layout with selector_tab_bg, and the loop below gives every other
        // tab selector_tab_orange_bg, so the first tab is styled apart from the rest.
        requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(0)?.setCustomView(R.layout.new_order_table_layout)
        requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(0)?.customView?.findViewById<TextView>(R.id.tvTab)?.apply {
            setBackgroundResource(R.drawable.selector_tab_bg)
            text = titleList.getOrElse(0){"VAU"} //通过getOrElse 避免因为数据没加载出来而崩溃
        }
        for (index in titleList.indices) {
            if (index != 0) {
                requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(index)?.setCustomView(R.layout.new_order_table_layout)
                requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(index)?.customView?.findViewById<TextView>(R.id.tvTab)?.apply {
                    setBackgroundResource(R.drawable.selector_tab_orange_bg)
                    text = titleList.get(index)
                }
            }
        }
        tableLayoutInitFinish = true
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<TextView>(R.id.tvNewOrder).setOnClickListener(this)
        requireView().findViewById<ImageFilterView>(R.id.ivRight).setOnClickListener(this)
        requireView().findViewById<ImageFilterView>(R.id.ivEnd).setOnClickListener(this)

        requireView().findViewById<TabLayout>(R.id.mTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (!tableLayoutInitFinish)return
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (!tableLayoutInitFinish)return
            }

        })


    }

    /**
     * Any header click goes through the login check first; with no logged-in user the login screen
     * opens instead of the tapped destination.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (!DbManager.getInstance().isLogin()) {
            openActivity(LoginActivity::class.java)
            return
        }
        when (v?.id) {
            R.id.ivRight -> {
                openActivity(CustomServiceKt::class.java)
            }
            R.id.ivEnd -> {
                openActivity(MsgActivity::class.java)
            }
            R.id.tvNewOrder -> {
                openActivity(NewOrderActivity::class.java)
            }
        }
    }

    /**
     * Delivered on the main thread so the icon can be changed directly: "show_red_point" sets the
     * active icon and "hidder_red_point" the plain one, matching the choice in initView, while
     * other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        when (tag) {
            "show_red_point" -> {
                requireView().findViewById<ImageFilterView>(R.id.ivEnd).setImageResource(AttrResourceUtil.getInstance().getDrawable(
                    requireContext(),
                    R.attr.iconTitleEndActive
                ))
            }
            "hidder_red_point" -> {
                requireView().findViewById<ImageFilterView>(R.id.ivEnd).setImageResource(AttrResourceUtil.getInstance().getDrawable(
                    requireContext(),
                    R.attr.iconTitleEnd
                ))
            }
        }

    }

    /*解决过度刷新问题（在使用tab切换的时候，将需要加载的数据放到下面这个方法中，就不会出现多个fragment同时去加载数据）*/
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // This is the only place isUIVisible becomes true; lazyInitView clears it again after
        // building. When the fragment becomes hidden, toasts are switched on through ToastUtils.
        if (isVisibleToUser) {
            isUIVisible = true
            //当视图初始化完毕并且对用户可见时，加载数据。
            lazyInitView()
        } else {
            ToastUtils.setShowToast(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registrations in initParam, so neither EventBus nor the interval utility
        // calls into a destroyed fragment.
        EventBus.getDefault().unregister(this)
        SDKIntervalUtils.getInstance().removeCallBack(this)
    }
}
