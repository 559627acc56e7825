/*
 * Drives a two-column home screen of promotion events with a banner header, filled by
 * HomePresenter. Loading is deferred: onCreateView and onVisibleToUserChanged each set one
 * presenter flag and call lazyInitData, and the event query runs only once both flags are true,
 * after which both are cleared. The presenter answers through updateHomeData and refreshAdapter,
 * which redraw the banner, indicator and list from its banner and data lists. EventBus string tags
 * change the notification icon or mark the data for reload, and banner, list and toolbar clicks
 * open screens through VAUStartUtils or activities.
 */
package cn.com.torrovo.ui.home

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.ClickUtil
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.SPUtil
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.VAUStartUtils
import cn.com.torrovo.common.utils.language.LanguageSPUtil
import cn.com.torrovo.common.view.CustomViewPagerOnPageChangeListener
import com.quavalor.vau.base.ui.widget.ScrollGridLayoutManager
import com.quavalor.vau.base.ui.widget.BannerIndicatorView
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.home.adapter.HomeRecyclerAdapter
import cn.com.torrovo.home.banner.GlideImageLoader
import cn.com.torrovo.home.model.HomeModel
import cn.com.torrovo.home.presenter.HomePresenter
import cn.com.torrovo.page.msg.activity.customerService.CustomServiceKt
import cn.com.torrovo.page.msg.activity.msg.MsgActivity
import cn.com.torrovo.page.user.login.LoginActivity

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Banner

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.HomeContract

class HomeFragment : BaseFrameFragment<HomePresenter, HomeModel>(), HomeContract.View {

    /**
     * Inflated in initView and added to the RecyclerView as its header; it holds the banner,
     * indicator and event title, time and state views, so every lookup on it does nothing while it
     * is null.
     */
    var headerView: View? = null
    /**
     * Built in initView over the presenter's data list, so notifyDataSetChanged in refreshAdapter
     * shows whatever the presenter has placed in that list.
     */
    var adapter: HomeRecyclerAdapter? = null
    /**
     * Index of the banner page last selected, written in onPageSelected and read by the llBanner
     * listener and the mBanner branch of onClick to pick the event to open; it stays 0 until a
     * page is selected.
     */
    var bannerClickPos = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Marks the view side of the lazy-load pair; if onVisibleToUserChanged has already set
        // isUIVisible, the lazyInitData call below starts the query at once, otherwise it waits
        // for visibility.
        mPresenter.isViewCreated = true
        lazyInitData()
        return View.inflate(context, R.layout.fragment_home, null)
    }

    override fun initParam() {
        super.initParam()
        // Registered here and unregistered in onDestroy, so onRefresh receives tags for the whole
        // life of the fragment.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        val layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtil.getStatusHeight(context)
        )
        requireView().findViewById<View>(R.id.mStatusBarView).layoutParams = layoutParams
        requireView().findViewById<ImageView>(R.id.ivLeft).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvLeft).text = getString(R.string.promo)
        //此处进行sp处理
        val isShowRedAttr = SPUtil.getData(context, "red_point_state", false) as Boolean

        requireView().findViewById<ImageFilterView>(R.id.ivEnd)
            .setImageResource(
                if (isShowRedAttr) {
                    AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconTitleEndActive)
                } else {
                    AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconTitleEnd)
                }
            )

        //recyclerview头部布局
        headerView = View.inflate(context, R.layout.header_recycler_home, null)

        val mGridLayoutManager = ScrollGridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        // Position 0 takes both of the 2 spans and so fills a whole row; every later position
        // takes 1 span, so positions 1 and 2 share a row, then 3 and 4.
        mGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0) 2 else 1
            }
        }
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).layoutManager = mGridLayoutManager

        //设置适配器
        adapter = HomeRecyclerAdapter(requireContext(), mPresenter.getDataList())
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).addHeaderView(headerView)
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).adapter = adapter

        headerView?.findViewById<Banner>(R.id.mBanner)?.setImageLoader(GlideImageLoader())
        headerView?.findViewById<Banner>(R.id.mBanner)
            ?.setIndicatorGravity(6)
    }

    /**
     * Runs the query only when both flags are true and then clears both, so a second call with
     * nothing changed does nothing; to reload, something must set both flags true again, as
     * onRefresh and onVisibleToUserChanged do together.
     */
    private fun lazyInitData() {
        if (mPresenter.isViewCreated && mPresenter.isUIVisible) {
            mPresenter.queryEvenList()
            mPresenter.isViewCreated = false
            mPresenter.isUIVisible = false
        }
    }

    /**
     * Uses headerView and adapter through safe calls, so it relies on initView having built them
     * first; otherwise those listeners are never attached.
     */
    override fun initListener() {
        super.initListener()
        requireView().findViewById<ImageView>(R.id.ivRight).setOnClickListener(this)
        requireView().findViewById<ImageFilterView>(R.id.ivEnd).setOnClickListener(this)
        headerView?.findViewById<Banner>(R.id.mBanner)
            ?.setOnBannerListener(object : com.youth.banner.listener.OnBannerListener {
                override fun OnBannerClick(position: Int) {
                    // Continues only when ClickUtil.isFastClick() returns true; any other result
                    // drops the click before logging or navigation.
                    if (!ClickUtil.isFastClick()) {
                        return
                    }
                    //埋点
                    LogEventUtil.getInstance().setLogEvent("promotion_button_click", Bundle().apply {
                        // getOrNull keeps a position outside the banner list from throwing; the
                        // event is then logged with an empty page name and openActivity receives
                        // null.
                        putString("promoted_page_name", mPresenter.getBannerList().getOrNull(position)?.eventId ?: "")
                        putString("position", "promotion_button")
                    })
                    VAUStartUtils.openActivity(
                        VauApplication.getContext(),
                        mPresenter.getBannerList().getOrNull(position)?.appJumpDefModel
                    )
                    // Only events whose jump type is "url" are reported to the presenter as
                    // clicks; other jump types are opened but not counted.
                    if (mPresenter.getBannerList().getOrNull(position)?.appJumpDefModel?.openType == "url") {
                        mPresenter.eventsAddClicksCount(
                            mPresenter.getBannerList().getOrNull(position)?.eventId ?: ""
                        )
                    }
                }
            })
        headerView?.findViewById<Banner>(R.id.mBanner)?.setOnPageChangeListener(object :
            CustomViewPagerOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Saved so later taps on llBanner or mBanner open the event of the page now
                // showing.
                bannerClickPos = position
                val eventsModel = mPresenter.getBannerList().getOrNull(position)
                var show = "1"
                val selectLanguage = LanguageSPUtil.getInstance(requireContext()).selectLanguage
                // English is the starting title; a language-specific title replaces it only when
                // it is non-empty, e.g. with selectLanguage 2, an empty Thai title and English
                // "Sale", the header shows "Sale".
                var eventTitle = eventsModel?.appJumpDefModel?.titles?.en
                // 1：中文 2：泰语 4：日语，其余或对应标题为空时使用英文
                if (selectLanguage == 1 && !TextUtils.isEmpty(eventsModel?.appJumpDefModel?.titles?.zh)) {
                    eventTitle = eventsModel?.appJumpDefModel?.titles?.zh
                } else if (selectLanguage == 2 && !TextUtils.isEmpty(eventsModel?.appJumpDefModel?.titles?.th)) {
                    eventTitle = eventsModel?.appJumpDefModel?.titles?.th
                } else if (selectLanguage == 4 && !TextUtils.isEmpty(eventsModel?.appJumpDefModel?.titles?.ja)) {
                    eventTitle = eventsModel?.appJumpDefModel?.titles?.ja
                } else if (!TextUtils.isEmpty(eventsModel?.appJumpDefModel?.titles?.en)) {
                    eventTitle = eventsModel?.appJumpDefModel?.titles?.en
                }

                headerView?.findViewById<TextView>(R.id.tvBannerEventTitle)?.text = eventTitle
                // Built with a string template, so a missing model or time prints as the text null
                // on either side of the dash.
                headerView?.findViewById<TextView>(R.id.tvBannerEventTime)?.text =
                    "${eventsModel?.startTime} - ${eventsModel?.endTime}"
                // eventsStatus 0:进行中；appJumpDefModel.status 1：未开始
                if (eventsModel != null && eventsModel.eventsStatus != null && eventsModel.eventsStatus == 0) {
                    show = "0"
                }
                if ("0" == show) {
                    headerView?.findViewById<TextView>(R.id.tvBannerEventState)?.text = getString(R.string.in_progress)
                    headerView?.findViewById<TextView>(R.id.tvBannerEventState)?.setBackgroundResource(R.drawable.shape_c034854_r4)
                } else {
                    if ("1" == eventsModel?.appJumpDefModel?.status) {
                        headerView?.findViewById<TextView>(R.id.tvBannerEventState)?.text =
                            getString(R.string.coming_soon)
                        headerView?.findViewById<TextView>(R.id.tvBannerEventState)
                            ?.setBackgroundResource(R.drawable.shape_ce35728_r4)

                    }


                }
                // Moves the custom indicator to the same index, keeping it in step with the pages
                // counted in updateHomeData.
                headerView?.findViewById<BannerIndicatorView>(R.id.mIndicator)?.changeIndicator(position)
            }

        })

        // Tapping the title area opens the event of the last selected page; unlike the banner
        // click it does not log or count the click.
        headerView?.findViewById<LinearLayout>(R.id.llBanner)?.setOnClickListener {
            VAUStartUtils.openActivity(
                VauApplication.getContext(),
                mPresenter.getBannerList().getOrNull(bannerClickPos)?.appJumpDefModel
            )
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            mPresenter.queryEvenList()
        }

        // There is no paging; load-more just ends the spinner after Constants.finishRefreshTime,
        // and refreshAdapter also marks the list as having no more data.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnLoadMoreListener {
            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                .finishLoadMore(Constants.finishRefreshTime)
        }

        //推广点击事件
        adapter?.setOnItemClickListener(object : HomeRecyclerAdapter.onItemClickListener {
            override fun onItemClick(position: Int) {
                LogEventUtil.getInstance().setLogEvent("promotion_button_click", Bundle().apply {
                    // Position is looked up in the presenter's data list, the same list the
                    // adapter was built with, so clicks map to the item shown.
                    putString("promoted_page_name", mPresenter.getDataList().getOrNull(position)?.eventId ?: "")
                    putString("position", "promotion_button")
                })
                val eventsModel = mPresenter.getDataList().getOrNull(position)
                VAUStartUtils.openActivity(VauApplication.getContext(), eventsModel?.appJumpDefModel)
                if (eventsModel?.appJumpDefModel?.openType == "url") {
                    mPresenter.eventsAddClicksCount(eventsModel.eventId ?: "")

                }
            }

        })

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivRight -> {
                //客服
                if (!DbManager.getInstance().isLogin) {
                    openActivity(LoginActivity::class.java)
                    return
                }
                openActivity(CustomServiceKt::class.java)
            }
            R.id.ivEnd -> {
                //通知
                if (!DbManager.getInstance().isLogin) {
                    openActivity(LoginActivity::class.java)
                    return
                }
                openActivity(MsgActivity::class.java)
            }
            // Opens the last selected banner page and counts the click for "url" jumps, as the
            // banner listener does but without its logging.
            R.id.mBanner -> {
                val eventsModel = mPresenter.getBannerList().getOrNull(bannerClickPos)
                val appJumpDefModel = eventsModel?.appJumpDefModel
                VAUStartUtils.openActivity(VauApplication.getContext(), appJumpDefModel)
                if (appJumpDefModel?.openType == "url") {
                    mPresenter.eventsAddClicksCount(eventsModel?.eventId ?: "")
                }
            }
        }
    }

    override fun updateHomeData() {
        //banner数据
        if (mPresenter.getBannerPicList().size == 0) {
            headerView?.findViewById<Banner>(R.id.mBanner)?.visibility = View.GONE
            headerView?.findViewById<BannerIndicatorView>(R.id.mIndicator)?.visibility = View.GONE
        } else {
            headerView?.findViewById<BannerIndicatorView>(R.id.mIndicator)?.visibility = View.VISIBLE
            headerView?.findViewById<BannerIndicatorView>(R.id.mIndicator)
                ?.initIndicatorCount(mPresenter.getBannerPicList().size)
            headerView?.findViewById<Banner>(R.id.mBanner)?.visibility = View.VISIBLE
            headerView?.findViewById<Banner>(R.id.mBanner)?.setImages(mPresenter.getBannerPicList())
            headerView?.findViewById<Banner>(R.id.mBanner)?.start()
        }
        //刷新数据
        refreshAdapter()
    }

    /**
     * Ends the pull-to-refresh after Constants.finishRefreshTime and disables further load-more,
     * as the list is delivered in one piece.
     */
    override fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh(Constants.finishRefreshTime)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setNoMoreData(true)
    }

    /**
     * Runs on the main thread, since the branches below change views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(tag: String) {
        when (tag) {
            "calendar_change_home",
            "switch_account",
            "logout_account" -> {
                // Only the view flag is set here, so the reload waits until the next time the
                // fragment becomes visible, when onVisibleToUserChanged sets isUIVisible and calls
                // lazyInitData.
                mPresenter.isViewCreated = true
            }

            "show_red_point" -> {
                // requireView is used directly, so these tags must arrive while the fragment's
                // view exists.
                requireView().findViewById<ImageFilterView>(R.id.ivEnd)
                    .setImageResource(
                        AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconTitleEndActive)
                    )
            }
            "hidder_red_point" -> {
                requireView().findViewById<ImageFilterView>(R.id.ivEnd)
                    .setImageResource(
                        AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconTitleEnd)
                    )
            }
        }
    }

    /**
     * Becoming visible sets the other lazy-load flag, which triggers a query if the view flag is
     * also set, and restarts banner auto-play; becoming hidden only stops auto-play, leaving both
     * flags unchanged.
     */
    override fun onVisibleToUserChanged(
        isVisibleToUser: Boolean,
        invokeInResumeOrPause: Boolean
    ) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            mPresenter.isUIVisible = true
            lazyInitData()
            headerView?.findViewById<Banner>(R.id.mBanner)?.startAutoPlay()
            // The toolbar label is refreshed on every show, so a change to Constants.PromoTabTxt
            // made while the fragment was hidden takes effect here.
            requireView().findViewById<TextView>(R.id.tvLeft)
                .setText(getString(if (Constants.PromoTabTxt) R.string.promo else R.string.info))
        } else {
            headerView?.findViewById<Banner>(R.id.mBanner)?.stopAutoPlay()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in initParam so the bus no longer delivers tags to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
