/*
 * Home tab screen that shows a promotional banner header above a two-column grid of events, both
 * read from lists held by HomePresenter. Loading is gated by two presenter flags, isViewCreated
 * and isUIVisible: onCreateView, onVisibleToUserChanged and EventBus tags set them, and
 * lazyInitData queries only when both are set, then clears both. The presenter calls back
 * updateHomeData or refreshAdapter to redraw the banner and grid and end the pull-to-refresh. Taps
 * on the banner, grid items, llBanner and ivEnd open the item's jump target through VAUStartUtils,
 * and all but llBanner report a click count when the open type is "url".
 */
package cn.com.torrovo.ui.home

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.ClickUtil
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.VAUStartUtils
import cn.com.torrovo.common.utils.language.LanguageSPUtil
import cn.com.torrovo.common.view.CustomViewPagerOnPageChangeListener
import com.quavalor.vau.base.ui.widget.ScrollGridLayoutManager
import com.quavalor.vau.base.ui.widget.BannerIndicatorView
import cn.com.torrovo.home.adapter.HomeRecyclerAdapter
import cn.com.torrovo.home.banner.GlideImageLoader
import cn.com.torrovo.home.bean.home.HomeEventData
import cn.com.torrovo.home.model.HomeModel
import cn.com.torrovo.home.presenter.HomePresenter
import cn.com.torrovo.page.msg.activity.customerService.CustomServiceKt
import cn.com.torrovo.page.msg.activity.msg.MsgActivity
import cn.com.torrovo.page.user.login.LoginActivity

import com.youth.banner.Banner

import kotlinx.android.synthetic.main.fragment_home.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.HomeContract

class StHomeFragment : BaseFrameFragment<HomePresenter, HomeModel>(), HomeContract.View {

    /**
     * Created in initView and given the presenter's dataList, so it is null until then and every
     * use goes through a safe call.
     */
    var adapter: HomeRecyclerAdapter? = null
    /**
     * Inflated in initView; the banner, indicator and banner title, time and state views are
     * looked up inside it by id on each use.
     */
    var headerView: View? = null
    /**
     * Index of the banner page last shown, written by onPageSelected and read by the llBanner and
     * ivEnd handlers to pick the matching bannerList entry.
     */
    var bannerClickPos = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The flag is set before lazyInitData, so the query runs here only if the fragment was
        // already reported visible; otherwise the later visibility callback starts it.
        mPresenter.isViewCreated = true
        lazyInitData()
        return View.inflate(context, R.layout.fragment_home, null)
    }

    override fun initParam() {
        super.initParam()
        // Paired with the unregister in onDestroy; onRefresh receives String events only while
        // registered.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        // The spacer view is sized to the system status bar height so the content below starts
        // under it.
        val statusHeight = ScreenUtil.getStatusHeight(context)
        mStatusBarView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, statusHeight
        )

        ivLeft.visibility = View.GONE
        tvLeft.text = getString(R.string.promo)

        headerView = View.inflate(context, R.layout.header_recycler_home, null)

        val gridLayoutManager = ScrollGridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        // With two spans, position 0 fills the whole row and every other position takes half, so
        // positions 1 and 2 share the next row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (position) {
                    0 -> 2
                    else -> 1
                }
            }
        }
        mRecyclerView.layoutManager = gridLayoutManager
        // The adapter receives the list object the presenter holds at this moment; refreshAdapter
        // only calls notifyDataSetChanged, so it redraws whatever that object contains.
        adapter = HomeRecyclerAdapter(requireContext(), mPresenter.dataList)
        // The header is attached before the adapter is set.
        mRecyclerView.addHeaderView(headerView)
        mRecyclerView.adapter = adapter
        headerView?.findViewById<Banner>(R.id.mBanner)?.let {
            it.setImageLoader(GlideImageLoader())
        }

        headerView?.findViewById<Banner>(R.id.mBanner)?.let {
            it.setIndicatorGravity(6)
        }
    }

    private fun lazyInitData() {
        // Both flags must be true. Example: onCreateView sets isViewCreated while isUIVisible is
        // still false, so nothing runs; when the tab becomes visible, both are true and the query
        // runs. Clearing both afterwards means the next load needs both to be set again.
        if (mPresenter.isViewCreated && mPresenter.isUIVisible) {
            mPresenter.queryEvenList()
            mPresenter.isViewCreated = false
            mPresenter.isUIVisible = false
        }
    }

    override fun initListener() {
        super.initListener()
        ivRight.setOnClickListener(this)
        ivEnd.setOnClickListener(this)

        headerView?.findViewById<Banner>(R.id.mBanner)?.let {
            it.setOnBannerListener {
                if (!ClickUtil.isFastClick()) return@setOnBannerListener

                LogEventUtil.getInstance().setLogEvent(
                    "promotion_button_click", Bundle().apply {
                        // The lambda argument it is the tapped banner index; an index outside
                        // bannerList, or a missing jump model, logs an empty page name.
                        putString("promoted_page_name", mPresenter.bannerList?.getOrNull(it)?.appJumpDefModel?.eventId ?: "")
                        putString("position", "banner")
                    }
                )


                // getOrNull turns an index outside the list into a null jump model rather than an
                // exception.
                VAUStartUtils.openActivity(
                    VauApplication.context,
                    mPresenter.bannerList?.getOrNull(it)?.appJumpDefModel
                )

                // Only "url" targets are counted; the inner it is the event id, not the banner
                // index.
                if (mPresenter.bannerList?.getOrNull(it)?.appJumpDefModel?.openType == "url") {
                    mPresenter.bannerList?.getOrNull(it)?.eventId?.let {
                        mPresenter.eventsAddClicksCount(it)
                    }
                }
            }
        }

        headerView?.findViewById<Banner>(R.id.mBanner)?.let {
            it.setOnPageChangeListener(object : CustomViewPagerOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Kept so llBanner and ivEnd taps act on the page currently shown.
                    bannerClickPos = position
                    val pushBean = mPresenter.bannerList?.getOrNull(position)
                    // 取出当前语言
                    val selectLanguage = LanguageSPUtil.getInstance(context).getSelectLanguage()
                    // English is the default title. Example: language 1 with an empty zh title
                    // keeps the English one, and any language value other than 1, 2 or 4 also
                    // keeps English.
                    var eventTitle: String? = pushBean?.appJumpDefModel?.titles?.en
                    // 判断当前语言调用方法
                    when (selectLanguage) {
                        1 -> { //中文
                            if (!TextUtils.isEmpty(pushBean?.appJumpDefModel?.titles?.zh)) {
                                eventTitle = pushBean?.appJumpDefModel?.titles?.zh
                            }
                        }
                        4 -> { //日语
                            if (!TextUtils.isEmpty(pushBean?.appJumpDefModel?.titles?.ja)) {
                                eventTitle = pushBean?.appJumpDefModel?.titles?.ja
                            }
                        }
                        2 -> { //泰语
                            if (!TextUtils.isEmpty(pushBean?.appJumpDefModel?.titles?.th)) {
                                eventTitle = pushBean?.appJumpDefModel?.titles?.th
                            }
                        }
                    }
                    headerView?.findViewById<TextView>(R.id.tvBannerEventTitle)?.text = eventTitle
                    // Start and end times are joined with " - " as plain strings.
                    headerView?.findViewById<TextView>(R.id.tvBannerEventTime)?.text = "${pushBean?.startTime} - ${pushBean?.endTime}"
                    // Status 0 shows "in progress"; otherwise only a jump status of "1" shows
                    // "coming soon". In any other case the label keeps the text and background set
                    // for an earlier page.
                    if (pushBean?.eventsStatus == 0) {
                        headerView?.findViewById<TextView>(R.id.tvBannerEventState)?.text =
                            getString(R.string.in_progress)
                        headerView?.findViewById<TextView>(R.id.tvBannerEventState)?.background =
                            context?.getDrawable(R.drawable.shape_c034854_r4)
                    } else {
                        if (pushBean?.appJumpDefModel?.status == "1") {
                            headerView?.findViewById<TextView>(R.id.tvBannerEventState)?.text =
                                getString(R.string.coming_soon)
                            headerView?.findViewById<TextView>(R.id.tvBannerEventState)?.background =
                                context?.getDrawable(R.drawable.shape_ce35728_r4)
                        }
                    }

                    // Moves the separate indicator view to the selected page.
                    headerView?.findViewById<BannerIndicatorView>(R.id.mIndicator)
                        ?.changeIndicator(position)
                }
            })
        }

        // Opens the target of the page last selected, without logging or a click count.
        headerView?.findViewById<LinearLayout>(R.id.llBanner)?.setOnClickListener {
            VAUStartUtils.openActivity(
                VauApplication.context,
                mPresenter.bannerList?.getOrNull(bannerClickPos)?.appJumpDefModel
            )
        }

        // Pull-to-refresh queries directly, without checking the lazy-load flags.
        mRefreshLayout.setOnRefreshListener {
            mPresenter.queryEvenList()
        }

        mRefreshLayout.setOnLoadMoreListener {
            // Load-more only ends the spinner after Constants.finishRefreshTime; refreshAdapter
            // also marks that no more data follows.
            mRefreshLayout.finishLoadMore(Constants.finishRefreshTime)
        }

        adapter?.setOnItemClickListener(object : HomeRecyclerAdapter.onItemClickListener {
            override fun onItemClick(position: Int) {
                LogEventUtil.getInstance().setLogEvent(
                    "promotion_button_click", Bundle().apply {
                        putString("promoted_page_name", mPresenter.dataList?.getOrNull(position)?.appJumpDefModel?.eventId ?: "")
                        putString("position", "promotion_button")
                    }
                )

                // position indexes dataList directly; getOrNull gives null for an index outside
                // the list.
                val pushData: HomeEventData? = mPresenter.dataList?.getOrNull(position)

                VAUStartUtils.openActivity(
                    VauApplication.context,
                    pushData?.appJumpDefModel
                )

                if (pushData?.appJumpDefModel?.openType == "url") {
                    // A missing event id is sent as an empty string.
                    mPresenter.eventsAddClicksCount(pushData?.eventId ?: "")
                }
            }
        })
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            //消息
            R.id.ivLeft -> {
                if (!DbManager.getInstance().isLogin()) {
                    openActivity(LoginActivity::class.java)
                    return
                }
                openActivity(MsgActivity::class.java)
            }
            //客服
            R.id.ivRight -> {
                // Customer service needs a login; otherwise the login screen opens instead.
                if (!DbManager.getInstance().isLogin()) {
                    openActivity(LoginActivity::class.java)
                    return
                }
                openActivity(CustomServiceKt::class.java)
            }
            R.id.ivEnd -> {
                // Acts on the banner page last selected, as the llBanner handler does.
                val pushBean: HomeEventData? = mPresenter.bannerList?.getOrNull(bannerClickPos)
                VAUStartUtils.openActivity(VauApplication.context, pushBean?.appJumpDefModel)

                if (pushBean?.appJumpDefModel?.openType == "url") {
                    mPresenter.eventsAddClicksCount(pushBean.eventId ?: "")
                }
            }
        }
    }

    override fun updateHomeData() {
        // An empty picture list hides both banner and indicator. Otherwise the indicator gets one
        // dot per picture (3 pictures give 3 dots), and the banner is given the images and
        // started. Both paths end in refreshAdapter.
        if (mPresenter.bannerPicList.isEmpty()) {
            headerView?.findViewById<Banner>(R.id.mBanner)?.visibility = View.GONE
            headerView?.findViewById<BannerIndicatorView>(R.id.mIndicator)?.visibility =
                View.GONE
        } else {
            headerView?.findViewById<BannerIndicatorView>(R.id.mIndicator)?.visibility =
                View.VISIBLE
            headerView?.findViewById<BannerIndicatorView>(R.id.mIndicator)
                ?.initIndicatorCount(mPresenter.bannerPicList.size)
            headerView?.findViewById<Banner>(R.id.mBanner)?.visibility = View.VISIBLE
            headerView?.findViewById<Banner>(R.id.mBanner)?.setImages(mPresenter.bannerPicList)
            headerView?.findViewById<Banner>(R.id.mBanner)?.start()
        }
        refreshAdapter()
    }

    override fun refreshAdapter() {
        adapter?.notifyDataSetChanged()

        // Ends the refresh animation after Constants.finishRefreshTime and marks that no more data
        // follows, so load-more always finishes at once.
        mRefreshLayout.finishRefresh(Constants.finishRefreshTime)
        mRefreshLayout.setNoMoreData(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(tag: String) {
        // Only these three tags mark the view for reload. The query waits until the next
        // visibility change calls lazyInitData, and other tags are ignored.
        when (tag) {
            "calendar_change_home",
            "switch_account",
            "logout_account" -> {
                mPresenter.isViewCreated = true
            }
        }
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)

        // Becoming visible sets the second flag, tries the lazy load and resumes banner auto-play;
        // becoming hidden only stops auto-play.
        if (isVisibleToUser == true) {
            mPresenter.isUIVisible = true
            lazyInitData()
            headerView?.findViewById<Banner>(R.id.mBanner)?.startAutoPlay()
        } else {
            headerView?.findViewById<Banner>(R.id.mBanner)?.stopAutoPlay()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register in initParam so the bus holds no reference after destruction.
        EventBus.getDefault().unregister(this)
    }
}
