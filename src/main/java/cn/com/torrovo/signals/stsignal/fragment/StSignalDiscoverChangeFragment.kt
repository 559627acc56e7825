/*
 * Builds a discover screen with a banner carousel, two horizontal signal lists and, for signed-in
 * ST users only, a tab bar over a pager holding one bottom fragment per product line. initData
 * asks the presenter for banners, the leaderboard and all copy signals. The presenter then calls
 * back refreshBanner, refreshRv or refreshFinish, and these redraw the views from the presenter's
 * lists. refreshRv only notifies the adapters, so new data reaches them only through the list
 * objects handed over in initView. The listeners use the adapters built in initView, so
 * initListener must run after it. The fragment is registered on EventBus from initParam until
 * onDestroy.
 */
package cn.com.torrovo.signals.stSignal.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.torrovo.R
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.base.adapter.BasePagerAdapter
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.LogUtil
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.utils.VAUStartUtils
import cn.com.torrovo.common.view.CustomViewPagerOnPageChangeListener
import cn.com.torrovo.common.view.tablayout.TabLayout
import cn.com.torrovo.home.banner.GlideImageLoader
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.signals.bean.SignalDetailData
import cn.com.torrovo.signals.stSignal.activity.STSignalDetailActivity
import cn.com.torrovo.signals.stSignal.adapter.STDiscoverCopyAdapter
import cn.com.torrovo.signals.stSignal.adapter.STDiscoverHighAdapter
import cn.com.torrovo.signals.stSignal.bean.DiscoveryBottomData
import cn.com.torrovo.signals.stSignal.model.StSignalDiscoverChangeModel
import cn.com.torrovo.signals.stSignal.presenter.StSignalDiscoverChangeContract
import cn.com.torrovo.signals.stSignal.presenter.StSignalDiscoverChangePresenter

import kotlinx.android.synthetic.main.fragment_st_signal_discover_change.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StSignalDiscoverChangeFragment :
    BaseFrameFragment<StSignalDiscoverChangePresenter, StSignalDiscoverChangeModel>(),
    StSignalDiscoverChangeContract.View {

    /**
     * Holds one DiscoverBottomFragment per product line, in the same order as the tabs. It stays
     * empty when the user is not signed in.
     */
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Guards both tab listeners. Until this is set, tabs may not have the custom view yet, and the
     * `!!` lookups in the listeners would throw.
     */
    private var tableLayoutInitFinish = false
    private var tabSelectedIndex = 0 // 默认Popular Assets Tab被选中
    private lateinit var copyAdapter: STDiscoverCopyAdapter
    private lateinit var highestSignalAdapter: STDiscoverHighAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var highestLinearLayoutManager: LinearLayoutManager
    private lateinit var basePagerAdapter: BasePagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container; the fragment manager adds the returned view
        // itself.
        return View.inflate(context, R.layout.fragment_st_signal_discover_change, null)
    }

    /**
     * Sends three independent requests. Pull-to-refresh calls this method again, so every refresh
     * re-requests all three. A null userId or accountCd is sent as "".
     */
    override fun initData() {
        super.initData()
        // banner 列表
        mPresenter.getBannerList("11", DbManager.getInstance().userInfo.userId?:"", DbManager.getInstance().userInfo.accountCd?:"")
        // 请求热门榜单
        mPresenter.getHighestList()
        // 当前所有copy 信号
        mPresenter.allSignal(requireContext())
    }

    override fun initParam() {
        super.initParam()
        // Required so onEventBus receives String events. It is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()

        // 设置 banner 图片加载和指示器位置
        mBanner?.setImageLoader(GlideImageLoader())
        mBanner?.setIndicatorGravity(6)

        // copy 信号列表 RecyclerView
        copyAdapter = STDiscoverCopyAdapter(requireContext(), mPresenter.randomHighest)
        linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        horizonRecyclerview.setLayoutManager(linearLayoutManager)
        horizonRecyclerview.setAdapter(copyAdapter)
        // 热门交易者 RecyclerView
        highestSignalAdapter = STDiscoverHighAdapter(requireContext(), mPresenter.highestSignalData)
        highestLinearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        highestHorizonRecyclerview.setLayoutManager(highestLinearLayoutManager)
        highestHorizonRecyclerview.setAdapter(highestSignalAdapter)

        // 初始化 copy TabLayout
        if (DbManager.getInstance().isLogin() && DbManager.getInstance().userInfo.isStLogin()) {
            // The destructuring reads the first component of each entry. Known codes map to
            // localized labels and any other code is shown as it is, e.g. "Crypto" becomes
            // R.string.crypto while "Bonds" stays "Bonds".
            VAUSdkUtils.getInstance().shareGoodList.forEachIndexed { index, (productLineCode) ->
                mTabLayout.addTab(mTabLayout.newTab().setText(
                    when (productLineCode) {
                        "Forex" -> resources.getString(R.string.forex)
                        "Metals" -> resources.getString(R.string.metals)
                        "Indices" -> resources.getString(R.string.indices)
                        "Commodities" -> resources.getString(R.string.commodities)
                        "Crypto" -> resources.getString(R.string.crypto)
                        "Share CFDs" -> resources.getString(R.string.share_cfds)
                        else -> productLineCode
                    }
                ))
                // The index passed is the item's position in shareGoodList, which is also its tab
                // index.
                fragmentList.add(DiscoverBottomFragment.newInstance(index))
            }
            basePagerAdapter = BasePagerAdapter(childFragmentManager, fragmentList)
            fold_content_layout.setAdapter(basePagerAdapter)
            // Setting the limit to the page count keeps every page alive, so switching tabs does
            // not recreate the bottom fragments.
            fold_content_layout.offscreenPageLimit = fragmentList.size
            mTabLayout.setupWithViewPager(fold_content_layout)
            // Once the tab bar is tied to the pager, each tab gets the custom layout. The title is
            // set again here because the TextView the listeners restyle lives inside that custom
            // view.
            VAUSdkUtils.getInstance().shareGoodList.forEachIndexed { index, (productLineCode) ->
                mTabLayout.getTabAt(index)?.setCustomView(R.layout.product_table_layout)
                mTabLayout.getTabAt(index)?.customView?.findViewById<TextView>(R.id.tv_tab_title)?.text = when (productLineCode) {
                    "Forex" -> resources.getString(R.string.forex)
                    "Metals" -> resources.getString(R.string.metals)
                    "Indices" -> resources.getString(R.string.indices)
                    "Commodities" -> resources.getString(R.string.commodities)
                    "Crypto" -> resources.getString(R.string.crypto)
                    "Share CFDs" -> resources.getString(R.string.share_cfds)
                    else -> productLineCode
                }
            }
            // Styles the first tab as selected by hand, with the same 18f size and visible marker
            // that onTabSelected applies. The guard flag is still false here, so the listener
            // would not do it.
            mTabLayout.getTabAt(0)?.customView?.findViewById<TextView>(R.id.tv_tab_title)?.textSize = 18f
            mTabLayout.getTabAt(0)?.customView?.findViewById<ImageView>(R.id.iv_active)?.visibility = View.VISIBLE
            tableLayoutInitFinish = true
        } else {
            discoverBottomFrag.visibility = View.GONE
        }
    }

    override fun initListener() {
        super.initListener()

        mRefreshLayout.setEnableLoadMore(false)
        // A refresh reloads all data and tells EventBus subscribers. The spinner is stopped later
        // by refreshRv or refreshFinish.
        mRefreshLayout.setOnRefreshListener {
            initData()
            EventBus.getDefault().post("refresh_discovery")
        }

        // banner 切换和地址跳转
        mBanner?.setOnPageChangeListener(object : CustomViewPagerOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The title and description follow the page now shown, taken from the presenter's
                // bannerList at the same index.
                tvTitle?.text = mPresenter.bannerList[position].eventsName
                tvContent?.text = mPresenter.bannerList[position].eventsDesc
                mDiscoverIndicator?.changeIndicator(position)
            }
        })
        mBanner?.setOnBannerListener { position ->
            val bannerData = mPresenter.bannerList.getOrNull(position)
            LogEventUtil.getInstance().setLogEvent("discover_banner_click")
            // Navigation happens only when the banner has a non-empty default URL.
            if (!TextUtils.isEmpty(bannerData?.appJumpDefModel?.urls?.def)) {
                VAUStartUtils.openActivity(
                    VauApplication.getContext(),
                    bannerData?.appJumpDefModel ?: null
                )
            }
        }

        tvTopLearnMore.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("tradeType", 22)
            openActivity(HtmlActivity::class.java, bundle)
        }

        highestSignalAdapter.setOnItemClickListener(object : STDiscoverHighAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Posts the tapped leaderboard position as a DiscoveryBottomData event and logs
                // the same position as the preset filter.
                EventBus.getDefault().post(DiscoveryBottomData(position))
                // 埋点预设刷选条件
                LogEventUtil.getInstance().setLogEvent("discover_trader_leaderboard_click", Bundle().apply {
                    putString("preset filter", position.toString())
                })
            }
        })

        // 跳转 社区 Copy Trading 页面
        copyAdapter.setOnTopLearnMoreClickListener(object : STDiscoverCopyAdapter.TopLearnMoreClickListener {
            override fun onClick() {
                EventBus.getDefault().post("go_to_community")
                LogEventUtil.getInstance().setLogEvent("discover_page_view", Bundle().apply {
                    putString("page_name", "Discover page")
                    putString("position", "Explore top traders button")
                })
            }
        })

        // 跳转 信号详情页面
        copyAdapter.setOnItemClickListener(object : STDiscoverCopyAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // A missing item, or one with an empty signalId, ignores the click. A null ST
                // accountId is sent as "".
                val item = copyAdapter.dataList.getOrNull(position)
                val bundle = Bundle()
                val accountId = DbManager.getInstance().stAccountInfo.accountId ?: ""
                if (item != null && !item.signalId.isNullOrEmpty()) {
                    bundle.putSerializable("ADD_FOLLOW_DATA", SignalDetailData(item.signalId, accountId, ""))
                    bundle.putInt("from", 1)

                    LogEventUtil.getInstance().setLogEvent(
                        "discover_social_trader_profile_view",
                        Bundle().apply {
                            // 社交交易者名字
                            putString("social_trader_name", item.signalName)
                        })

                    bundle.putInt("index", 6)
                    // Opens the detail page for a result with request code 1003.
                    openActivity(STSignalDetailActivity::class.java, bundle, 1003)
                }
            }
        })

        // 切换 Tab 时更新标题字号和选中标识
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A selected tab gets the 18f title and the visible marker; onTabUnselected restores
            // 13f and hides the marker. The selected position is stored in tabSelectedIndex.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tableLayoutInitFinish) {
                    LogEventUtil.getInstance().setLogEvent("popular_assets_tab_click")
                    val tabIndex = tab.position
                    val tabView = mTabLayout.getTabAt(tabIndex)!!.customView!!
                    tabView.findViewById<TextView>(R.id.tv_tab_title).textSize = 18f
                    tabView.findViewById<ImageView>(R.id.iv_active).visibility = View.VISIBLE
                    tabSelectedIndex = tabIndex
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tableLayoutInitFinish) {
                    val tabView = mTabLayout.getTabAt(tab.position)!!.customView!!
                    tabView.findViewById<TextView>(R.id.tv_tab_title).textSize = 13f
                    tabView.findViewById<ImageView>(R.id.iv_active).visibility = View.GONE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // 跳转 社区 Copy Trading 页面
        tvMiddleLearnMore.setOnClickListener {
            EventBus.getDefault().post("go_to_community")
        }
    }

    /**
     * Receives every String posted on EventBus, including this fragment's own "refresh_discovery"
     * and "go_to_community" posts, and only logs it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        LogUtil.i(tag)
    }

    /**
     * An empty list hides the indicator and leaves the banner untouched. Otherwise auto-play stops
     * before the image list is swapped, the indicator is resized to the banner count, and playback
     * restarts.
     */
    override fun refreshBanner() {
        if (mPresenter.bannerList.size == 0) {
            mDiscoverIndicator?.visibility = View.GONE
        } else {
            mBanner?.stopAutoPlay()
            // 指示器
            mDiscoverIndicator?.initIndicatorCount(mPresenter.bannerList.size)
            // 图片地址
            mBanner?.setImages(mPresenter.picList)
            // 开始轮播
            mBanner?.start()
        }
    }

    /**
     * Redraws both horizontal lists, then ends the refresh animation after a 100 ms delay.
     */
    override fun refreshRv() {
        copyAdapter.notifyDataSetChanged()
        highestSignalAdapter.notifyDataSetChanged()
        mRefreshLayout.finishRefresh(100)
    }

    /**
     * Ends the refresh animation without touching the lists, for presenter outcomes that bring no
     * list data.
     */
    override fun refreshFinish() {
        mRefreshLayout.finishRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters in onDestroy to match the register call in initParam, so the bus holds no
        // reference after the fragment is gone.
        EventBus.getDefault().unregister(this)
    }
}
