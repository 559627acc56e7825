/*
 * Shows a promo screen: a grid of promo items loaded by PromoViewModel, with a banner carousel as
 * the header row. The lazy list adapter reads the lazy header binding when it is built, so the
 * header is inflated and added as the first adapter item on first use. createObserver binds the
 * list and banner data to the views, and it hides the loading skeleton once the first list load
 * finishes. initListener routes back, refresh, load-more, banner and item clicks through companion
 * helpers. Both click paths end in trackPromoClick, which opens the item's jump target and sends
 * analytics. The banner auto-scroll runs between onResume and onStop.
 */
package com.quavalor.vau.home.signals.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.widget.NoDataView
import com.quavalor.vau.business.discover.bean.PromoEventData
import com.quavalor.vau.common.tracking.opt.PerfTraceUtil
import com.quavalor.vau.home.databinding.ActivityPromoBinding
import com.quavalor.vau.home.databinding.HeaderRecyclerPromoBinding
import com.quavalor.vau.home.signals.viewModel.PromoViewModel
import com.quavalor.vau.language.R
import com.torrovo.ui.R.dimen
import org.json.JSONObject
import unnamed.AccountEvent
import unnamed.AnalyticsTracker
import unnamed.AppEvent
import unnamed.AppEventBus
import unnamed.AppJumpHandler
import unnamed.BaseListAdapter
import unnamed.CollectionsHelper
import unnamed.DensityUtils2
import unnamed.DeviceTypeHelper
import unnamed.GridSpacingDecoration
import unnamed.MaintenanceManager
import unnamed.PromoBannerAdapter
import unnamed.PromoListAdapter
import unnamed.RefreshSource
import unnamed.ServiceLocator
import unnamed.SessionEvent
import unnamed.TrackingManager
import unnamed.bindListState
import unnamed.collectEvents
import unnamed.collectWhen
import unnamed.nullToEmpty
import unnamed.runDelayed
import unnamed.setOnItemSingleClickListener

class PromoActivity : BaseMvvmActivity<ActivityPromoBinding, PromoViewModel>() {

    /**
     * Building this adapter also reads headerBinding, so the header view exists before the adapter
     * is set on the RecyclerView.
     */
    val listAdapter: PromoListAdapter by lazy { createListAdapter(this) }
    val headerBinding: HeaderRecyclerPromoBinding by lazy { inflateHeaderBinding(this) }
    val bannerAdapter: PromoBannerAdapter by lazy { createBannerAdapter() }


    private fun observeAppEvent() {
        // Runs for each AppEvent while the activity is at least CREATED. It picks the title from
        // the maintenance flag, the same way initView does, and reloads the data.
        AppEventBus.observe(AppEvent::class).collectWhen(this, Lifecycle.State.CREATED, null) {
            mBinding.mHeaderBar.setTitleText(getString(if (MaintenanceManager.isEnabled()) R.string.promo else R.string.info))
            mViewModel.refresh()
            AppEventBus.post(AppEvent::class)
        }
        // Account or session changes clear the list and reload it
        collectEvents(AccountEvent::class, SessionEvent::class) {
            // The old items are dropped before the reload, so rows from the previous account or
            // session are not shown while new data loads.
            listAdapter.setList(null)
            mViewModel.refresh()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // The afterFirstLoad callback ends the first-finish trace begun in initView and hides the
        // skeleton shown there.
        mViewModel.uiListLiveData.bindListState(
            this, listAdapter, mBinding.mRefreshLayout,
            afterFirstLoad = { onFirstDataLoaded(this) },
        )
        mViewModel.bannerLiveData.observe(this) { onBannerDataChanged(this, it) }
        observeAppEvent()
    }

    companion object {

        private fun createBannerAdapter(): PromoBannerAdapter {
            return PromoBannerAdapter(CollectionsHelper.createList())
        }

        private fun onFirstDataLoaded(activity: PromoActivity) {
            PerfTraceUtil.endTrace(PerfTraceUtil.StartTrace.Perf_v6_Promo_First_Finish)
            activity.mBinding.mSkeletonView.hideSkeleton()
        }

        /**
         * When the banner data is null or empty, the whole header is hidden. The "no records"
         * empty view replaces the adapter's empty view only when the list has no items either.
         * When there is banner data, the empty view is removed so the header can show even if the
         * list is empty.
         */
        private fun onBannerDataChanged(activity: PromoActivity, dataList: List<PromoEventData>?) {
            if (dataList.isNullOrEmpty()) {
                activity.headerBinding.mBanner.visibility = View.GONE
                activity.headerBinding.root.visibility = View.GONE
                if (activity.listAdapter.data.isEmpty()) {
                    activity.listAdapter.setEmptyView(
                        NoDataView(activity).apply {
                            setHintMessage(activity.getString(R.string.no_records_found))
                        },
                    )
                }
            } else {
                activity.listAdapter.removeEmptyView()
                activity.headerBinding.root.visibility = View.VISIBLE
                activity.headerBinding.mBanner.visibility = View.VISIBLE
                // Each new banner list replaces the carousel data and restarts auto-scroll.
                activity.headerBinding.mBanner.setDatas(dataList)
                activity.headerBinding.mBanner.start()
            }

        }

        private fun inflateHeaderBinding(activity: PromoActivity): HeaderRecyclerPromoBinding {
            return HeaderRecyclerPromoBinding.inflate(activity.layoutInflater)
        }

        private fun createListAdapter(activity: PromoActivity): PromoListAdapter {
            return PromoListAdapter().apply {
                // The header is added when the adapter is built, so it stays at adapter position
                // 0. The span lookup in initView depends on this.
                addHeaderView(activity.headerBinding.root)
                setEmptyView(NoDataView(activity).apply {
                    setHintMessage(activity.getString(R.string.no_activities_at_the_moment))
                })
            }
        }

        private fun onBackClicked(activity: PromoActivity, view: View) {
            activity.finish()
        }

        private fun onBannerClicked(activity: PromoActivity, any: Any?, position: Int) {
            // The click is handled later through runDelayed. At that point the item is looked up
            // again by position from the current banner data.
            runDelayed {
                onBannerItemClicked(activity, position)
            }
        }

        private fun onBannerItemClicked(activity: PromoActivity, position: Int) {
            activity.trackPromoClick(
                activity.mViewModel.bannerLiveData.value?.getOrNull(
                    position
                ),
                position,
                "App_PromoBanner_Click"
            )
        }

        private fun onRefresh(activity: PromoActivity, layout: RefreshSource) {
            activity.mViewModel.refresh()
        }

        private fun onLoadMore(activity: PromoActivity, layout: RefreshSource) {
            // The list has no paging, so each load-more request is closed at once with "no more
            // data".
            activity.mBinding.mRefreshLayout.finishLoadMoreWithNoMoreData()
        }

        private fun onListItemClicked(
            activity: PromoActivity,
            adapter: BaseListAdapter<*, *>,
            view: View,
            position: Int
        ) {
            activity.trackPromoClick(
                activity.listAdapter.getItemOrNull(position),
                position,
                "App_Promolist_Click"
            )
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.mHeaderBar.setLeadingIconClickListener { onBackClicked(this, it) }
        headerBinding.mBanner.setOnBannerListener { any, position ->
            onBannerClicked(this, any, position)
        }
        mBinding.mRefreshLayout.setOnRefreshListener { onRefresh(this, it) }
        mBinding.mRefreshLayout.setOnLoadMoreListener { onLoadMore(this, it) }
        listAdapter.setOnItemSingleClickListener { adapter, view, pos ->
            onListItemClicked(this, adapter, view, pos)
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        PerfTraceUtil.beginTrace(PerfTraceUtil.StartTrace.Perf_v6_Promo_Create_First)
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun initView() {
        PerfTraceUtil.traceFirstDraw(
            mBinding.root,
            PerfTraceUtil.StartTrace.Perf_v6_Promo_Create_First,
            PerfTraceUtil.StartTrace.Perf_v6_Promo_First_Finish
        )

        mBinding.mSkeletonView.showSkeleton()
        // The span count is read here once, when the layout is built. A tablet gets 3 columns and
        // a phone gets 2.
        mBinding.mRecyclerView.layoutManager = GridLayoutManager(this, this.spanCount).apply {
            // The header item takes the whole row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The header row (position 0) spans the full width. For example, on a phone
                    // with spanCount 2, the header takes both columns and every item after it
                    // takes 1, giving two items per row.
                    return if (position == 0) this@PromoActivity.spanCount else 1
                }
            }
        }
        val xl = DensityUtils2.getDimenPx((dimen.dimensions_spacing_inset_xl))
        val spaceInset2Xl = DensityUtils2.getDimenPx((dimen.dimensions_spacing_inset_2xl))
        val padding_md = DensityUtils2.getDimenPx(dimen.dimensions_spacing_inset_md)
        mBinding.mRecyclerView.addItemDecoration(
            GridSpacingDecoration(
                spanCount,
                padding_md,
                xl,
                1
            )
        )
        mBinding.mRecyclerView.adapter = listAdapter
        mBinding.mHeaderBar.setTitleText(getString(if (MaintenanceManager.isEnabled()) R.string.promo else R.string.info))
        headerBinding.mBanner.setBannerGalleryEffect(12, 8)
        headerBinding.mBanner.setAdapter(bannerAdapter)
        headerBinding.mBanner.setScrollTime(1500)
        headerBinding.mBanner.addBannerLifecycleObserver(this)
        // Sends one tab view event, with tab_name "Promo", each time the view is set up.
        val map = JSONObject().apply {
            put("tab_name", "Promo")
        }
        AnalyticsTracker.track("App_TabPage_View", map)
    }

    /**
     * This is computed again on every read from the device type. It is not cached.
     */
    val spanCount: Int
        get() {
            return if (DeviceTypeHelper.isTablet(this)) {
                3
            } else {
                2
            }
        }

    override fun onResume() {
        super.onResume()
        // Auto-scroll resumes each time the screen comes back to the foreground.
        headerBinding.mBanner.start()
    }

    override fun onStop() {
        super.onStop()
        // The banner stops in onStop, so it does not scroll while the screen is hidden.
        headerBinding.mBanner.stop()
    }

    /**
     * Used for both banner and list clicks. It passes the item's jump model to the registered
     * AppJumpHandler, if there is one. It raises the click count only for "url" jumps that have an
     * event id. Then it sends a traffic event and the analytics event named by eventId.
     */
    fun trackPromoClick(promoData: PromoEventData?, position: Int, eventId: String) {
        val pushMessage = promoData?.appJumpDefModel
        val handler = ServiceLocator.get(AppJumpHandler::class.java)
        handler?.handle(this, pushMessage)
        // When pushMessage is null, openType is null and the comparison is false, so no count is
        // sent.
        if ("url" == pushMessage?.openType) {
            val eventIdV2 = promoData?.eventId
            if (eventIdV2 != null) {
                mViewModel.eventsAddClicksCount(eventIdV2)
            }
        }
        val value1: String? = promoData?.appJumpDefModel?.eventId
        TrackingManager.track(
            "promo_traffic_button_click", mapOf(
                "Promoted_Page_Name" to value1.nullToEmpty(),
                "Position" to "Promotion_button",
            )
        )
        // The activity fields below come from the banner entry at the same position. They default
        // to empty when there is no entry there.
        val data = mViewModel.bannerLiveData.value?.getOrNull(position)
        val map = JSONObject().apply {
            // Only the exact string "1" counts as long-term. A null or any other value gives 0.
            put("is_long_term", if ("1" == data?.longTerm) 1 else 0)
            put("activity_start_time", data?.startTime.nullToEmpty())
            put("activity_end_time", data?.endTime.nullToEmpty())
            put("activity_id", data?.eventId.nullToEmpty())
            put("activity_name", pushMessage?.title.nullToEmpty())
            // The rank is one-based: position 0 is sent as rank 1.
            put("activity_rank", position + 1)
        }
        AnalyticsTracker.track(eventId, map)
    }

}
