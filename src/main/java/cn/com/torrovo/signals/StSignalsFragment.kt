/*
 * Hosts a tabbed pager of discovery pages (copy trading, community, academy and others) under a
 * header with message and customer-service buttons. The child pages are built into fragmentList,
 * and that list's order sets the tab order and the title each tab gets. Setup is lazy:
 * onCreateView and onVisibleToUserChanged each set one flag, and lazyInitView runs only once both
 * are set. After setup, the presenter's live-count callbacks add or remove the live page and then
 * rebuild the tab titles and listener. EventBus string tags and typed events switch pages, update
 * the message icon or start a live lookup.
 */
package cn.com.torrovo.signals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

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
import cn.com.torrovo.signals.stSignal.fragment.StAcedemyFragment
import cn.com.torrovo.signals.stSignal.fragment.StSignalCommunityFragment
import cn.com.torrovo.signals.stSignal.fragment.StSignalDiscoverChangeFragment
import cn.com.torrovo.signals.stSignal.fragment.StSignalFragmentNew
import cn.com.torrovo.webtv.WebTVFragment

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_signals.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StSignalsFragment : BaseFrameFragment<SignalsPresenter, SignalsModel>(), SignalsContract.View {

    /**
     * Set by onVisibleToUserChanged; half of the two-flag gate checked in lazyInitView.
     */
    private var isUIVisible = false

    /**
     * Set by onCreateView; the other half of the lazy-init gate.
     */
    private var isViewCreated = false

    /**
     * Stays false until the tabs have custom views; the tab listener skips styling while it is
     * false, because it reads each tab's customView with !! and would throw before then.
     */
    private var tableLayoutInitFinish = false

    /**
     * Kept from a type 1 LiveJumpData until the presenter answers through jumpType, then passed on
     * in the type 2 event.
     */
    private var liveId = 0L

    /**
     * Kept alongside liveId for the same round trip.
     */
    private var isInner = 0

    /**
     * Page order here must match the positions labelled in initEightTab and initSixTab. Only the
     * live-count callbacks change it after initParam.
     */
    var fragmentList: MutableList<Fragment> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The flag is set before inflation, so lazyInitView runs here only if the fragment was
        // already marked visible.
        isViewCreated = true
        lazyInitView()
        return View.inflate(context, R.layout.fragment_signals, null)
    }

    /**
     * Registers for events here and unregisters in onDestroy. It starts with nine pages, so the
     * live page sits at index 5 right after the economic calendar.
     */
    override fun initParam() {
        super.initParam()
        EventBus.getDefault().register(this)
        fragmentList.add(StSignalDiscoverChangeFragment())
        fragmentList.add(StSignalCommunityFragment())
        fragmentList.add(StAcedemyFragment())
        fragmentList.add(FxStreetFragment())
        fragmentList.add(EconomyCalendarFragment())
        fragmentList.add(LiveListFragment())
        fragmentList.add(AnalysesFragment())
        fragmentList.add(NewsletterFragment())
        fragmentList.add(WebTVFragment())
    }

    // Initializes the views once, after the view is created and the fragment is visible
    private fun lazyInitView() {
        if (isUIVisible && isViewCreated) {
            // Clearing both flags makes later visibility changes skip setup until a new
            // onCreateView sets isViewCreated again.
            isUIVisible = false
            isViewCreated = false

            // Sizes the spacer view to the status bar height so the header sits below it.
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusHeight(context))
            mStatusBarView.layoutParams = layoutParams
            ivLeft.visibility = View.GONE
            tvLeft.text = getString(R.string.discover)
            // The saved red-dot flag picks the active or plain message icon; missing data defaults
            // to false, the plain icon.
            var red = SPUtil.getData(context, "red_point_state", false) as Boolean
            if (red) {
                ivEnd.setImageResource(AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconTitleEndActive))
            } else {
                ivEnd.setImageResource(AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconTitleEnd))
            }
            mViewPager.adapter = BasePagerAdapter(childFragmentManager, fragmentList)
            // A limit equal to the page count keeps every page alive, so switching tabs does not
            // recreate them.
            mViewPager.offscreenPageLimit = fragmentList.size
            mTabLayout.setupWithViewPager(mViewPager)
            // The live-count request only starts here; its callback may insert or remove the live
            // page and relabel the tabs after initEightTab has run.
            mPresenter.getLiveCount()
            initEightTab()

            tableLayoutInitFinish = true

        }
    }

    /**
     * Selects a tab by index. Nothing happens if the tab layout is not there yet.
     */
    fun selectTab(index: Int) {
        // Posting defers the selection to the view's message queue, after any pending tab rebuild.
        mTabLayout?.post {
            mTabLayout.selectTab(mTabLayout.getTabAt(index))
        }

    }

    /**
     * Each call adds a listener, so callers clear the existing listeners first when they rebuild.
     */
    private fun initTabListen() {
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Switches pages without scroll animation whether or not setup has finished.
                mViewPager.setCurrentItem(tab.position, false)
                if (tableLayoutInitFinish) {
                    val tabTitle = mTabLayout.getTabAt(tab.position)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title)
                    val tabIcon = mTabLayout.getTabAt(tab.position)!!.customView!!.findViewById<ImageView>(R.id.iv_active)
                    tabTitle.textSize = 18f
                    tabIcon.visibility = View.VISIBLE

                    // The livestream event fires only when position 4 is selected while the list
                    // holds more than seven pages.
                    if (tab.position == 4 && fragmentList.size > 7) {
                        LogEventUtil.getInstance().setLogEvent("livestream_button_click")
                    }

                    if (tab.position == 0) {
                        LogEventUtil.getInstance().setLogEvent("discover_page_view", Bundle().apply {
                            putString("page_name", "Discover page")
                            putString("position", "Top task bar")
                        })
                    }

                    if (tab.position == 1) {
                        LogEventUtil.getInstance().setLogEvent("discover_page_view", Bundle().apply {
                            putString("page_name", "Community page")
                            putString("position", "Bottom task bar")
                        })
                    }
                }
            }

            // Undoes the selected styling: 13sp title and hidden indicator.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tableLayoutInitFinish) {
                    val tabTitle = mTabLayout.getTabAt(tab.position)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title)
                    val tabIcon = mTabLayout.getTabAt(tab.position)!!.customView!!.findViewById<ImageView>(R.id.iv_active)
                    tabTitle.textSize = 13f
                    tabIcon.visibility = View.GONE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Gives tabs 0 to 8 the custom layout and titles in fragmentList order, with the live tab at
     * 5, and starts tab 0 highlighted. It needs nine tabs: with fewer, getTabAt returns null and
     * the !! throws.
     */
    private fun initEightTab() {
        mTabLayout.getTabAt(0)?.setCustomView(R.layout.product_table_layout)
        val tabTitle = mTabLayout.getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title)
        val tabIcon = mTabLayout.getTabAt(0)!!.customView!!.findViewById<ImageView>(R.id.iv_active)
        tabTitle.textSize = 18f
        tabIcon.visibility = View.VISIBLE
        tabTitle.text = resources.getString(R.string.copy_trading)

        mTabLayout.getTabAt(1)?.setCustomView(R.layout.product_table_layout)
        val tabTitle2 = mTabLayout.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title)
        tabTitle2.text = resources.getString(R.string.community)

        mTabLayout.getTabAt(2)?.setCustomView(R.layout.product_table_layout)
        val tabTitle3 = mTabLayout.getTabAt(2)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title)
        tabTitle3.text = resources.getString(R.string.academy)

        mTabLayout.getTabAt(3)?.setCustomView(R.layout.product_table_layout)
        val tabTitle4 = mTabLayout.getTabAt(3)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title)
        tabTitle4.text = "24/7"

        mTabLayout.getTabAt(4)?.setCustomView(R.layout.product_table_layout)
        val tabTitle5 = mTabLayout.getTabAt(4)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title)
        tabTitle5.text = resources.getString(R.string.economic_calendar)

        mTabLayout.getTabAt(5)?.setCustomView(R.layout.product_table_layout)
        val tabTitle6 = mTabLayout.getTabAt(5)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title)
        tabTitle6.text = resources.getString(R.string.live)

        mTabLayout.getTabAt(6)?.setCustomView(R.layout.product_table_layout)
        val tabTitle7 = mTabLayout.getTabAt(6)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title)
        tabTitle7.text = resources.getString(R.string.analysis)

        mTabLayout.getTabAt(7)?.setCustomView(R.layout.product_table_layout)
        val tabTitle8 = mTabLayout.getTabAt(7)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title)
        tabTitle8.text = resources.getString(R.string.newsletter)

        mTabLayout.getTabAt(8)?.setCustomView(R.layout.product_table_layout)
        val tabTitle9 = mTabLayout.getTabAt(8)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title)
        tabTitle9.text = resources.getString(R.string.fx_tv)
    }

    /**
     * The same labelling for the eight-page list without the live page. Example: removing index 5
     * shifts analysis from 6 to 5, so "analysis" moves to tab 5 and the fx TV title to tab 7.
     */
    private fun initSixTab() {
        mTabLayout.getTabAt(0)?.setCustomView(R.layout.product_table_layout)
        val tabTitle = mTabLayout.getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title)
        val tabIcon = mTabLayout.getTabAt(0)!!.customView!!.findViewById<ImageView>(R.id.iv_active)
        tabTitle.textSize = 18f
        tabIcon.visibility = View.VISIBLE
        tabTitle.text = resources.getString(R.string.copy_trading)

        mTabLayout.getTabAt(1)?.setCustomView(R.layout.product_table_layout)
        val tabTitle2 = mTabLayout.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title)
        tabTitle2.text = resources.getString(R.string.community)

        mTabLayout.getTabAt(2)?.setCustomView(R.layout.product_table_layout)
        val tabTitle3 = mTabLayout.getTabAt(2)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title)
        tabTitle3.text = resources.getString(R.string.academy)

        mTabLayout.getTabAt(3)?.setCustomView(R.layout.product_table_layout)
        val tabTitle4 = mTabLayout.getTabAt(3)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title)
        tabTitle4.text = "24/7"

        mTabLayout.getTabAt(4)?.setCustomView(R.layout.product_table_layout)
        val tabTitle5 = mTabLayout.getTabAt(4)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title)
        tabTitle5.text = resources.getString(R.string.economic_calendar)

        mTabLayout.getTabAt(5)?.setCustomView(R.layout.product_table_layout)
        val tabTitle6 = mTabLayout.getTabAt(5)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title)
        tabTitle6.text = resources.getString(R.string.analysis)

        mTabLayout.getTabAt(6)?.setCustomView(R.layout.product_table_layout)
        val tabTitle7 = mTabLayout.getTabAt(6)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title)
        tabTitle7.text = resources.getString(R.string.newsletter)

        mTabLayout.getTabAt(7)?.setCustomView(R.layout.product_table_layout)
        val tabTitle8 = mTabLayout.getTabAt(7)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title)
        tabTitle8.text = resources.getString(R.string.fx_tv)
    }

    /**
     * The fragment is the click listener for both header buttons; the tab listener is attached
     * here before the tabs are styled, which is why it checks tableLayoutInitFinish.
     */
    override fun initListener() {
        super.initListener()
        ivRight.setOnClickListener(this)
        ivEnd.setOnClickListener(this)
        initTabListen()
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            //首页消息
            R.id.ivEnd -> {
                // Both buttons open the login screen instead of their target when no user is
                // logged in.
                if (!DbManager.getInstance().isLogin()) {
                    openActivity(LoginActivity::class.java)
                    return
                }

                openActivity(MsgActivity::class.java)

            }
            R.id.ivRight -> {
                if (!DbManager.getInstance().isLogin()) {
                    openActivity(LoginActivity::class.java)
                    return
                }
                openActivity(CustomServiceKt::class.java)
            }
        }
    }

    /**
     * Handles string tags from EventBus on the main thread. Tags it does not know are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String){
        when(tag){
            "main_show_live_play_fragment" -> {
                var index = 0
                // If there is no live page, it shows a toast, clears the saved "Livestream" value
                // and leaves index at 0, so the pager goes to the first page.
                val liveIndex = fragmentList.indexOfFirst { it is LiveListFragment }
                if (liveIndex == -1) {
                    ToastUtils.showToast(resources.getString(R.string.live_streaming_is_over))
                    SPUtil.saveData(context, "Livestream", "")
                } else {
                    index = liveIndex
                }
                mViewPager.setCurrentItem(index)
            }
            "go_to_community" -> {
                // Assumes the community page is at index 1, as built in initParam.
                mViewPager.setCurrentItem(1, false)
            }
            "main_show_signals_analyses_fragment" -> {
                // Both lookups fall back to page 0 when no page of that type is in the list.
                val index = fragmentList.indexOfFirst { it is AnalysesFragment }
                mViewPager.setCurrentItem(if (index != -1) index else 0)
            }
            "main_show_signals_st_fragment" -> {
                val index = fragmentList.indexOfFirst { it is StSignalFragmentNew }
                mViewPager.setCurrentItem(if (index != -1) index else 0)
            }
            "hidder_red_point" -> {
                // Resets the message icon to the plain drawable; show_red_point sets the active
                // one.
                ivEnd.setImageResource(AttrResourceUtil.getInstance()
                    .getDrawable(requireContext(), R.attr.iconTitleEnd))

            }
            "show_red_point" -> {
                ivEnd.setImageResource(AttrResourceUtil.getInstance()
                    .getDrawable(requireContext(), R.attr.iconTitleEndActive))
            }
            "whether_live" -> {
                mPresenter.getLiveCount()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getBottomData(bottomData: DiscoveryBottomData) {
        mViewPager.setCurrentItem(1, false)
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // Only a change to visible counts; becoming hidden leaves the flag as it is.
        if (isVisibleToUser) {
            isUIVisible = true
            lazyInitView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initParam.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Presenter callback for when live content exists. It does nothing if the live page is already
     * present or the economic calendar page cannot be found.
     */
    override fun getLiveCountSucceed() {
        val isHaveFragment = fragmentList.any {
            it is LiveListFragment
        }
        if (!isHaveFragment) {
            // Listeners are cleared so initTabListen below does not add a second one, and so the
            // old listener does not run while the tabs are being rebuilt.
            mTabLayout.clearOnTabSelectedListeners()
            val index = fragmentList.indexOfFirst { it is EconomyCalendarFragment }
            if (index != -1) {
                // Example: with the calendar at 4, the live page goes in at 5, making nine pages,
                // the count initEightTab expects.
                fragmentList.add(index + 1, LiveListFragment())
                // Notifying the adapter makes the tab layout recreate its tabs from the pager,
                // which drops the custom views, so the titles are set again right after.
                mViewPager?.adapter?.notifyDataSetChanged()
                initEightTab()
                tableLayoutInitFinish = true
                initTabListen()
                mViewPager.setCurrentItem(0, false)
            }
        }
    }

    /**
     * Presenter callback for when no live content exists. It removes the live page, rebuilds the
     * eight remaining tabs and returns to page 0. Nothing happens if the live page is already
     * gone.
     */
    override fun getLiveCountDismiss() {
        val index = fragmentList.indexOfFirst { it is LiveListFragment }
        if (index != -1) {
            mTabLayout.clearOnTabSelectedListeners()
            fragmentList.removeAt(index)
            mViewPager?.adapter?.notifyDataSetChanged()
            initSixTab()
            tableLayoutInitFinish = true
            initTabListen()
            mViewPager.setCurrentItem(0, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun jumpToLive(liveJumpData: LiveJumpData) {
        // Only type 1 starts a lookup. The type 2 event posted from jumpType is ignored here, so
        // reposting it does not loop back.
        if (liveJumpData.type == 1) {
            liveId = liveJumpData.liveId
            isInner = liveJumpData.isInner
            mPresenter.jumpType()
        }
    }

    /**
     * Answer to jumpType with the presenter's count. A positive count with a live page present
     * opens that page and passes the kept id on. Otherwise the pager returns to page 0 and a toast
     * says streaming is over.
     */
    override fun jumpType(count: Long) {
        if (count > 0) {
            val index = fragmentList.indexOfFirst { it is LiveListFragment }
            if (index != -1) {
                mViewPager.setCurrentItem(index)
                // Reposts the kept liveId and isInner as a type 2 event for other subscribers.
                EventBus.getDefault().post(LiveJumpData(liveId, 2, isInner))
            } else {
                mViewPager.setCurrentItem(0)
                ToastUtils.showToast(resources.getString(R.string.live_streaming_is_over))
            }
        } else {
            mViewPager.setCurrentItem(0)
            ToastUtils.showToast(resources.getString(R.string.live_streaming_is_over))
        }
    }

}
