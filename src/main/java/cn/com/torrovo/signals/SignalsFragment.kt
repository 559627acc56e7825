/*
 * Hosts a discovery screen: a tab bar paired with a view pager whose pages come from fragmentList,
 * plus two header icons that open customer service or messages once the user is logged in.
 * initParam fills the page list, and lazyInitView builds the adapter, tabs and custom tab views
 * once the view exists and the fragment has become visible to the user. EventBus events switch
 * pages, toggle the message red-dot icon, or ask the presenter about live streams. The presenter
 * answers through getLiveCountSucceed or getLiveCountDismiss, which insert or remove the live page
 * at index 2 and restyle the tabs, and through jumpType. Pages are found by fragment type in
 * fragmentList, so tab order and list order must stay in step.
 */
package cn.com.torrovo.signals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.Fragment

import cn.com.torrovo.R
import cn.com.torrovo.common.base.adapter.BasePagerAdapter
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.SPUtil
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.view.system.CustomGestureViewPager
import cn.com.torrovo.common.view.tablayout.TabLayout
import cn.com.torrovo.page.msg.activity.customerService.CustomServiceKt
import cn.com.torrovo.page.msg.activity.msg.MsgActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.signals.fragment.AnalysesFragment
import cn.com.torrovo.signals.fragment.EconomyCalendarFragment
import cn.com.torrovo.signals.fragment.NewsletterFragment
import cn.com.torrovo.signals.fxstreet.FxStreetFragment
import cn.com.torrovo.signals.live.LiveListFragment
import cn.com.torrovo.signals.model.SignalsModel
import cn.com.torrovo.signals.presenter.SignalsContract
import cn.com.torrovo.signals.presenter.SignalsPresenter
import cn.com.torrovo.signals.stSignal.bean.DiscoveryBottomData
import cn.com.torrovo.signals.stSignal.bean.LiveJumpData
import cn.com.torrovo.signals.stSignal.fragment.StSignalCommunityFragment
import cn.com.torrovo.signals.stSignal.fragment.StSignalDiscoverChangeFragment
import cn.com.torrovo.signals.stSignal.fragment.StSignalFragmentNew
import cn.com.torrovo.webtv.WebTVFragment

import kotlin.math.max

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SignalsFragment : BaseFrameFragment<SignalsPresenter,SignalsModel>(), SignalsContract.View {

    /**
     * Page list backing the pager adapter; a page's index here is its tab position, so any insert
     * or removal shifts every later tab by one.
     */
    var fragmentList: MutableList<Fragment> = ArrayList()
    /**
     * Stays false until the custom tab views exist; the tab listener dereferences those views with
     * !!, so it must skip styling before then.
     */
    private var tableLayoutInitFinish = false
    /**
     * Decides whether the live page and tab are built on the first pass; initParam and
     * lazyInitView both read it and must agree.
     */
    private var isShowLive = false
    /**
     * Hold the target stream between jumpToLive and the presenter's jumpType callback.
     */
    private var liveId = 0L
    private var isInner = 0
    /**
     * Together with isViewCreated, this gates lazyInitView so the page UI is built only after
     * creation and first visibility.
     */
    private var isUIVisible = false
    private var isViewCreated = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Marks the view as created; lazyInitView does nothing here unless the visibility flag is
        // also already set, and the visibility callback retries later.
        isViewCreated = true
        lazyInitView()
        return  View.inflate(context, R.layout.fragment_signals, null)
    }

    /**
     * Registers for EventBus (undone in onDestroy) and builds the default seven pages, eight when
     * isShowLive is set, in the same order as the tab titles added in lazyInitView.
     */
    override fun initParam() {
        super.initParam()
        EventBus.getDefault().register(this)
        fragmentList.add(FxStreetFragment())
        fragmentList.add(EconomyCalendarFragment())
        if (isShowLive){
            fragmentList.add(LiveListFragment())
        }
        fragmentList.add(AnalysesFragment())
        fragmentList.add(NewsletterFragment())
        fragmentList.add(WebTVFragment())
        // 信号成绩
        fragmentList.add(StSignalDiscoverChangeFragment())
        // 社区
        fragmentList.add(StSignalCommunityFragment())
    }

    /**
     * Builds the header, pager and tabs, then resets both gate flags so the work runs once per
     * created view; a later visibility change sets only isUIVisible and finds isViewCreated false.
     */
    private fun lazyInitView() {
        if (isUIVisible && isViewCreated) {
            isUIVisible = false
            isViewCreated = false
            // Gives the spacer view the status bar height so the header sits below it.
            val parmas = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusHeight(
                context))
            requireView().findViewById<View>(R.id.mStatusBarView)
                .layoutParams = parmas
            requireView().findViewById<ImageView>(R.id.ivLeft).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvLeft).text = getString(R.string.discover)
            // The stored red-point flag picks the active or plain message icon; the show_red_point
            // and hidder_red_point events change the icon later without touching the stored value.
            if (SPUtil.getData(context, "red_point_state", false) as Boolean){
                requireView().findViewById<ImageFilterView>(R.id.ivEnd).setImageResource(AttrResourceUtil.getInstance().getDrawable(requireContext(),R.attr.iconTitleEndActive))
            }else{
                requireView().findViewById<ImageFilterView>(R.id.ivEnd).setImageResource(AttrResourceUtil.getInstance().getDrawable(requireContext(),R.attr.iconTitleEnd))
            }

            requireView().findViewById<CustomGestureViewPager>(R.id.mViewPager).apply {
                adapter = BasePagerAdapter(childFragmentManager, fragmentList)
                // A limit equal to the page count (7, or 8 with live) keeps every page fragment
                // alive while switching tabs.
                offscreenPageLimit = fragmentList.size
            }

            // Adds one plain tab per page in list order, then binds the tab bar to the pager; the
            // custom views set next replace these plain titles, so tab 5 ends up showing
            // copy_trading rather than signals.
            requireView().findViewById<TabLayout>(R.id.mTabLayout).apply {
                addTab(newTab().setText("24/7"))
                addTab(newTab().setText(resources.getString(R.string.economic_calendar)))
                if (isShowLive){
                    addTab(newTab().setText(getString(R.string.live)))
                }
                addTab(newTab().setText(resources.getString(R.string.analysis)))
                addTab(newTab().setText(resources.getString(R.string.newsletter)))
                addTab(newTab().setText(resources.getString(R.string.fx_tv)))
                addTab(newTab().setText(resources.getString(R.string.signals)))
                addTab(newTab().setText(resources.getString(R.string.community)))
                setupWithViewPager(requireView().findViewById(R.id.mViewPager))
            }
            if (isShowLive){
                initSevenTab()
            }else{
                initSixTab()
            }
            // Set only after the custom views exist, which lets the selection listener restyle
            // tabs from now on.
            tableLayoutInitFinish = true

        }
    }

    /**
     * Both header icons route to this fragment's onClick, and the tab listener is attached here.
     */
    override fun initListener() {
        super.initListener()
        requireView().findViewById<ImageView>(R.id.ivRight).setOnClickListener(this)
        requireView().findViewById<ImageFilterView>(R.id.ivEnd).setOnClickListener(this)
        initTabListen()
    }

    /**
     * Gives all eight tabs (indices 0 to 7) the shared custom layout for the layout that includes
     * the live tab at index 2; tab 0 starts in the selected style, 18sp text with its indicator
     * visible.
     */
    private fun initSevenTab(){
        requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(0)?.setCustomView(R.layout.product_table_layout)
        val mTextView0 = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(0)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
        val mImageView0 = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(0)?.customView?.findViewById<ImageView>(R.id.iv_active)
        mTextView0?.textSize = 18f
        mImageView0?.visibility = View.VISIBLE
        mTextView0?.text = "24/7"

        requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(1)?.setCustomView(R.layout.product_table_layout)
        val mTextView1 = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(1)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
        mTextView1?.text = resources.getString(R.string.economic_calendar)

        requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(2)?.setCustomView(R.layout.product_table_layout)
        val mTextView2 = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(2)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
        mTextView2?.text = resources.getString(R.string.live)


        requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(3)?.setCustomView(R.layout.product_table_layout)
        val mTextView3 = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(3)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
        mTextView3?.text = resources.getString(R.string.analysis)

        requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(4)?.setCustomView(R.layout.product_table_layout)
        val mTextView4 = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(4)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
        mTextView4?.text = resources.getString(R.string.newsletter)

        requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(5)?.setCustomView(R.layout.product_table_layout)
        val mTextView5 = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(5)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
        mTextView5?.text = resources.getString(R.string.fx_tv)

        requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(6)?.setCustomView(R.layout.product_table_layout)
        val mTextView6 = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(6)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
        mTextView6?.text = resources.getString(R.string.copy_trading)

        requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(7)?.setCustomView(R.layout.product_table_layout)
        val mTextView7 = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(7)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
        mTextView7?.text = resources.getString(R.string.community)
    }

    /**
     * Same as initSevenTab for the seven-page layout without live, covering indices 0 to 6, with
     * the titles after index 1 shifted down by one.
     */
    private fun initSixTab(){
        requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(0)?.setCustomView(R.layout.product_table_layout)
        val mTextView0 = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(0)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
        val mImageView0 = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(0)?.customView?.findViewById<ImageView>(R.id.iv_active)
        mTextView0?.textSize = 18f
        mImageView0?.visibility = View.VISIBLE
        mTextView0?.text = "24/7"

        requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(1)?.setCustomView(R.layout.product_table_layout)
        val mTextView1 = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(1)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
        mTextView1?.text = resources.getString(R.string.economic_calendar)

        requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(2)?.setCustomView(R.layout.product_table_layout)
        val mTextView2 = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(2)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
        mTextView2?.text = resources.getString(R.string.analysis)


        requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(3)?.setCustomView(R.layout.product_table_layout)
        val mTextView3 = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(3)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
        mTextView3?.text = resources.getString(R.string.newsletter)

        requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(4)?.setCustomView(R.layout.product_table_layout)
        val mTextView4 = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(4)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
        mTextView4?.text = resources.getString(R.string.fx_tv)

        requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(5)?.setCustomView(R.layout.product_table_layout)
        val mTextView5 = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(5)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
        mTextView5?.text = resources.getString(R.string.copy_trading)

        requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(6)?.setCustomView(R.layout.product_table_layout)
        val mTextView6 = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(6)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
        mTextView6?.text = resources.getString(R.string.community)
    }

    /**
     * Both icons need a logged-in user; without one each opens the login screen instead and
     * returns.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.ivRight -> {
                if (!DbManager.getInstance().isLogin()) {
                    openActivity(LoginActivity::class.java)
                    return
                }
                openActivity(CustomServiceKt::class.java)
            }
            R.id.ivEnd -> {
                if (!DbManager.getInstance().isLogin()) {
                    openActivity(LoginActivity::class.java)
                    return
                }
                openActivity(MsgActivity::class.java)
            }
            else -> {

            }
        }
    }

    /**
     * Keeps the pager in step with the tab bar and swaps the 18sp-with-indicator and 13sp-without
     * styles between selected and unselected tabs.
     */
    private fun initTabListen(){
        // 添加TAB切换监听
        requireView().findViewById<TabLayout>(R.id.mTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Jumps to the page without animation.
                requireView().findViewById<CustomGestureViewPager>(R.id.mViewPager).setCurrentItem(tab.position, false)
                // tabLayout初始化完成之后再更新选中样式
                if (tableLayoutInitFinish) {
                    requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(tab.position)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title).textSize = 18f
                    requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(tab.position)!!.customView!!.findViewById<ImageView>(R.id.iv_active).visibility = View.VISIBLE
                    // Each analytics check finds the page index by type and uses 0 when the type
                    // is missing, so selecting tab 0 also logs livestream_button_click when no
                    // live page exists.
                    val liveIndex = fragmentList.indexOfFirst {
                        it is LiveListFragment
                    }
                    if (tab.position == if (liveIndex == -1) 0 else liveIndex){
                        LogEventUtil.getInstance().setLogEvent("livestream_button_click")
                    }
                    val stSignalIndex = fragmentList.indexOfFirst {
                        it is StSignalDiscoverChangeFragment
                    }

                    // With the default seven pages StSignalDiscoverChangeFragment is at index 5,
                    // so selecting tab 5 logs the discover page view.
                    if (tab.position == if (stSignalIndex == -1) 0 else stSignalIndex){
                        LogEventUtil.getInstance().setLogEvent("discover_page_view", Bundle().apply {
                            putString("page_name","Discover page")
                            putString("position","Top task bar")
                        })

                    }

                    val stcommunityIndex = fragmentList.indexOfFirst {
                        it is StSignalCommunityFragment
                    }
                    // With the default seven pages the community fragment is at index 6, or 7 once
                    // the live page is inserted.
                    if (tab.position == if (stcommunityIndex == -1) 0 else stcommunityIndex){
                        LogEventUtil.getInstance().setLogEvent("discover_page_view", Bundle().apply {
                            putString("page_name"," Community page")
                            putString("position","Bottom task bar")
                        })
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tableLayoutInitFinish) {
                    requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(tab.position)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title).textSize = 13f
                    requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(tab.position)!!.customView!!.findViewById<ImageView>(R.id.iv_active).visibility = View.GONE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * Handles string commands on the main thread; each page switch looks its page up by type, and
     * max with 0 turns a missing page (index -1) into the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: String) {
        if (event == "main_show_signals_st_fragment") {
             // Selects the StSignalFragmentNew page; the list built in initParam holds no such
             // page, so unless one is added later this shows page 0.
             requireView().findViewById<CustomGestureViewPager>(R.id.mViewPager).setCurrentItem(
                 max(fragmentList.indexOfFirst { it is StSignalFragmentNew }, 0)
             )
        } else if (event == "show_red_point") {
            requireView().findViewById<ImageFilterView>(R.id.ivEnd).setImageResource(AttrResourceUtil.getInstance().getDrawable(requireContext(),R.attr.iconTitleEndActive))
        } else if (event == "go_to_community") {
            requireView().findViewById<CustomGestureViewPager>(R.id.mViewPager).setCurrentItem(
                max(fragmentList.indexOfFirst { it is StSignalCommunityFragment }, 0)
            )
        } else if (event == "main_show_signals_analyses_fragment") {
            requireView().findViewById<CustomGestureViewPager>(R.id.mViewPager).setCurrentItem(
                    max(fragmentList.indexOfFirst { it is AnalysesFragment },0)
            )
        } else if (event == "main_show_live_play_fragment") {
            // With no live page, the user sees a toast, the stored Livestream value is set to an
            // empty string, and the pager falls back to page 0.
            val liveInfoIndex = fragmentList.indexOfFirst { it is LiveListFragment }
            if (liveInfoIndex == -1) {
                ToastUtils.showToast(resources.getString(R.string.live_streaming_is_over))
                SPUtil.saveData(context, "Livestream", "")
            }
            requireView().findViewById<CustomGestureViewPager>(R.id.mViewPager).setCurrentItem(if (liveInfoIndex == -1) 0 else liveInfoIndex)
        } else if (event == "hidder_red_point") {
            requireView().findViewById<ImageFilterView>(R.id.ivEnd).setImageResource(AttrResourceUtil.getInstance().getDrawable(requireContext(),R.attr.iconTitleEnd))
        } else if (event == "main_show_signals_economic_calendar_fragment") {
            requireView().findViewById<CustomGestureViewPager>(R.id.mViewPager).setCurrentItem(
                    max(fragmentList.indexOfFirst { it is EconomyCalendarFragment },0)
            )
        } else if(event == "whether_live"){
            // Asks the presenter for the live count; the answer arrives through
            // getLiveCountSucceed or getLiveCountDismiss.
            mPresenter.getLiveCount()
        }
    }

    /**
     * Any DiscoveryBottomData event switches to the community page, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getBottomData(bottomData: DiscoveryBottomData) {
        this.requireView().findViewById<CustomGestureViewPager>(R.id.mViewPager).setCurrentItem(
            max(fragmentList.indexOfFirst { it is StSignalCommunityFragment }, 0)
        )
    }
    /**
     * 用户是否可见
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            this.isUIVisible = true
            lazyInitView()
        }
    }

    /**
     * Balances the register call made in initParam.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Adds the live page only when the list has fewer than eight pages, so repeated success
     * callbacks insert it once: seven pages become eight, with LiveListFragment at index 2 and
     * every later page moved up by one.
     */
    override fun getLiveCountSucceed() {
        if (fragmentList.size < 8){
            // The tab listener is removed before the list and styling change and added back by
            // initTabListen once the tabs are restyled.
            requireView().findViewById<TabLayout>(R.id.mTabLayout).clearOnTabSelectedListeners()
            fragmentList.add(2, LiveListFragment())
            requireView().findViewById<CustomGestureViewPager>(R.id.mViewPager)?.adapter?.notifyDataSetChanged()
            initSevenTab()
            tableLayoutInitFinish = true
            initTabListen()
            // Returns to the first page because the insert shifted the indices of pages from index
            // 2 onward.
            requireView().findViewById<CustomGestureViewPager>(R.id.mViewPager).setCurrentItem(0,false)
        }
    }

    /**
     * Removes the page at index 2 only when the list holds exactly eight pages, which matches the
     * position where getLiveCountSucceed puts the live page.
     */
    override fun getLiveCountDismiss() {
        if (fragmentList.size == 8){
            requireView().findViewById<TabLayout>(R.id.mTabLayout).clearOnTabSelectedListeners()
            fragmentList.removeAt(2)
            requireView().findViewById<CustomGestureViewPager>(R.id.mViewPager)?.adapter?.notifyDataSetChanged()
            initSixTab()
            tableLayoutInitFinish = true
            initTabListen()
            requireView().findViewById<CustomGestureViewPager>(R.id.mViewPager).setCurrentItem(0,false)
        }
    }

    /**
     * Only type 1 events start a jump; the event this fragment reposts from jumpType is left alone
     * here unless its type is 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun jumpToLive(liveJumpData: LiveJumpData){
        if (liveJumpData.type == 1){
            liveId = liveJumpData.liveId
            isInner = liveJumpData.isInner
            // The presenter replies through jumpType with a count; the stored liveId and isInner
            // wait for that reply.
            mPresenter.jumpType()
        }
    }

    /**
     * A positive count with a live page present selects that page and posts a new LiveJumpData
     * carrying the stored liveId and isInner; a zero count or a missing live page shows page 0
     * with the streaming-over toast.
     */
    override fun jumpType(count: Long) {
        if (count > 0L){
            val liveInfoIndex = fragmentList.indexOfFirst { it is LiveListFragment }
            if (liveInfoIndex == -1){
                requireView().findViewById<CustomGestureViewPager>(R.id.mViewPager).currentItem = 0
                ToastUtils.showToast(resources.getString(R.string.live_streaming_is_over))
            }else{
                requireView().findViewById<CustomGestureViewPager>(R.id.mViewPager).currentItem = liveInfoIndex
                EventBus.getDefault().post(LiveJumpData(liveId,2,isInner))
            }
        }else{
            requireView().findViewById<CustomGestureViewPager>(R.id.mViewPager).currentItem = 0
            ToastUtils.showToast(resources.getString(R.string.live_streaming_is_over))
        }
    }
}
