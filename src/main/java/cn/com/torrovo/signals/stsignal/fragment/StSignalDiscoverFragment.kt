/*
 * Shows a discover screen: a header with a rotating banner and a list whose rows come from the
 * presenter's rvData list. initView builds the header and the RecyclerView, seeds placeholder rows
 * and hands the adapter that same list. initData and pull-to-refresh ask the presenter for the
 * banner list and the highest list, and the presenter reports back through refreshBanner,
 * refreshRv or refreshFinish. initListener wires banner and row clicks to analytics logging,
 * EventBus posts and activity launches. The fragment is registered with EventBus in initParam and
 * unregistered in onDestroy.
 */
package cn.com.torrovo.signals.stSignal.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.torrovo.R
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.VAUStartUtils
import cn.com.torrovo.common.view.CustomBanner
import cn.com.torrovo.common.view.CustomViewPagerOnPageChangeListener
import com.quavalor.vau.base.ui.widget.BannerIndicatorView
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.home.banner.GlideImageLoader
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.signals.bean.SignalDetailData
import cn.com.torrovo.signals.stSignal.activity.STSignalDetailActivity
import cn.com.torrovo.signals.stSignal.adapter.STSignalDiscoverRecyclerAdapter
import cn.com.torrovo.signals.stSignal.bean.DiscoverData
import cn.com.torrovo.signals.stSignal.bean.DiscoveryBottomData
import cn.com.torrovo.signals.stSignal.bean.RandomHighestPositiveReturnRateSignalX
import cn.com.torrovo.signals.stSignal.model.StSignalDiscoverModel
import cn.com.torrovo.signals.stSignal.presenter.StSignalDiscoverContract
import cn.com.torrovo.signals.stSignal.presenter.StSignalDiscoverPresenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StSignalDiscoverFragment : BaseFrameFragment<StSignalDiscoverPresenter, StSignalDiscoverModel>() ,
    StSignalDiscoverContract.View {
    /**
     * Built over the presenter's rvData list, so rows the presenter puts into that list appear
     * once refreshRv notifies the adapter; as a lateinit it must be set in initView before
     * initListener touches it.
     */
    private lateinit var mAdapter: STSignalDiscoverRecyclerAdapter
    /**
     * Null until initView inflates it; every access goes through ?. so calls made before then do
     * nothing.
     */
    private var headerView: View? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, and the layout must hold the recyclerview and mRefreshLayout
        // ids that later calls find through requireView.
        return View.inflate(context, R.layout.fragment_st_signal_new, null)
    }

    override fun initData() {
        super.initData()
        // userId and accountCd from the stored user info fall back to empty strings when null;
        // pull-to-refresh repeats these same two requests.
        mPresenter.getBannerList("11",DbManager.getInstance().userInfo.userId?:"",DbManager.getInstance().userInfo.accountCd?:"")
        mPresenter.getHighestList()
    }

    override fun initParam() {
        super.initParam()
        // Pairs with the unregister in onDestroy; the class has an @Subscribe method, which
        // EventBus needs before it accepts registration.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        // Seeding placeholder rows before the adapter is created means its first layout already
        // shows six rows.
        initNoDataView()
        mAdapter = STSignalDiscoverRecyclerAdapter(
            requireContext(),
            mPresenter.rvData
        )

        headerView = View.inflate(context, R.layout.fragment_st_signal_discover_header, null)

        requireView().findViewById<MyRecyclerView>(R.id.recyclerview)?.layoutManager =
            LinearLayoutManager(activity)
        // The banner header goes into MyRecyclerView as a header view, above the rows from rvData.
        requireView().findViewById<MyRecyclerView>(R.id.recyclerview)?.addHeaderView(headerView)
        requireView().findViewById<MyRecyclerView>(R.id.recyclerview)?.setHasFixedSize(true)
        // Unlike the lines above, this call has no ?. and throws if the recyclerview id is
        // missing.
        requireView().findViewById<MyRecyclerView>(R.id.recyclerview).adapter = mAdapter
        headerView?.findViewById<CustomBanner>(R.id.mBanner)?.setImageLoader(GlideImageLoader())
        headerView?.findViewById<CustomBanner>(R.id.mBanner)?.setIndicatorGravity(6)
        // Load-more is off, so pull-to-refresh is the only gesture that triggers loading.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(false)

        // The spinner started here is stopped by refreshRv or refreshFinish once the presenter
        // answers.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            mPresenter.getBannerList("11",DbManager.getInstance().userInfo.userId?:"",DbManager.getInstance().userInfo.accountCd?:"")
            mPresenter.getHighestList()
        }

    }

    override fun initListener() {
        super.initListener()
        // onPageSelected indexes bannerList directly, so it relies on bannerList matching the
        // picList images given to the banner in refreshBanner; the title, description and
        // indicator change together.
        headerView?.findViewById<CustomBanner>(R.id.mBanner)?.setOnPageChangeListener(object :CustomViewPagerOnPageChangeListener(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                headerView?.findViewById<TextView>(R.id.tvTitle)?.text = mPresenter.bannerList[position].eventsName
                headerView?.findViewById<TextView>(R.id.tvContent)?.text = mPresenter.bannerList[position].eventsDesc
                headerView?.findViewById<BannerIndicatorView>(R.id.mDiscoverIndicator)?.changeIndicator(position)
            }
        })
        headerView?.findViewById<CustomBanner>(R.id.mBanner)?.setOnBannerListener { i ->
            val model = mPresenter.bannerList.getOrNull(i)
            LogEventUtil.getInstance().setLogEvent("discover_banner_click")
            //判断当前有没有链接地址
            if (!TextUtils.isEmpty(model?.appJumpDefModel?.urls?.def)) {
                VAUStartUtils.openActivity(VauApplication.context, model?.appJumpDefModel)
            }

        }
        mAdapter.setOnItemClickListener(object : STSignalDiscoverRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Posts the position minus two, e.g. a click at position 3 posts
                // DiscoveryBottomData(2), while the analytics bundle gets the raw position "3" as
                // "preset filter".
                EventBus.getDefault().post(DiscoveryBottomData(position-2))
                var bundle = Bundle()
                bundle?.putString("preset filter",position.toString())
                LogEventUtil.getInstance().setLogEvent("discover_trader_leaderboard_click",bundle)
            }
        })

        mAdapter.setOnTopLearnMoreClickListener(object :
            STSignalDiscoverRecyclerAdapter.TopLearnMoreClickListener {
            override fun onClick() {
                // Opens HtmlActivity with the tradeType value 22 in its extras.
                openActivity(HtmlActivity::class.java, Bundle().apply {
                    putInt("tradeType", 22)
                })
            }
        })
        mAdapter.setOnHorizonLastItemListener(object : STSignalDiscoverRecyclerAdapter.HorizonLastItemListener {
            override fun onItemClick() {
                //跳转到社区页面
                EventBus.getDefault().post("go_to_community")
                val bundle = Bundle().apply {
                    putString("page_name","Discover page")
                    putString("position","Explore top traders button")
                }
                // Logs a discover_page_view event naming the page and the button; the ViewMore
                // listener below posts the same event without logging.
                LogEventUtil.getInstance().setLogEvent("discover_page_view",bundle)
            }
        })

        mAdapter.setOnViewMoreClickListener(object : STSignalDiscoverRecyclerAdapter.ViewMoreClickListener {
            override fun onClick() {
                //跳转到社区页面
                EventBus.getDefault().post("go_to_community")
            }
        })



        mAdapter.setOnHorizonItemListener(object: STSignalDiscoverRecyclerAdapter.HorizonItemListener {
            override fun onItemClick(mListData: RandomHighestPositiveReturnRateSignalX) {
                val bundle = Bundle()
                // A null stAccountInfo accountId becomes an empty string before it goes into
                // SignalDetailData.
                var accountId = DbManager.getInstance().stAccountInfo.accountId
                if (accountId==null){
                    accountId = ""
                }
                // Items with an empty signalId are ignored: no log and no launch.
                if (mListData.signalId.length > 0) {
                    bundle.putSerializable(
                        "ADD_FOLLOW_DATA", SignalDetailData(
                        mListData.signalId.toString(),
                        accountId,
                        ""
                    )
                    )
                    bundle.putInt("from", 1)
                    val logBundle = Bundle().apply {
                        putString("social_trader_name",mListData.signalName.toString())
                    }
                    LogEventUtil.getInstance().setLogEvent("discover_social_trader_profile_view",logBundle)
                    // Started with request code 1003 and the "from" value 1 in the bundle.
                    openActivity(STSignalDetailActivity::class.java, bundle, 1003)
                }
            }
        })
    }

    /**
     * With no banners, only the indicator is hidden and the banner keeps whatever images it had;
     * otherwise autoplay stops, the indicator is sized to bannerList, and the banner restarts with
     * picList.
     */
    override fun refreshBanner() {
        //动态加载banner
        if (mPresenter.bannerList.size == 0) {
            //隐藏小圆点
            headerView?.findViewById<BannerIndicatorView>(R.id.mDiscoverIndicator)?.visibility = View.GONE
        } else {
            headerView?.findViewById<CustomBanner>(R.id.mBanner)?.stopAutoPlay()
            //动态初始化小圆点
            headerView?.findViewById<BannerIndicatorView>(R.id.mDiscoverIndicator)?.initIndicatorCount(mPresenter.bannerList.size)
            headerView?.findViewById<CustomBanner>(R.id.mBanner)?.setImages(mPresenter.picList)
            headerView?.findViewById<CustomBanner>(R.id.mBanner)?.start()
        }
    }

    /**
     * Appends six rows to rvData: type 1 with three blank signal entries, then type 2, then four
     * of type 0, each with empty lists.
     */
    private fun initNoDataView(){
        val signalList = ArrayList<RandomHighestPositiveReturnRateSignalX>()
        // All fields are zero, empty or false, so these rows carry no real signal data.
        signalList.add(RandomHighestPositiveReturnRateSignalX(0.0, 0.0, "", 0L, "", 0.0, "", 0.0,
            0.0, 0.0, "", false, false, "", "", "", 0.0, 0.0, arrayListOf(), 0.0, "", 0.0,
            0.0, "", 0.0, 0.0, "", 0.0, "", "", 0.0, "", 0.0, 0))
        signalList.add(RandomHighestPositiveReturnRateSignalX(0.0, 0.0, "", 0L, "", 0.0, "", 0.0,
            0.0, 0.0, "", false, false, "", "", "", 0.0, 0.0, arrayListOf(), 0.0, "", 0.0,
            0.0, "", 0.0, 0.0, "", 0.0, "", "", 0.0, "", 0.0, 0))
        signalList.add(RandomHighestPositiveReturnRateSignalX(0.0, 0.0, "", 0L, "", 0.0, "", 0.0,
            0.0, 0.0, "", false, false, "", "", "", 0.0, 0.0, arrayListOf(), 0.0, "", 0.0,
            0.0, "", 0.0, 0.0, "", 0.0, "", "", 0.0, "", 0.0, 0))
        mPresenter.rvData.add(
            DiscoverData(
                signalList,
                arrayListOf(),
                1
            )
        )
        mPresenter.rvData.add(
            DiscoverData(
                arrayListOf(),
                arrayListOf(),
                2
            )
        )
        mPresenter.rvData.add(
            DiscoverData(
                arrayListOf(),
                arrayListOf(),
                0
            )
        )
        mPresenter.rvData.add(
            DiscoverData(
                arrayListOf(),
                arrayListOf(),
                0
            )
        )
        mPresenter.rvData.add(
            DiscoverData(
                arrayListOf(),
                arrayListOf(),
                0
            )
        )
        mPresenter.rvData.add(
            DiscoverData(
                arrayListOf(),
                arrayListOf(),
                0
            )
        )

    }
    override fun refreshRv() {
        // Redraws every row from rvData, since this call carries no range.
        mAdapter.notifyDataSetChanged()
        // The argument is a delay in milliseconds, so the refresh header closes 100 ms after the
        // list updates.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh(100)
    }

    override fun refreshFinish() {
        // Ends the refresh without notifying the adapter, so the rows stay as they were.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
    }

    /**
     * Receives String events on the main thread, including the "go_to_community" posts above; the
     * body does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops EventBus from delivering events to this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }
}
