/*
 * Shows a promotions screen: a grid of promo events whose first row is a header holding a carousel
 * banner, fed by PromoViewModel's uiListLiveData and bannerLiveData. initView builds the grid, the
 * header and the banner. initListener wires the back button, banner clicks, pull-to-refresh,
 * load-more and list clicks. createObserver binds list results, banner data and app-wide events
 * that trigger a refresh. Banner and list clicks both go through trackPromoClick, while a
 * performance trace starts in initParam and ends when list data first succeeds.
 */
package com.quavalor.vau.home.reach.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.widget.NoDataView
import com.quavalor.vau.business.discover.bean.PromoEventData
import com.quavalor.vau.common.tracking.opt.PerfTraceUtil
import com.quavalor.vau.home.databinding.ReachActivityPromoBinding
import com.quavalor.vau.home.databinding.ReachHeaderRecyclerPromoBinding
import com.quavalor.vau.home.reach.viewmodel.PromoViewModel
import com.quavalor.vau.language.R
import com.torrovo.ui.R as UiR
import org.json.JSONObject
import unnamed.AccountLinkDialogs
import unnamed.AnalyticsTracker
import unnamed.AppEvent
import unnamed.BaseItemAdapter
import com.quavalor.vau.base.core.DataEvent
import unnamed.DefaultAction
import unnamed.FeatureFlags
import unnamed.FlowCache
import unnamed.GridSpacingItemDecoration
import unnamed.PromoBannerAdapter
import unnamed.PromoEventAdapter
import unnamed.PullRefreshLayout
import unnamed.ScreenUtils
import unnamed.SensorsTracker
import unnamed.ServiceLocator
import unnamed.bindLifecycle
import unnamed.dimenPx
import unnamed.observeEvents
import unnamed.observeResultWithDefaults
import unnamed.pairOf
import unnamed.postDelayed
import unnamed.setOnItemClickListener
import unnamed.stringOrNull

class PromoActivity : BaseMvvmActivity<ReachActivityPromoBinding, PromoViewModel>() {

    /**
     * Starts with an empty list; real events reach the banner later through setDatas in
     * onBannerDataChanged.
     */
    val bannerAdapter by lazy { createBannerAdapter() }
    /**
     * Inflated once and shared: the recycler adapter adds its root as the header row, and the
     * banner calls use its mBanner.
     */
    val headerBinding by lazy { inflateHeaderBinding() }
    /**
     * Read anew on each access; a tablet gets 3 columns and anything else 2, and the same value
     * drives the grid, the header span and the decoration.
     */
    val spanCount: Int
        get() = if (ScreenUtils.isTablet(this)) 3 else 2

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onBannerPageClicked(data: Any?, position: Int) {
        // The click is handled later through postDelayed rather than inside the listener; the data
        // argument is ignored and only the position is used.
        postDelayed { onBannerItemClicked(position) }
    }

    private fun onBannerItemClicked(position: Int) {
        // getOrNull turns a position past the end of the banner list into null instead of
        // throwing, and tracking still runs with that null.
        val events = mViewModel.bannerLiveData.value
        trackPromoClick(
            events?.getOrNull(position),
            position,
            "App_PromoBanner_Click"
        )
    }

    private fun onRefreshRequested(refreshLayout: PullRefreshLayout) {
        mViewModel.refresh() //刷新数据
    }

    private fun onLoadMoreRequested(refreshLayout: PullRefreshLayout) {
        // There is no paging, so any load-more request ends at once in the no-more-data state.
        mBinding.mRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    private fun onListItemClicked(adapter: BaseItemAdapter<*>, view: View, position: Int) {
        // The tapped item is looked up in the adapter by the raw click position and reported under
        // the list tracking id.
        val event = recyclerAdapter.getItem(position)
        trackPromoClick(
            event,
            position,
            "App_Promolist_Click"
        )
    }

    val recyclerAdapter by lazy { createRecyclerAdapter() }

    private fun createRecyclerAdapter(): PromoEventAdapter {
        val adapter = PromoEventAdapter().apply {
            // The header becomes adapter position 0, which the spanSizeLookup in initView
            // stretches across the full row.
            addHeaderView(headerBinding.root)
        }
        // Default empty view; onBannerDataChanged may later swap it for another message or remove
        // it.
        adapter.emptyView = NoDataView(this).apply {
            setHintMessage(getString(R.string.no_activities_at_the_moment))
        }
        return adapter
    }

    /**
     * 处理应用全局事件
     * - [AppEvent]：更新标题并刷新数据
     * - [DefaultAction]、[DataEvent]：清空列表并重新加载数据
     */
    private fun observeAppEvent() {
        // Observes the cached AppEvent flow while the screen is at least CREATED, refreshes, then
        // closes that flow in FlowCache; the title choice repeats the one in initView.
        bindLifecycle(FlowCache.getFlow(AppEvent::class), this, Lifecycle.State.CREATED, null) {
            mBinding.mHeaderBar.setTitleText(if (FeatureFlags.isTransitionPeriod()) {
                getString(R.string.old_promotion)
            } else {
                getString(R.string.info)
            })
            mViewModel.refresh() //刷新数据
            FlowCache.closeFlow(AppEvent::class)
        }

        // The list is cleared first so old items are gone before the refreshed result arrives.
        observeEvents(DefaultAction::class, DataEvent::class) {
            recyclerAdapter.setItems(null)
            mViewModel.refresh() //刷新数据
        }
    }

    override fun createObserver() {
        super.createObserver()
        // List results update recyclerAdapter and the refresh layout; on success the first-finish
        // trace stops and the skeleton shown in initView is hidden.
        mViewModel.uiListLiveData.observeResultWithDefaults(
            this,
            adapter = recyclerAdapter,
            refreshLayout = mBinding.mRefreshLayout,
            onSuccess = { onFirstDataLoaded() }
        )
        mViewModel.bannerLiveData.observe(
            this,
            Observer(::onBannerDataChanged)
        )
        observeAppEvent()
    }


    private fun onFirstDataLoaded() {
        PerfTraceUtil.stopTrace(PerfTraceUtil.StartTrace.Perf_v6_Promo_First_Finish)
        mBinding.mSkeletonView.hideSkeleton()
    }

    override fun initListener() {
        super.initListener()
        mBinding.mHeaderBar.setLeadingIconClickListener(::onBackClicked)
        headerBinding.mBanner.setOnBannerListener(::onBannerPageClicked)
        mBinding.mRefreshLayout.setOnRefreshListener(::onRefreshRequested)
        mBinding.mRefreshLayout.setOnLoadMoreListener(::onLoadMoreRequested)
        recyclerAdapter.setOnItemClickListener(block = ::onListItemClicked)
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // This trace is also passed to traceFirstFrame in initView; its partner trace is stopped
        // in onFirstDataLoaded.
        PerfTraceUtil.startTrace(PerfTraceUtil.StartTrace.Perf_v6_Promo_Create_First)
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun initView() {
        PerfTraceUtil.traceFirstFrame(
            mBinding.root,
            PerfTraceUtil.StartTrace.Perf_v6_Promo_Create_First,
            PerfTraceUtil.StartTrace.Perf_v6_Promo_First_Finish,
        )
        mBinding.mSkeletonView.showSkeleton()

        val gridLayoutManager = GridLayoutManager(this, spanCount)
        // Position 0 is the header, so it spans the whole row; on a phone, where spanCount is 2,
        // the header takes 2 spans and each event takes 1, giving two events per row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0) {
                    spanCount
                } else {
                    1
                }
            }
        }
        mBinding.mRecyclerView.layoutManager = gridLayoutManager
        val horizontalSpace = dimenPx(UiR.dimen.dimensions_spacing_inset_xl)
        val verticalSpace = dimenPx(UiR.dimen.dimensions_spacing_inset_2xl)
        val spacing = dimenPx(UiR.dimen.dimensions_spacing_inset_md)
        val itemDecoration = GridSpacingItemDecoration(
            spanCount,
            spacing,
            horizontalSpace,
            1
        )
        mBinding.mRecyclerView.addItemDecoration(itemDecoration)
        mBinding.mRecyclerView.adapter = recyclerAdapter

        // The transition-period flag selects old_promotion, otherwise info; the AppEvent handler
        // applies the same rule.
        mBinding.mHeaderBar.setTitleText(if (FeatureFlags.isTransitionPeriod()) {
            getString(R.string.old_promotion)
        } else {
            getString(R.string.info)
        })

        // The banner gets its gallery spacing, the adapter and a scroll time, and is registered as
        // a lifecycle observer of this activity.
        headerBinding.mBanner
            .setBannerGalleryEffect(
                12,
                8,
                1f
            )
            .setAdapter(bannerAdapter)
            .setScrollTime(1500)
            .addBannerLifecycleObserver(this)

        // A page-view event tagged with tab_name Promo is sent each time initView runs.
        SensorsTracker.trackWithProperties("App_TabPage_View", JSONObject().apply {
            put("tab_name", "Promo")
        })
    }


    private fun onBannerDataChanged(events: List<PromoEventData>?) {
        // Null and empty are treated alike and hide both the banner and the header; the empty
        // message becomes old_no_records_found only when the list is also empty.
        if (events.isNullOrEmpty()) {
            headerBinding.mBanner.visibility = View.GONE
            headerBinding.root.visibility = View.GONE
            if (recyclerAdapter.data.isEmpty()) {
                recyclerAdapter.emptyView = NoDataView(this).apply {
                    setHintMessage(getString(R.string.old_no_records_found))
                }
            }
        } else {
            // When banner data exists the empty view is dropped, so the header shows even if the
            // list itself is empty.
            recyclerAdapter.removeAllEmptyView()
            headerBinding.root.visibility = View.VISIBLE
            headerBinding.mBanner.visibility = View.VISIBLE
            headerBinding.mBanner.setDatas(events)
            // Posting defers requestTransform until after the banner has taken the new data.
            headerBinding.mBanner.post(this::requestBannerTransform)
            headerBinding.mBanner.start()
        }
    }

    private fun requestBannerTransform() {
        headerBinding.mBanner.getViewPager2().requestTransform()
    }

    private fun createBannerAdapter(): PromoBannerAdapter {
        val events = emptyList<PromoEventData>()
        return PromoBannerAdapter(events)
    }

    private fun inflateHeaderBinding(): ReachHeaderRecyclerPromoBinding {
        return ReachHeaderRecyclerPromoBinding.inflate(layoutInflater)
    }


    override fun onResume() {
        super.onResume()
        // Pairs with stop in onStop, so autoplay runs only while the screen is visible.
        headerBinding.mBanner.start()
    }

    override fun onStop() {
        super.onStop()
        headerBinding.mBanner.stop()
    }

    fun trackPromoClick(
        event: PromoEventData?,
        eventIndex: Int,
        trackingId: String
    ) {
        // Null when event is null; the account-link dialog is still called with that null.
        val reportInfo = event?.appJumpDefModel
        val accountLinkDialogs = ServiceLocator.get(AccountLinkDialogs::class.java)
        accountLinkDialogs?.open(this, reportInfo)
        // A click is counted only for the url open type and only when the event has an eventId.
        if ("url" == reportInfo?.openType) {
            event?.eventId?.let { mViewModel.eventsAddClicksCount(it) }
        }

        val eventId = reportInfo?.getEventId()
        // The first analytics event names the promoted page by the jump model's event id, with the
        // position fixed to Promotion_button.
        AnalyticsTracker.track("promo_traffic_button_click",
            mapOf(
                pairOf(
                    "Promoted_Page_Name",
                    stringOrNull(eventId)
                ), pairOf("Position", "Promotion_button")
            )
        )
        // The remaining fields are read from the banner list at the same index, for banner and
        // list clicks alike.
        val eventsData =
            mViewModel.bannerLiveData.value?.getOrNull(eventIndex)


        //            点击事件埋点
        val properties = JSONObject()
        // A longTerm of "1" gives 1; anything else, including null, gives 0.
        properties.put(
            "is_long_term",
            if ("1" == eventsData?.longTerm) 1 else 0
        )
        properties.put(
            "activity_start_time",
            stringOrNull(
                eventsData?.startTime
            )
        )
        properties.put(
            "activity_end_time", stringOrNull(
                eventsData?.endTime
            )
        )
        properties.put(
            "activity_id", stringOrNull(
                eventsData?.eventId
            )
        )
        properties.put(
            "activity_name", stringOrNull(
                reportInfo?.title
            )
        )
        // The rank is 1-based, so index 0 is reported as 1.
        properties.put("activity_rank", eventIndex + 1)
        SensorsTracker.trackWithProperties(trackingId, properties)
    }

}
